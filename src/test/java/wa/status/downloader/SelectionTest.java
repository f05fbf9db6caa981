/*
 * Tests selection mode on the image grid and main's related labels. A long click shows every
 * cell's check box plus the delete and select-all labels, and select-all toggles all boxes. Delete
 * removes the checked files, reloads and hides the labels. Back first cancels selection and raises
 * the exit dialog, whose three buttons are each exercised. Cells are located by file name through
 * grid's _pathsbyid, which is keyed by each check box's tag, so the tests do not depend on listing
 * order.
 */
package wa.status.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wa.status.downloader.Launcher.idle;
import static wa.status.downloader.Launcher.start;
import static wa.status.downloader.Statuses.image;
import static wa.status.downloader.Statuses.root;
import static wa.status.downloader.Statuses.settle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest {
    /**
     * Grid of the Images tab, set by startWithImages for the helpers below.
     */
    static grid images;

    /**
     * Files are written before start so the first load sees them; tab 1 is Images.
     */
    static main startWithImages(String... names) throws Exception {
        for (String n : names)
            image(n);
        main activity = start(true);
        settle();
        StatusTabsTest.selectTab(1);
        images = main.mostCurrent._gridimage;
        return activity;
    }

    /** The check box of the cell that shows that file. */
    static CheckBox box(String name) {
        // Slots run from 1 to _itemcount and slot 0 is unused, so the loop starts at 1.
        for (int slot = 1; slot <= images._itemcount; slot++)
            if (name.equals(images._pathsbyid.Get(images._checkboxes[slot].getTag())))
                return images._checkboxes[slot].getObject();
        throw new AssertionError(name);
    }

    /**
     * The long click goes to the cell, which is the box's parent.
     */
    static void longClick(String name) throws Exception {
        ((View) box(name).getParent()).performLongClick();
        settle();
    }

    static void back(main activity) {
        // Only the key-down event is sent, so main must act on onKeyDown alone.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(10);
    }

    @Test
    public void longClickShowsAllBoxesChecksThatCellAndShowsTheLabels() throws Exception {
        startWithImages("a.jpg", "b.jpg");
        assertFalse(main.mostCurrent._lbdelete.getVisible());
        longClick("b.jpg");
        assertTrue(box("a.jpg").getVisibility() == View.VISIBLE && box("b.jpg").getVisibility() == View.VISIBLE);
        assertTrue(box("b.jpg").isChecked());
        assertFalse(box("a.jpg").isChecked());
        // A checked cell's box gets a coloured background.
        assertEquals(0xC74B4444, ((ColorDrawable) box("b.jpg").getBackground()).getColor());
        assertTrue(main.mostCurrent._lbdelete.getVisible());
        assertTrue(main.mostCurrent._lbselectall.getVisible());
    }

    @Test
    public void selectAllChecksEveryCellAndASecondClickUnchecksThem() throws Exception {
        startWithImages("a.jpg", "b.jpg", "c.jpg");
        longClick("a.jpg");
        main.mostCurrent._lbselectall.getObject().performClick();
        for (String n : new String[] {"a.jpg", "b.jpg", "c.jpg"})
            assertTrue(box(n).isChecked());
        main.mostCurrent._lbselectall.getObject().performClick();
        for (String n : new String[] {"a.jpg", "b.jpg", "c.jpg"})
            assertFalse(box(n).isChecked());
        // Unchecking through select-all sets the background to colour 0.
        assertEquals(0, ((ColorDrawable) box("a.jpg").getBackground()).getColor());
    }

    @Test
    public void deleteRemovesTheCheckedFilesReloadsAndHidesTheLabels() throws Exception {
        startWithImages("a.jpg", "b.jpg", "c.jpg");
        longClick("a.jpg");
        // The second file is checked through setChecked rather than by a click, so delete must act
        // on the boxes' checked state.
        box("c.jpg").setChecked(true);
        main.mostCurrent._lbdelete.getObject().performClick();
        settle();
        assertFalse(new File(root(), "a.jpg").exists());
        assertFalse(new File(root(), "c.jpg").exists());
        assertEquals(Set.of("b.jpg"), StatusTabsTest.paths(main.mostCurrent._gridimage));
        assertFalse(main.mostCurrent._lbdelete.getVisible());
        assertFalse(main.mostCurrent._lbselectall.getVisible());
    }

    @Test
    public void deleteWithNothingCheckedStillReloads() throws Exception {
        startWithImages("a.jpg");
        longClick("a.jpg");
        // With nothing checked, delete removes no file but still reloads, which picks up new.jpg
        // written after the start.
        box("a.jpg").setChecked(false);
        image("new.jpg");
        main.mostCurrent._lbdelete.getObject().performClick();
        settle();
        assertTrue(new File(root(), "a.jpg").exists());
        assertEquals(Set.of("a.jpg", "new.jpg"), StatusTabsTest.paths(main.mostCurrent._gridimage));
        assertFalse(main.mostCurrent._lbdelete.getVisible());
    }

    @Test
    public void backCancelsTheSelectionAndAsksBeforeExit() throws Exception {
        main activity = startWithImages("a.jpg");
        longClick("a.jpg");
        // A single back both hides the boxes and raises the exit question.
        back(activity);
        assertEquals(View.GONE, box("a.jpg").getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Are you sure exit application?", shadowOf(dialog).getMessage().toString());

        // The neutral button, Cancel, closes the dialog and leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(10);
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertFalse(activity.isFinishing());

        back(activity);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button opens this package's store page without finishing the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        Intent rating = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rating.getAction());
        assertEquals("market://details?id=wa.status.downloader", rating.getDataString());
        assertFalse(activity.isFinishing());

        back(activity);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The positive button, Yes, finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareAppsSendsTheStoreLinkAsText() throws Exception {
        main activity = start(true);
        main.mostCurrent._lbshareapps.getObject().performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // endsWith allows other text ahead of the store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=wa.status.downloader"));
    }
}
