// Stand-in for the B4A runtime's LayoutBuilder (not the real library): LoadLayout inflates
// res/layout/<name in lower case> into the parent, resolves match_parent sizes and bottom or right
// anchored views against the parent's size, binds each view whose android:tag names a field _<tag> of
// the module and raises its events under the tag, then runs designerscripts.LS_<name>.LS_general.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double autoScale = 1;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void loadLayout(String name, BA ba, ViewGroup parent, int width, int height) throws Exception {
        Context context = ba.context;
        String file = name.toLowerCase(BA.cul);
        // Here the layout comes from an Android layout resource, unlike B4A's LayoutBuilder, which
        // reads the layout's .bal file from the assets.
        int id = context.getResources().getIdentifier(file, "layout", context.getPackageName());
        if (id == 0)
            throw new RuntimeException("Layout not found: " + name);
        int first = parent.getChildCount();
        LayoutInflater.from(context).inflate(id, parent, true);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (int i = first; i < parent.getChildCount(); i++)
            place(parent.getChildAt(i), width, height, ba, views);
        Class<?> script;
        try {
            script = Class.forName(ba.packageName + ".designerscripts.LS_" + file);
        } catch (ClassNotFoundException e) {
            return;
        }
        script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, BALayout.getDeviceScale());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void place(View v, int parentWidth, int parentHeight, BA ba,
            LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) v.getLayoutParams();
        if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT)
            lp.width = parentWidth - lp.left - lp.right;
        if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT)
            lp.height = parentHeight - lp.top - lp.bottom;
        if (lp.gravity != -1 && (lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM)
            lp.top = parentHeight - lp.height - lp.bottom;
        if (lp.gravity != -1 && (lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT)
            lp.left = parentWidth - lp.width - lp.right;
        if (v.getTag() != null) {
            String tag = v.getTag().toString().toLowerCase(BA.cul);
            Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
            ViewWrapper wrapper = null;
            try {
                Field f = target.getClass().getField("_" + tag);
                wrapper = (ViewWrapper) f.get(target);
                if (wrapper == null) {
                    wrapper = (ViewWrapper) f.getType().getDeclaredConstructor().newInstance();
                    f.set(target, wrapper);
                }
                ((AbsObjectWrapper) wrapper).setObject(v);
                wrapper.innerInitialize(ba, tag);
            } catch (NoSuchFieldException e) {
                wrapper = new ConcreteViewWrapper();
                ((AbsObjectWrapper) wrapper).setObject(v);
            }
            views.put(tag, new ViewWrapperAndAnchor(wrapper));
        }
        if (v instanceof BALayout) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                place(g.getChildAt(i), lp.width, lp.height, ba, views);
        }
    }

    /** The share of the screen-size scaling that scaleAll applies, against a 320 x 480 dip screen. */
    public static void setScaleRate(double rate) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        autoScale = 1 + rate * ((dm.widthPixels + dm.heightPixels) / dm.density / (320 + 480) - 1);
    }

    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        for (ViewWrapperAndAnchor a : views.values()) {
            ViewWrapper<?> vw = a.vw;
            vw.setLeft((int) (vw.getLeft() * autoScale));
            vw.setTop((int) (vw.getTop() * autoScale));
            vw.setWidth((int) (vw.getWidth() * autoScale));
            vw.setHeight((int) (vw.getHeight() * autoScale));
            if (vw instanceof TextViewWrapper)
                ((TextViewWrapper<?>) vw).setTextSize((float) (((TextViewWrapper<?>) vw).getTextSize() * autoScale));
        }
    }
}
