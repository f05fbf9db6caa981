/*
 * All tests reach the app through start. start clears the static state that main and starter keep
 * between Robolectric tests, drives main and the starter service through their lifecycle, answers
 * the permission request and then idles the main looper. idle is the only way the tests let posted
 * work and timers run. run adds a fixture copy before start and a screenshot after it.
 */
package wa.status.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import anywheresoftware.b4a.objects.ServiceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app in its host, Robolectric, doing only the Android system's part: it creates main,
 * creates the starter service that main starts, answers the storage permission prompt as a user
 * would, and runs the main looper. Files of the folder named by -DstatusFiles are copied into the
 * external storage root first. A picture of the screen is written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /** The activity's lifecycle, as the system drives it. */
    static ActivityController<main> controller;

    @Test
    public void run() throws Exception {
        String from = System.getProperty("statusFiles");
        // Files are copied flat into the storage root; Files.copy throws if a file of that name is
        // already there.
        if (from != null)
            for (File f : new File(from).listFiles())
                Files.copy(f.toPath(), new File(Environment.getExternalStorageDirectory(), f.getName()).toPath());
        main activity = start(true);
        // Five seconds is longer than the four seconds StartTest allows for the splash timers, so
        // the picture shows the page that follows the splash.
        idle(5000);
        View root = activity.getWindow().getDecorView();
        // The decor view must have been laid out by now, because createBitmap throws on a width or
        // height of zero.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Status WA started; the screen is in target/screen.png");
    }

    /** Starts main as the system does and answers the permission prompt; returns the activity. */
    public static main start(boolean grant) throws Exception {
        // These statics survive between tests in the same JVM. Without the reset, main and starter
        // would treat a new test as a continuation of the previous process instead of a first
        // start.
        main.processBA = null;
        main.isFirst = true;
        main.afterFirstLayout = false;
        main.previousOne = null;
        // processGlobalsRun is private, so it is reset through reflection.
        java.lang.reflect.Field globals = main.class.getDeclaredField("processGlobalsRun");
        globals.setAccessible(true);
        globals.set(null, false);
        starter.processBA = null;
        ServiceHelper.StarterHelper.started = false;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(main.class).setup();
        main activity = controller.get();
        // The service that main asked for is taken from the shadow application and driven by hand,
        // create then startCommand, in the order the system uses.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(starter.class, service).create().startCommand(0, 1);
        idle(100);
        // A result is delivered only if main actually requested the permission. It carries request
        // code 1 and either 0 for a grant or -1 for a refusal.
        if (shadowOf(activity).getLastRequestedPermission() != null) {
            if (grant)
                shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[] {grant ? 0 : -1});
        }
        idle(100);
        return activity;
    }

    /** Runs the main looper for the given time. */
    public static void idle(long milliseconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }
}
