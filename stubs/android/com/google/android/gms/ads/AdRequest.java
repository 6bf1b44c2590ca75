/*
 * Stand-in for Google Mobile Ads (AdMob), which no registry here serves. No ad network is reached:
 * a request only describes itself.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
