// Stand-in for the Google Mobile Ads SDK's MediaView (not the real SDK): an empty grey area.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
    }
}
