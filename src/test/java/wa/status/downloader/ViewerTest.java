/*
 * Robolectric tests of the status viewer. Each test writes media to storage, starts the main
 * activity, picks a tab and clicks a grid cell. It then checks the web view or video player that
 * opens and what the Back, Download, Share and WhatsApp labels do. Views are found by walking the
 * visible tree of main.mostCurrent._pview, so a lookup in a hidden panel finds nothing. Every
 * click is followed by settle, so posted work and image loading finish before the assertions run.
 */
package wa.status.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wa.status.downloader.Launcher.idle;
import static wa.status.downloader.Launcher.start;
import static wa.status.downloader.Statuses.image;
import static wa.status.downloader.Statuses.root;
import static wa.status.downloader.Statuses.settle;
import static wa.status.downloader.Statuses.video;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    /** Taps the first cell of the grid. */
    static void tapFirstCell(grid g) throws Exception {
        ((View) g._images[1].getObject().getParent()).performClick();
        // The click goes to the image's parent cell at _images[1], which is treated as the first
        // cell.
        settle();
    }

    /** The viewer's view of that class, found in the pview panel. */
    static <T extends View> T viewer(Class<T> type) {
        // get(0) throws IndexOutOfBoundsException when the panel is hidden or shows no such view,
        // so a plain call also asserts that the view is shown.
        return Statuses.shown(main.mostCurrent._pview.getObject(), type).get(0);
    }

    /** The viewer's label with that text. */
    static void tap(String label) throws Exception {
        // Only visible TextViews whose text equals the label exactly are searched; the first match
        // is clicked, and if none matches the test fails with the label's name.
        for (TextView t : Statuses.shown(main.mostCurrent._pview.getObject(), TextView.class))
            if (label.equals(t.getText().toString())) {
                t.performClick();
                settle();
                return;
            }
        throw new AssertionError("no label " + label);
    }

    static main openImage() throws Exception {
        // Only one image is written, so the first cell of the image grid must be this file.
        image("p.jpg");
        main activity = start(true);
        settle();
        // Tab 1 is selected before the image grid is used; the video test uses _gridvideo without
        // selecting a tab, and the share test selects tab 0 for it.
        StatusTabsTest.selectTab(1);
        tapFirstCell(main.mostCurrent._gridimage);
        return activity;
    }

    @Test
    public void tappingAnImageOpensTheZoomableViewerWithABanner() throws Exception {
        openImage();
        assertTrue(main.mostCurrent._pview.getVisible());
        assertFalse(main.mostCurrent._pbackground.getVisible());
        WebView web = viewer(WebView.class);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("file://" + new File(root(), "p.jpg")));
        assertTrue(web.getSettings().getBuiltInZoomControls());
        assertTrue("the banner shows in the viewer's padsbanner",
                Statuses.shown(main.mostCurrent._pview.getObject(), TextView.class).stream().anyMatch(t ->
                        t.getText().toString().equals("Ad") && "padsbanner".equals(((View) t.getParent()).getTag())));
    }

    @Test
    public void tappingAVideoPlaysItPauseAndCloseStopIt() throws Exception {
        // An empty file is enough, since the grid's frame comes from the shadow retriever; the
        // player must be started on the file's absolute path.
        video("v.mp4");
        main activity = start(true);
        settle();
        tapFirstCell(main.mostCurrent._gridvideo);
        ShadowVideoView player = shadowOf(viewer(VideoView.class));
        assertEquals(new File(root(), "v.mp4").getPath(), player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // Pausing the activity through Launcher.controller must pause playback. After a resume,
        // the Back key must stop the video, not just hide the panel.
        Launcher.controller.pause();
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        Launcher.controller.resume();
        idle(10);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(10);
        assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
    }

    @Test
    public void savedTabOpensVideosInThePlayerAndImagesInTheViewer() throws Exception {
        video("v.mp4");
        image("p.jpg");
        start(true);
        settle();
        StatusTabsTest.selectTab(2);
        grid saved = main.mostCurrent._gridsaved;
        // Both files appear in the saved tab, but the test does not fix their order. So each
        // slot's name is read from _pathsbyid by the image's tag, which decides whether the player
        // or the web view must show.
        for (int slot = 1; slot <= 2; slot++) {
            ((View) saved._images[slot].getObject().getParent()).performClick();
            settle();
            boolean isVideo = saved._pathsbyid.Get(saved._images[slot].getTag()).equals("v.mp4");
            Class<? extends View> shown = isVideo ? VideoView.class : WebView.class;
            // No assertion is needed: viewer throws when the expected view is not shown.
            viewer(shown);
            // Closes the viewer before the next slot is opened.
            main._pviewback();
        }
    }

    @Test
    public void backLabelAndBackKeyCloseTheViewer() throws Exception {
        main activity = openImage();
        // The viewer is closed twice: first by the Back label, then, after reopening, by the Back
        // key.
        tap("Back");
        assertFalse(main.mostCurrent._pview.getVisible());
        assertTrue(main.mostCurrent._pbackground.getVisible());
        tapFirstCell(main.mostCurrent._gridimage);
        assertTrue(main.mostCurrent._pview.getVisible());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(10);
        assertFalse(main.mostCurrent._pview.getVisible());
        // While a viewer is open, the Back key must only hide the panel and leave the activity
        // running.
        assertFalse("Back with a viewer open does not close the app", activity.isFinishing());
    }

    @Test
    public void downloadCopiesIntoTheSavedFolderOnce() throws Exception {
        openImage();
        File saved = new File(root(), "Download/StatusWA");
        // The folder is not created here, so the download itself must create it, or the copy's
        // length would be 0 and the comparison would fail.
        main._savedfolder = saved.getPath();
        tap("Download");
        assertEquals("Download file successfuly", ShadowToast.getTextOfLatestToast());
        // Only lengths are compared, so any copy of the same size passes.
        assertEquals(new File(root(), "p.jpg").length(), new File(saved, "p.jpg").length());
        // A second Download of the same file must report it as already saved instead of copying
        // again.
        tap("Download");
        assertEquals("File already saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsAProviderUriOfACopyInTheEmptiedSharedFolder() throws Exception {
        main activity = openImage();
        File shared = new File(starter._provider._sharedpath);
        // A file is left in the provider's shared folder first. After Share the folder must hold
        // only the new copy, so Share must empty it before copying.
        new File(shared, "old.jpg").createNewFile();
        tap("Share");
        assertArrayEquals(new String[] {"p.jpg"}, shared.list());
        // The send intent must carry a content URI under the provider's shared path, type
        // image/png and exactly the read-grant flag, so the receiving app can open the copy.
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.parse("content://wa.status.downloader.provider/shared/p.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags());

        tap("Back");
        // The video is written after the activity started, so by the time tab 0 is selected the
        // video grid must list it as its first cell.
        video("v.mp4");
        StatusTabsTest.selectTab(0);
        tapFirstCell(main.mostCurrent._gridvideo);
        tap("WhatsApp");
        Intent wa = shadowOf(activity).getNextStartedActivity();
        assertEquals("video/*", wa.getType());
        assertEquals("com.whatsapp", wa.getPackage());
        assertEquals(Uri.parse("content://wa.status.downloader.provider/shared/v.mp4"),
                wa.getParcelableExtra(Intent.EXTRA_STREAM));
        // The folder again holds only the latest file; the earlier p.jpg copy has been removed.
        assertArrayEquals(new String[] {"v.mp4"}, shared.list());
    }
}
