/*
 * String store over the private preferences file named "ixmetia"; getInstance makes a new wrapper
 * on each call, and reading an absent key gives the empty string.
 */
package com.ixmetia.sharepre;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store (phone, token).
 */
public class BenSharedPreferences {

    private final SharedPreferences preferences;

    private BenSharedPreferences(Context context) {
        preferences = context.getSharedPreferences("ixmetia", Context.MODE_PRIVATE);
    }

    public static BenSharedPreferences getInstance(Context context) {
        return new BenSharedPreferences(context);
    }

    public String getStringValue(String key) {
        return preferences.getString(key, "");
    }

    public void putValue(String key, String value) {
        // commit writes synchronously on the calling thread.
        preferences.edit().putString(key, value).commit();
    }
}
