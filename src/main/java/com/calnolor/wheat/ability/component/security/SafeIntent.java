package com.calnolor.wheat.ability.component.security;

import android.content.Intent;

/**
 * An Intent copy handed to pages, so reading it never touches the caller's original.
 */
public class SafeIntent extends Intent {

    public SafeIntent(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }
}
