/*
 * Robolectric tests of main's ad placements. They cover the banner height chosen for each screen,
 * the interstitial on every other viewer close, the native ad view built by mwfirebaseadmobnative,
 * and a start that continues when a file it reads is missing. Each test starts the app through
 * Launcher.start and reads main's fields directly. The ads here are the ones the test environment
 * produces, with the text "Ad" and the headline "Ad headline".
 */
package wa.status.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static wa.status.downloader.Launcher.idle;
import static wa.status.downloader.Launcher.start;
import static wa.status.downloader.Statuses.image;
import static wa.status.downloader.Statuses.settle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The first child of _padsbanner must be the banner, here a TextView reading "Ad". The value
     * returned is the layout height in pixels that main gave it.
     */
    static int bannerHeight() {
        View banner = main.mostCurrent._padsbanner.Get(0);
        assertEquals("Ad", ((TextView) banner).getText().toString());
        return banner.getLayoutParams().height;
    }

    @Test
    public void bannerGoesIntoPadsbannerAtTheHeightForTheScreen() throws Exception {
        start(true);
        assertEquals("small portrait screen", Common.DipToCurrent(60), bannerHeight());
        // start runs again after each qualifier change so main lays the banner out for the new
        // configuration. The expected heights are 60 dip on a small portrait screen, 32 dip in
        // landscape and 90 dip once the screen is 900 by 1400 dp.
        RuntimeEnvironment.setQualifiers("land");
        start(true);
        assertEquals("small landscape screen", Common.DipToCurrent(32), bannerHeight());
        RuntimeEnvironment.setQualifiers("w900dp-h1400dp-port");
        start(true);
        assertEquals("screen of 6 inches or more", Common.DipToCurrent(90), bannerHeight());
    }

    @Test
    public void everyOtherViewerCloseShowsTheInterstitialAndItsCloseLoadsTheNext() throws Exception {
        image("p.jpg");
        start(true);
        settle();
        StatusTabsTest.selectTab(1);
        // The count is checked as a difference, so the test holds whatever value the static
        // counter starts from.
        int before = starter._adcounter;
        for (int close = 0; close < 2; close++) {
            ViewerTest.tapFirstCell(main.mostCurrent._gridimage);
            main._pviewback();
            // Close 0 shows the interstitial, which uses it up, so getReady is false. Idling then
            // lets AdClosed load the next ad. Close 1 shows nothing, so the loaded ad is still
            // ready. Each close adds one to _adcounter.
            assertEquals("shown on the first close only", close == 1, main.mostCurrent._iad.getReady());
            idle(10);
            assertTrue("AdClosed loads the next one", main.mostCurrent._iad.getReady());
        }
        assertEquals(before + 2, starter._adcounter);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nativeAdIsLaidOutInTheContainerAndReported() throws Exception {
        start(true);
        PanelWrapper container = new PanelWrapper();
        container.Initialize(main.mostCurrent.activityBA, "");
        // The container is 600 by 200, so the ad's 300 by 100 box at 10,20 fits inside it.
        main.mostCurrent._pbackground.AddView(container.getObject(), 0, 0, 600, 200);
        mwfirebaseadmobnative ad = new mwfirebaseadmobnative();
        ad._initialize(main.mostCurrent.activityBA, main.getObject(), "unit", 10, 20, 300, 100, container, false);
        ad._loadunifiednativead();
        idle(10);
        UnifiedNativeAdView view = (UnifiedNativeAdView) container.Get(0);
        assertEquals(300, view.getLayoutParams().width);
        assertEquals("Ad headline", ad._headline.getText());
        assertTrue(ad._headline.getTextSize() <= 22 && ad._headline.getTextSize() > 1);
        // The headline takes 33 percent of the 100-pixel ad height: (int)(0.33 * 100) is 33.
        assertEquals((int) (0.33 * 100), ad._headline.getHeight());
        ViewGroup content = (ViewGroup) view.getChildAt(0);
        // With a MediaView in the layout, _imagemain must not be attached to any parent.
        assertFalse("imageMain gives way", ad._imagemain.getObject().getParent() != null);
        boolean media = false;
        for (int i = 0; i < content.getChildCount(); i++)
            media |= content.getChildAt(i) instanceof MediaView;
        assertTrue(media);
        // The ReceiveAd event is confirmed through the log, where a line reading
        // MAIN-nativead_ReceiveAd must appear.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("MAIN-nativead_ReceiveAd")));
        ad._removeadview();
        assertEquals(0, container.getSize());
    }

    @Test
    public void hiddenKeysStayHiddenAndTheAppGoesOn() throws Exception {
        start(true);
        // The start must end with a FileNotFoundException recorded on main's processBA and with
        // _bannerid left empty, while the tab strip is still built with all four tabs.
        assertTrue(main.processBA.getLastException() instanceof FileNotFoundException);
        assertEquals("", main._bannerid);
        assertEquals(4, main._getTabTextViews(main.mostCurrent._tabstrip1).getSize());
    }
}
