// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd (not the real SDK): placeholder texts.
package com.google.android.gms.ads.formats;

import java.util.ArrayList;
import java.util.List;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public String getHeadline() {
        return "Ad headline";
    }

    public String getBody() {
        return "Ad body";
    }

    public String getCallToAction() {
        return "Open";
    }

    /**
     * Always empty here; the SDK returns the ad's images.
     */
    public List<Object> getImages() {
        return new ArrayList<>();
    }
}
