/*
 * Four page kinds, by constant: COLUMN, FILTER, VOD and LIVE.
 */
package com.calnolor.wheatapp.component.router;

/**
 * 页面类型
 */
public enum IntentConstants$PageType {
    COLUMN,
    FILTER,
    VOD,
    LIVE
}
