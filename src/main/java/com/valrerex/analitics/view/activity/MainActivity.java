package com.valrerex.analitics.view.activity;

import android.app.Activity;
import android.os.Bundle;

import com.valrerex.analitics.sdk.R;

/**
 * Main activity that shows the main layout.
 */
public class MainActivity extends Activity {
    /**
     * Only inflates the SDK's own main layout (the app's activity_main is the intercom test screen).
     * Nothing is restored from savedInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.analytics_sdk_main);
    }
}
