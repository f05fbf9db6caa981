/*
 * Tests the four-tab status page that main shows after _btmnav_tab1click. Tabs are found by their
 * label text, then checked for text colour and for the viewer that the first cell opens. Each
 * action is followed by settle so the grids finish loading before the assertions read them.
 */
package wa.status.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wa.status.downloader.Launcher.start;
import static wa.status.downloader.Statuses.image;
import static wa.status.downloader.Statuses.root;
import static wa.status.downloader.Statuses.settle;
import static wa.status.downloader.Statuses.shown;
import static wa.status.downloader.Statuses.video;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClStatusTest {
    /**
     * Searches the TextViews shown in _pnlmain for one whose text equals the title exactly, and
     * fails with the title if none matches.
     */
    static TextView tab(String title) {
        for (TextView t : shown(main.mostCurrent._pnlmain.getObject(), TextView.class))
            if (t.getText().toString().equals(title))
                return t;
        throw new AssertionError(title);
    }

    /**
     * The parent of the first shown ImageView is the cell, and the cell is what gets clicked.
     */
    static void tapFirstCell() throws Exception {
        ((View) shown(main.mostCurrent._pnlmain.getObject(), ImageView.class).get(0).getParent())
                .performClick();
        settle();
    }

    @Test
    public void fourTabPageWorksAsMainsOwnAndOpensItsViewers() throws Exception {
        video("v.mp4");
        image("p.jpg");
        start(true);
        settle();
        main._btmnav_tab1click();
        settle();
        assertEquals("Status WA", main.mostCurrent._lbtitle.getText());
        // The selected tab's text is plain white.
        assertEquals(Color.WHITE, tab("Videos").getCurrentTextColor());
        tapFirstCell();
        assertEquals(new File(root(), "v.mp4").getPath(),
                shadowOf(ViewerTest.viewer(VideoView.class)).getVideoPath());
        main._pviewback();
        tab("Images").performClick();
        settle();
        // Once Images is selected, Videos turns to white at alpha 150, the unselected colour.
        assertEquals(Color.argb(150, 255, 255, 255), tab("Videos").getCurrentTextColor());
        tapFirstCell();
        // An image opens in a WebView whose loaded HTML contains the file name.
        assertTrue(shadowOf(ViewerTest.viewer(android.webkit.WebView.class)).getLastLoadDataWithBaseURL().data
                .contains("p.jpg"));
    }

    @Test
    public void savedTabMakesAVideosThumbnailInTheSavedFolder() throws Exception {
        start(true);
        settle();
        File saved = new File(root(), "Saved");
        saved.mkdir();
        // _savedfolder is a static field on main, so pointing it at this folder changes where the
        // Saved tab lists files.
        main._savedfolder = saved.getPath();
        video("Saved/s.mp4");
        main._btmnav_tab1click();
        settle();
        tab("Saved").performClick();
        settle();
        assertTrue(new File(saved, ".s.image").length() > 0);
        // Pointing the saved folder at a file makes listing impossible. Switching to Images and
        // back to Saved must then reload the tab and show no cells rather than fail.
        main._savedfolder = new File(saved, "s.mp4").getPath();
        tab("Images").performClick();
        tab("Saved").performClick();
        settle();
        assertEquals("a folder that can't be listed shows no cells", 0,
                shown(main.mostCurrent._pnlmain.getObject(), ImageView.class).size());
    }
}
