/*
 * Writes debug messages to Android's log under one fixed tag.
 */
package com.fyber.fairbid.internal;

import android.util.Log;

public final class Logger {
    private static final String TAG = "AdsDebug";

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
