/*
 * Stand-in for Google Mobile Ads (AdMob), which no registry here serves: a banner view for
 * layouts. No ad network is reached, so it stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Accepts a request with no ad size or ad unit ID set, where the real AdView throws
     * IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdView", "banner requested; no ad network here");
    }
}
