// Stand-in for the B4A runtime's Msgbox (not the real library): the dialog that shows.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
    public static boolean isDismissing;
    private static Dialog visible;

    public static void show(Dialog dialog) {
        visible = dialog;
        dialog.show();
    }

    public static void dismiss(boolean includeAsync) {
        if (visible != null && visible.isShowing())
            visible.dismiss();
        visible = null;
    }
}
