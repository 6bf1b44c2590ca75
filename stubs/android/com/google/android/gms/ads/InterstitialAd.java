/*
 * Stand-in for Google Mobile Ads (AdMob), which no registry here serves. No ad network is reached,
 * so every load ends in onAdFailedToLoad(ERROR_CODE_NO_FILL), posted as the SDK would, and
 * nothing is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener mListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    /**
     * The unit ID is ignored and loading goes ahead without one, where the real InterstitialAd
     * throws IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null)
                    mListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
