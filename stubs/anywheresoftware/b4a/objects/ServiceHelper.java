// Stand-in for the B4A runtime's ServiceHelper (not the real library): the activity waits for the
// starter service; the starter's onStartCommand runs what waits.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    public static class StarterHelper {
        public static boolean started;
        private static final ArrayList<Runnable> waiting = new ArrayList<>();

        /** True when the starter service runs already; else starts it and runs the layout wait after it. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout,
                boolean dontStart) {
            if (started)
                return true;
            waiting.add(waitForLayout);
            activity.startService(new Intent().setClassName(activity, processBA.packageName + ".starter"));
            return false;
        }

        public static void runWaitForLayouts() {
            started = true;
            for (Runnable r : waiting)
                BA.handler.post(r);
            waiting.clear();
        }
    }
}
