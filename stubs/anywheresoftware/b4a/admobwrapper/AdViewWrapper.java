// Stand-in for the AdMob library (not the real library, no ads are fetched): a banner view that shows
// a plain "Ad" placeholder, an interstitial that is ready after LoadAd and raises name_adclosed when
// shown, and the request builder that the native ad class wraps.
package anywheresoftware.b4a.admobwrapper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.google.android.gms.ads.AdRequest;

public class AdViewWrapper extends ViewWrapper<TextView> {
    public final Object SIZE_SMART_BANNER = "SMART_BANNER";

    @Override
    protected TextView createView(Context context) {
        TextView banner = new TextView(context);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.LTGRAY);
        return banner;
    }

    /**
     * The ad unit and size are ignored here, so the placeholder takes the size its layout gives.
     * The library requests ads for that unit at that size.
     */
    public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
        Initialize(ba, eventName);
    }

    /** The placeholder shows at once. */
    public void LoadAd() {
    }

    public static class InterstitialAdWrapper {
        private BA ba;
        private String eventName;
        private boolean ready;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        /**
         * No ReceiveAd or FailedToReceiveAd event is raised here; the library raises one of them
         * when loading ends.
         */
        public void LoadAd() {
            ready = true;
        }

        public boolean getReady() {
            return ready;
        }

        public void Show() {
            ready = false;
            ba.raiseEventFromUI(this, eventName + "_adclosed");
        }
    }

    public static class RewardedVideoAdWrapper {
    }

    public static class AdRequestBuilderWrapper extends AbsObjectWrapper<AdRequest.Builder> {
    }
}
