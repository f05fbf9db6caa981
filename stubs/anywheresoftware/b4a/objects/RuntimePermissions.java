// Stand-in for the B4A runtime's RuntimePermissions (not the real library): a granted permission
// raises activity_permissionresult(permission, true) at once; else the activity asks, and its
// onRequestPermissionsResult raises the answer.
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public void CheckAndRequest(BA ba, String permission) {
        if (ba.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false,
                    new Object[] {permission, true});
            return;
        }
        Activity a = ba.currentActivity();
        if (a == null)
            throw new IllegalStateException("A permission is asked from an activity that shows.");
        a.requestPermissions(new String[] {permission}, 1);
    }

    public String GetSafeDirDefaultExternal(String subFolder) {
        java.io.File dir = BA.applicationContext.getExternalFilesDir(subFolder);
        // This stub has no fallback for a null dir, unlike B4A, which returns File.DirInternal
        // without external storage.
        return dir.getPath();
    }
}
