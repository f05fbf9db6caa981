/*
 * Tests how the status grids are filled. The tests cover which files each tab lists, the hidden
 * .name.image thumbnails made for videos and deleted when their video is gone, tab colouring, and
 * the grid's cell layout. paths collects the names a grid holds, and selectTab clicks a tab label
 * and then settles, so assertions see the grid after its reload.
 */
package wa.status.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static wa.status.downloader.Launcher.start;
import static wa.status.downloader.Statuses.image;
import static wa.status.downloader.Statuses.root;
import static wa.status.downloader.Statuses.settle;
import static wa.status.downloader.Statuses.video;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BALayout;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusTabsTest {
    static Set<Object> paths(grid g) {
        // The values of _pathsbyid are the listed file names; a set ignores both order and the id
        // keys.
        return new HashSet<>(g._pathsbyid.getObject().values());
    }

    /**
     * Positions 0 to 3 are Videos, Images, Saved and Chat.
     */
    static void selectTab(int position) throws Exception {
        ((TextView) main._getTabTextViews(main.mostCurrent._tabstrip1).Get(position)).performClick();
        settle();
    }

    @Test
    public void videosTabShowsEveryVideoWithAThumbnailFromItsFirstFrame() throws Exception {
        video("a.mp4");
        video("b.mp4");
        image("c.jpg");
        start(true);
        settle();
        grid videos = main.mostCurrent._gridvideo;
        assertEquals(Set.of("a.mp4", "b.mp4"), paths(videos));
        // The thumbnail for a.mp4 is .a.image, in the same root folder; a non-empty file means a
        // frame was written.
        assertTrue(new File(root(), ".a.image").length() > 0);
        assertTrue(new File(root(), ".b.image").length() > 0);
        assertTrue(main.mostCurrent._panel2.getVisible());
        assertTrue("Picasso shows the thumbnail", Statuses.drawn(videos._images[1].getObject()));
        assertEquals("a play sign over each video", String.valueOf((char) 61469), videos._labels[1].getText());
    }

    @Test
    public void startDeletesThumbnailsWhoseVideoIsGone() throws Exception {
        video("kept.mp4");
        // Thumbnails are matched to videos by name. .kept.image has kept.mp4 and stays, while
        // .gone.image has no video and is deleted at start, even though both are empty files.
        new File(root(), ".kept.image").createNewFile();
        new File(root(), ".gone.image").createNewFile();
        start(true);
        settle();
        assertTrue(new File(root(), ".kept.image").exists());
        assertFalse(new File(root(), ".gone.image").exists());
    }

    @Test
    public void imagesTabShowsEveryJpgAndSwitchingTabsRecoloursAndReloads() throws Exception {
        image("p.jpg");
        image("q.jpg");
        video("v.mp4");
        // notes.txt and v.mp4 check that only .jpg files reach the Images grid.
        new File(root(), "notes.txt").createNewFile();
        start(true);
        settle();
        selectTab(1);
        assertEquals(Set.of("p.jpg", "q.jpg"), paths(main.mostCurrent._gridimage));
        // Switching tabs empties the videos panel.
        assertEquals("the videos grid is cleared", 0, main.mostCurrent._panel2.getSize());
        anywheresoftware.b4a.objects.collections.List tabs = main._getTabTextViews(main.mostCurrent._tabstrip1);
        assertEquals(Color.WHITE, ((TextView) tabs.Get(1)).getCurrentTextColor());
        assertEquals(Color.argb(150, 255, 255, 255), ((TextView) tabs.Get(0)).getCurrentTextColor());
        assertTrue(Statuses.drawn(main.mostCurrent._gridimage._images[1].getObject()));
    }

    @Test
    public void savedTabShowsSavedVideosWithThumbnailsAndJpgImages() throws Exception {
        start(true);
        settle();
        File savedFolder = new File(root(), "Saved");
        savedFolder.mkdir();
        main._savedfolder = savedFolder.getPath();
        video("Saved/s.mp4");
        image("Saved/t.jpg");
        // u.png must be left out, since Saved shows only videos and .jpg images.
        new File(savedFolder, "u.png").createNewFile();
        selectTab(2);
        grid saved = main.mostCurrent._gridsaved;
        assertEquals(Set.of("s.mp4", "t.jpg"), paths(saved));
        assertTrue("the thumbnail is made beside the saved video", new File(savedFolder, ".s.image").length() > 0);
        assertTrue(saved._itemurls.getObject().containsValue("file://" + savedFolder + "/.s.image"));
        assertTrue(main.mostCurrent._savedpanel.getVisible());
    }

    @Test
    public void emptyOrUnlistableFolderShowsAnEmptyTab() throws Exception {
        start(true);
        settle();
        assertEquals(0, main.mostCurrent._gridvideo._itemcount);
        assertTrue(main.mostCurrent._panel2.getVisible());
        File notAFolder = new File(root(), "saved.txt");
        notAFolder.createNewFile();
        // A plain file used as the saved folder cannot be listed; the tab must still appear, with
        // zero items.
        main._savedfolder = notAFolder.getPath();
        selectTab(2);
        assertEquals(0, main.mostCurrent._gridsaved._itemcount);
        assertTrue(main.mostCurrent._savedpanel.getVisible());
    }

    @Test
    public void cellsFillThreeColumnsRowByRowAndSlotsStartAtOne() throws Exception {
        for (String n : new String[] {"1.jpg", "2.jpg", "3.jpg", "4.jpg"})
            image(n);
        start(true);
        settle();
        selectTab(1);
        grid g = main.mostCurrent._gridimage;
        // Cells are _cellsize wide, a third of panel1's width, and are placed row by row. With
        // four images, slot 3 sits at left 2*cell in the first row, and slot 4 wraps to left 0 at
        // top cell.
        int cell = g._cellsize;
        assertEquals(main.mostCurrent._panel1.getWidth() / 3, cell);
        View fourth = (View) g._images[4].getObject().getParent();
        BALayout.LayoutParams lp = (BALayout.LayoutParams) fourth.getLayoutParams();
        assertEquals(0, lp.left);
        assertEquals(cell, lp.top);
        assertEquals(2 * cell, ((BALayout.LayoutParams) ((View) g._images[3].getObject().getParent())
                .getLayoutParams()).left);
        assertFalse("slot 0 stays empty", g._images[0].IsInitialized());
        assertEquals(4, g._itemcount);
        // A second grid, built by hand on panel1 with one item, checks that a scroll to 0 makes
        // its only slot, which is also its last, visible.
        grid full = new grid();
        full._initialize(main.mostCurrent.activityBA, "Full", 1, main.getObject(), main.mostCurrent._panel1, 3, 0, 16,
                12, 0, 0, 1, false);
        full._additem(0, "1.jpg", (String) g._itemurls.Get(0), false);
        full._sv_scrollchanged(0);
        assertTrue("a full grid loads its last slot", full._images[1].getVisible());
    }
}
