/*
 * Wraps most FragmentActivity callbacks and accessors in try/catch, so an exception from the
 * superclass is logged through Logger and swallowed instead of ending the activity. After a
 * failure, boolean methods report false, object getters report null and void callbacks return.
 * Intents passing through getIntent, setIntent and onActivityResult are wrapped in SafeIntent.
 * When super.onResume throws, reflection sets Activity's private mCalled flag so the framework's
 * check that super was called still passes.
 */
package com.calnolor.wheat.ability.component.security;

import android.util.Log;
import android.app.Activity;
import android.app.assist.AssistContent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class SafeFragmentActivity extends FragmentActivity {

    private static final String TAG = "SafeFragmentActivity";

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            return super.dispatchKeyEvent(event);
        } catch (Exception e) {
            Logger.error(TAG, "dispatchKeyEvent exception", e);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch dispatch is logged at INFO before the guarded call, so this runs on each
        // gesture event.
        Logger.log(TAG, "dispatchTouchEvent", Log.INFO);
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            Logger.error(TAG, "dispatchTouchEvent exception", e);
        }
        return false;
    }

    @Override
    public void finish() {
        Logger.log(TAG, "finish", Log.INFO);
        try {
            super.finish();
        } catch (Exception e) {
            Logger.error(TAG, "finish exception", e);
        }
    }

    @Override
    public <T extends View> T findViewById(int id) {
        try {
            return getWindow().findViewById(id);
        } catch (Exception e) {
            Logger.error(TAG, "findViewById exception", e);
        }
        return null;
    }

    @Override
    public void finishAffinity() {
        try {
            super.finishAffinity();
        } catch (Exception e) {
            Logger.error(TAG, "finishAffinity exception", e);
        }
    }

    @Override
    public ComponentName getCallingActivity() {
        try {
            return super.getCallingActivity();
        } catch (Exception e) {
            Logger.error(TAG, "getCallingActivity exception", e);
        }
        return null;
    }

    @Override
    public String getCallingPackage() {
        try {
            return super.getCallingPackage();
        } catch (Exception e) {
            Logger.error(TAG, "getCallingPackage exception", e);
        }
        return null;
    }

    @Override
    public Intent getIntent() {
        try {
            return new SafeIntent(super.getIntent());
        } catch (Exception e) {
            Logger.error(TAG, "getIntent exception", e);
        }
        return new SafeIntent(new Intent());
    }

    @Override
    public Uri getReferrer() {
        try {
            return super.getReferrer();
        } catch (Exception e) {
            Logger.error(TAG, "getReferrer exception", e);
        }
        return null;
    }

    @Override
    public Object getSystemService(String name) {
        try {
            return super.getSystemService(name);
        } catch (Exception e) {
            Logger.error(TAG, "finishAffinity exception", e);
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, new SafeIntent(data));
        } catch (Exception e) {
            Logger.error(TAG, "onActivityResult exception", e);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception e) {
            Logger.error(TAG, "onBackPressed exception", e);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            Logger.error(TAG, "onConfigurationChanged exception", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            Logger.error(TAG, "onCreate exception", e);
        }
    }

    @Override
    public CharSequence onCreateDescription() {
        try {
            return super.onCreateDescription();
        } catch (Exception e) {
            Logger.error(TAG, "onCreateDescription exception", e);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            Logger.error(TAG, "onDestroy exception", e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            return super.onKeyDown(keyCode, event);
        } catch (Exception e) {
            Logger.error(TAG, "onKeyDown exception", e);
        }
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        try {
            return super.onKeyLongPress(keyCode, event);
        } catch (Exception e) {
            Logger.error(TAG, "onKeyLongPress exception", e);
        }
        return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        try {
            return super.onKeyMultiple(keyCode, repeatCount, event);
        } catch (Exception e) {
            Logger.error(TAG, "onKeyMultiple exception", e);
        }
        return false;
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        try {
            return super.onKeyShortcut(keyCode, event);
        } catch (Exception e) {
            Logger.error(TAG, "onKeyShortcut exception", e);
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            return super.onKeyUp(keyCode, event);
        } catch (Exception e) {
            Logger.error(TAG, "onKeyUp exception", e);
        }
        return false;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        try {
            super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        } catch (Exception e) {
            Logger.error(TAG, "onMultiWindowModeChanged exception", e);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
        } catch (Exception e) {
            Logger.error(TAG, "onNewIntent exception", e);
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
        } catch (Exception e) {
            Logger.error(TAG, "onPause exception", e);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        try {
            super.onPostCreate(savedInstanceState);
        } catch (Exception e) {
            Logger.error(TAG, "onPostCreate exception", e);
        }
    }

    @Override
    public void onPostResume() {
        try {
            super.onPostResume();
        } catch (Exception e) {
            Logger.error(TAG, "onPostResume exception", e);
        }
    }

    @Override
    public void onProvideAssistContent(AssistContent outContent) {
        try {
            super.onProvideAssistContent(outContent);
        } catch (Exception e) {
            Logger.error(TAG, "onProvideAssistContent exception", e);
        }
    }

    @Override
    public void onProvideAssistData(Bundle data) {
        try {
            super.onProvideAssistData(data);
        } catch (Exception e) {
            Logger.error(TAG, "onProvideAssistData exception", e);
        }
    }

    @Override
    public Uri onProvideReferrer() {
        try {
            return super.onProvideReferrer();
        } catch (Exception e) {
            Logger.error(TAG, "onProvideReferrer exception", e);
        }
        return null;
    }

    @Override
    public void onRestart() {
        try {
            super.onRestart();
        } catch (Exception e) {
            Logger.error(TAG, "onRestart exception", e);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            Logger.error(TAG, "onRestoreInstanceState exception", e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            Logger.error(TAG, "onResume exception", e);
            // Runs after the exception is logged; the field lookup is repeated on every failed
            // resume.
            forceCalled();
        }
    }

    // Marks Activity.mCalled as set so the framework does not reject the failed super.onResume()
    private Field forceCalled() {
        Field field = null;
        if (!TextUtils.isEmpty("mCalled")) {
            try {
                // getDeclaredField does not search superclasses, so the field is read from
                // Activity.class, where it is declared, not from this subclass.
                field = Activity.class.getDeclaredField("mCalled");
            } catch (NoSuchFieldException e) {
                Logger.error("ReflectionUtils", "mCalled", e);
            } catch (Exception e) {
                Logger.error("ReflectionUtils", "getDeclaredField", e);
            }
        } else {
            Logger.log("ReflectionUtils", "getDeclaredField param klass or fieldName can not be null!", Log.WARN);
        }
        if (field != null) {
            // The field is private to Activity, so access must be opened before it can be written.
            field.setAccessible(true);
            Modifier.isStatic(field.getModifiers());
            try {
                // The Boolean is unboxed into the primitive field of this instance; either
                // reflection failure is logged and the flag stays unset.
                field.set(this, Boolean.TRUE);
            } catch (IllegalAccessException e) {
                Logger.error("ReflectionUtils", "IllegalAccessException", e);
            } catch (IllegalArgumentException e) {
                Logger.error("ReflectionUtils", "IllegalArgumentException", e);
            }
        } else {
            Logger.log(TAG, "forceCalled but field is null", Log.ERROR);
        }
        // The caller ignores this value; it is the found field, or null when the lookup failed.
        return field;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            Logger.error(TAG, "onSaveInstanceState exception", e);
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
        } catch (Exception e) {
            Logger.error(TAG, "onStart exception", e);
        }
    }

    @Override
    public void onStateNotSaved() {
        try {
            super.onStateNotSaved();
        } catch (Exception e) {
            Logger.error(TAG, "onStateNotSaved exception", e);
        }
    }

    @Override
    public void onStop() {
        try {
            super.onStop();
        } catch (Exception e) {
            Logger.error(TAG, "onStop exception", e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            Logger.error(TAG, "onKeyShortcut exception", e);
        }
        return false;
    }

    @Override
    public void onUserLeaveHint() {
        try {
            super.onUserLeaveHint();
        } catch (Exception e) {
            Logger.error(TAG, "onUserLeaveHint exception", e);
        }
    }

    @Override
    public void recreate() {
        try {
            super.recreate();
        } catch (Exception e) {
            Logger.error(TAG, "recreate exception", e);
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        try {
            super.setIntent(new SafeIntent(newIntent));
        } catch (Exception e) {
            Logger.error(TAG, "setIntent exception", e);
        }
    }

    @Override
    public boolean showAssist(Bundle args) {
        try {
            return super.showAssist(args);
        } catch (Exception e) {
            Logger.error(TAG, "showAssist exception", e);
        }
        return false;
    }

    @Override
    public boolean startNextMatchingActivity(Intent intent) {
        try {
            return super.startNextMatchingActivity(intent);
        } catch (Exception e) {
            Logger.error(TAG, "startNextMatchingActivity exception", e);
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        try {
            super.onCreate(savedInstanceState, persistentState);
        } catch (Exception e) {
            Logger.error(TAG, "onCreate exception", e);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        try {
            super.onPostCreate(savedInstanceState, persistentState);
        } catch (Exception e) {
            Logger.error(TAG, "onPostCreate exception", e);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        try {
            super.onRestoreInstanceState(savedInstanceState, persistentState);
        } catch (Exception e) {
            Logger.error(TAG, "onRestoreInstanceState exception", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        try {
            super.onSaveInstanceState(outState, outPersistentState);
        } catch (Exception e) {
            Logger.error(TAG, "onSaveInstanceState exception", e);
        }
    }

    @Override
    public boolean startNextMatchingActivity(Intent intent, Bundle options) {
        try {
            return super.startNextMatchingActivity(intent, options);
        } catch (Exception e) {
            Logger.error(TAG, "startNextMatchingActivity exception", e);
        }
        return false;
    }

}
