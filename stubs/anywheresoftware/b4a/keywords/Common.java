// Stand-in for the B4A runtime's Common keywords (not the real library): the members that the
// generated code calls, doing their work on Android.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1;
    public static final File File = null;
    public static final Colors Colors = null;
    public static final Gravity Gravity = null;
    public static final Bit Bit = null;
    public static final KeyCodes KeyCodes = null;
    public static final DialogResponse DialogResponse = null;
    public static final ApplicationWrapper Application = new ApplicationWrapper();

    public static class ApplicationWrapper {
        public String getPackageName() {
            return BA.applicationContext.getPackageName();
        }
    }

    public static class LayoutValues {
        public int Width, Height;
        public float Scale;

        /** The diagonal in inches. */
        public double getApproximateScreenSize() {
            return Math.sqrt(Width * Width + Height * Height) / 160 / Scale;
        }
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static long Round(double d) {
        return Math.round(d);
    }

    public static String SmartStringFormatter(String format, Object value) {
        // The format is ignored and the value is printed with String.valueOf; B4A's smart strings
        // apply it, for example as a number or date format.
        return String.valueOf(value);
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * BA.applicationContext.getResources().getDisplayMetrics().density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.context.getResources().getDisplayMetrics().widthPixels);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.context.getResources().getDisplayMetrics().heightPixels);
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        LayoutValues lv = new LayoutValues();
        lv.Width = ba.context.getResources().getDisplayMetrics().widthPixels;
        lv.Height = ba.context.getResources().getDisplayMetrics().heightPixels;
        lv.Scale = ba.context.getResources().getDisplayMetrics().density;
        return lv;
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        ba.waitFor(event, rs, sender);
    }

    public static void Sleep(BA ba, BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(() -> {
            try {
                rs.resume(ba, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, milliseconds);
    }

    /** The BA of a module (its class, whose static processBA is read) or of a class instance. */
    private static BA targetBA(Object component) throws Exception {
        if (component instanceof Class)
            return (BA) ((Class<?>) component).getField("processBA").get(null);
        return ((B4AClass) component).getBA();
    }

    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        return targetBA(component).raiseEvent(null, sub);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) throws Exception {
        return targetBA(component).raiseEvent(null, sub, arg1, arg2);
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) throws Exception {
        // This stub only posts the call to the main looper. B4A's CallSubDelayed also starts the
        // target activity or service when it is not running.
        targetBA(component).raiseEventFromUI(null, sub);
    }

    public static boolean SubExists(BA ba, Object component, String sub) throws Exception {
        BA target = targetBA(component);
        return target != null && target.subExists(sub);
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Shows the dialog; the pressed button raises msgbox_result(DialogResponse) with the dialog as sender. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        // The icon argument is ignored here, unlike B4A, which shows an initialized icon in the
        // dialog's title.
        AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity()).setMessage(message).setTitle(title)
                .setCancelable(cancelable);
        AlertDialog[] dialog = new AlertDialog[1];
        android.content.DialogInterface.OnClickListener click = (d, which) -> ba.raiseEvent(dialog[0], "msgbox_result", which);
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        dialog[0] = b.create();
        Msgbox.show(dialog[0]);
        return dialog[0];
    }

    /** Starts from the activity that shows, else from the context as a new task. */
    public static void StartActivity(BA ba, Object intent) {
        Activity a = ba.currentActivity();
        Context c = a != null ? a : ba.context;
        // Only an Intent is accepted here; any other argument throws ClassCastException. B4A's
        // StartActivity also takes an activity module or its name.
        Intent i = (Intent) intent;
        if (a == null)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        try (InputStream in = File.OpenInput(dir, fileName)) {
            b.setObject(BitmapFactory.decodeStream(in));
        }
        if (!b.IsInitialized())
            throw new RuntimeException("Error loading bitmap: " + fileName);
        return b;
    }
}
