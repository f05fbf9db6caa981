// Stand-in for the B4A runtime's ScrollViewWrapper (not the real library): a vertical ScrollView
// holding one panel; raises name_scrollchanged(position).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    @Override
    protected ScrollView createView(Context context) {
        return new ScrollView(context);
    }

    public void Initialize2(BA ba, int height, String eventName) {
        Initialize(ba, eventName);
        getObject().addView(new BALayout(ba.context),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        if (ba.subExists(this.eventName + "_scrollchanged"))
            getObject().setOnScrollChangeListener(
                    (v, x, y, oldX, oldY) -> ba.raiseEvent(v, this.eventName + "_scrollchanged", y));
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((BALayout) getObject().getChildAt(0));
        return p;
    }
}
