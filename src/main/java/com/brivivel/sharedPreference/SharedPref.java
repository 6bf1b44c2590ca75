/*
 * Wraps one private preferences file holding two boolean flags and free-form string values under
 * keys the caller chooses. Every setter writes with apply, so later reads see the change at once
 * while the disk write finishes in the background.
 */
package com.brivivel.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored choices and cached values.
 */
public class SharedPref {
    private static final String PREF_NAME = "madni_videos_pref";
    private static final String KEY_WEEKLY = "weekly_notification";
    private static final String KEY_RATEUS = "rateus_showed";

    private SharedPreferences mPref;

    public SharedPref(Context context) {
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The daily notification is on until the user turns it off.
     */
    public boolean chkWeekly() {
        return mPref.getBoolean(KEY_WEEKLY, true);
    }

    public void setWeekly(boolean on) {
        mPref.edit().putBoolean(KEY_WEEKLY, on).apply();
    }

    public boolean chkRateusShowed() {
        // A missing key reads as false, so the rating prompt counts as not yet shown until
        // rateusShowed(true) is stored.
        return mPref.getBoolean(KEY_RATEUS, false);
    }

    public void rateusShowed(boolean showed) {
        mPref.edit().putBoolean(KEY_RATEUS, showed).apply();
    }

    public void setValue(String key, String value) {
        mPref.edit().putString(key, value).apply();
    }

    public String getStringValue(String key) {
        // A key that was never set reads as the empty string.
        return mPref.getString(key, "");
    }
}
