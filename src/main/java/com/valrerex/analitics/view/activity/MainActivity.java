package com.valrerex.analitics.view.activity;

import android.app.Activity;
import android.os.Bundle;

import com.valrerex.analitics.sdk.R;

/**
 * Main activity that shows the main layout.
 */
public class MainActivity extends Activity {
    /**
     * Only inflates activity_main. Nothing is restored from savedInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
