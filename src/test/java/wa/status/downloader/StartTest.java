/*
 * Tests the first start under both permission outcomes. When permission is granted, main shows the
 * splash, sets the status-bar colour, title and four tabs, and creates Download/StatusWA. When it
 * is refused, main shows a toast and creates neither tabs nor folders. The splash test also checks
 * how the splash leaves, by idling the looper past its timers.
 */
package wa.status.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static wa.status.downloader.Launcher.idle;
import static wa.status.downloader.Launcher.start;

import android.graphics.Color;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Collects the tab titles in order from main's _getTabTextViews.
     */
    static ArrayList<String> tabTitles() throws Exception {
        ArrayList<String> titles = new ArrayList<>();
        anywheresoftware.b4a.objects.collections.List views = main._getTabTextViews(main.mostCurrent._tabstrip1);
        for (int i = 0; i < views.getSize(); i++)
            titles.add(((android.widget.TextView) views.Get(i)).getText().toString());
        return titles;
    }

    @Test
    public void grantedStartShowsSplashTitleAndFourTabs() throws Exception {
        main activity = start(true);
        ImageView splash = main.mostCurrent._splash._imageview.getObject();
        assertTrue("splash shows on first start", splash.isAttachedToWindow());
        assertEquals(Color.rgb(4, 82, 73), activity.getWindow().getStatusBarColor());
        assertEquals("Status WA", main.mostCurrent._lbtitle.getText());
        assertEquals(java.util.Arrays.asList("Videos", "Images", "Saved", "Chat"), tabTitles());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download/StatusWA").isDirectory());
        // A one-element array so the anonymous listener can write its value back to the test.
        int[] leftWhenRemoved = {0};
        splash.addOnAttachStateChangeListener(new android.view.View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(android.view.View v) {
            }

            public void onViewDetachedFromWindow(android.view.View v) {
                // The position is read at detach time, to show the splash was moved before it was
                // removed.
                leftWhenRemoved[0] = main.mostCurrent._splash._imageview.getLeft();
            }
        });
        idle(4000);
        assertFalse("the splash timers take it away", splash.isAttachedToWindow());
        // Slid off means the left edge is at or beyond minus the activity width.
        assertTrue("only after sliding it off to the left", leftWhenRemoved[0] <= -main.mostCurrent._activity.getWidth());
    }

    @Test
    public void refusedPermissionShowsNoPermissionAndNoTabs() throws Exception {
        start(false);
        assertEquals("No permission!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, main.mostCurrent._pnlmain.getSize());
        // Even Download is missing, so nothing was created in storage after the refusal.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download").exists());
    }
}
