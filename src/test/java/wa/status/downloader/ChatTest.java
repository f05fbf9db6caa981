/*
 * Tests the chat tab, which main builds in _pchat. The tab must be built only once however often
 * tab 3 is selected. Its send label must start a view intent for the number typed into its field.
 */
package wa.status.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wa.status.downloader.Launcher.start;
import static wa.status.downloader.Statuses.settle;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Returns the first shown view of the given type inside _pchat, using Statuses.shown.
     */
    static View child(Class<? extends View> type) {
        return Statuses.shown(main.mostCurrent._pchat.getObject(), type).get(0);
    }

    @Test
    public void chatTabIsBuiltOnceInItsPanel() throws Exception {
        start(true);
        settle();
        StatusTabsTest.selectTab(3);
        EditText number = (EditText) child(EditText.class);
        StatusTabsTest.selectTab(0);
        StatusTabsTest.selectTab(3);
        // Reselecting the tab must reuse the same EditText, and _pchat must keep exactly two
        // children.
        assertSame(number, child(EditText.class));
        assertEquals(2, main.mostCurrent._pchat.getSize());
    }

    @Test
    public void sendOpensTheNumbersChatInWhatsApp() throws Exception {
        main activity = start(true);
        settle();
        StatusTabsTest.selectTab(3);
        ((EditText) child(EditText.class)).setText("628123456789");
        ViewGroup chat = main.mostCurrent._pchat.getObject();
        // The send label is taken by position, as the second child. It is then checked to be a
        // plain TextView so that the number field is not the view clicked.
        View send = chat.getChildAt(1);
        assertTrue(send instanceof TextView && !(send instanceof EditText));
        send.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The typed digits are appended unchanged as the phone parameter of the link.
        assertEquals("https://api.whatsapp.com/send?phone=628123456789", open.getDataString());
        assertEquals("com.whatsapp", open.getPackage());
    }
}
