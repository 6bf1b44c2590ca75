package com.brivivel.helper;

import android.content.Context;

import com.brivivel.listener.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads a screen's banner and its interstitial, and passes the interstitial's events on to the
 * screen's InterstitialAdListener.
 */
public class GoogleAds {
    private Context mContext;
    private InterstitialAd mInterstitialAd;
    private InterstitialAdListener mListener;
    /**
     * Set when the interstitial is to be shown as soon as the pending load ends.
     */
    private boolean mShowOnLoad = false;

    public GoogleAds(Context context, AdView adView) {
        mContext = context;
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void initializeInterstitialAd(String adUnitId) {
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(adUnitId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mListener != null)
                    mListener.adLoaded();
                if (mShowOnLoad) {
                    mShowOnLoad = false;
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mShowOnLoad = false;
                if (mListener != null)
                    mListener.adFailed();
            }

            @Override
            public void onAdClosed() {
                if (mListener != null)
                    mListener.adClosed();
            }
        });
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void callInterstitialAds(boolean showOnLoad) {
        mShowOnLoad = showOnLoad;
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows a loaded interstitial. Without one it loads one to show when showOnLoad is set, and
     * otherwise reports adFailed at once, so the waiting screen opens.
     */
    public void showInterstitialAds(boolean showOnLoad) {
        if (isInterstitialAdLoaded())
            mInterstitialAd.show();
        else if (showOnLoad)
            callInterstitialAds(true);
        else if (mListener != null)
            mListener.adFailed();
    }

    public boolean isInterstitialAdLoaded() {
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }
}
