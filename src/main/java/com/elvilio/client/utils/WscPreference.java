/*
 * Reads the center HTTP and WebSocket root API URLs from a private SharedPreferences file named
 * ydWscPreference, returning an empty string for a key that was never stored.
 */
package com.elvilio.client.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

public class WscPreference extends PreferenceActivity {
    public WscPreference(Context context) {
        preferences = context.getSharedPreferences("ydWscPreference", Context.MODE_PRIVATE);
        // One editor is opened per instance and exposed publicly; writes through it reach the file
        // only after commit or apply.
        editor = preferences.edit();
    }

    public String getCenterHttpRootApiUrl() {
        return preferences.getString("centerHttpRootApiUrl", "");
    }

    public String getCenterWsRootApiUrl() {
        return preferences.getString("centerWsRootApiUrl", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
}
