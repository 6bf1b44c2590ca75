package com.brivivel.listener;

/**
 * Interstitial events passed on by GoogleAds.
 */
public interface InterstitialAdListener {
    void adLoaded();

    void adClosed();

    void adFailed();
}
