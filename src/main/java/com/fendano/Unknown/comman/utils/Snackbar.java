/*
 * Wraps Material's Snackbar in a small builder: with() makes a new instance, text() stores the
 * message and returns the same object for chaining, and show() displays it for the long duration
 * over the activity's content view.
 */
package com.fendano.Unknown.comman.utils;

import android.app.Activity;
import android.content.Context;

/**
 * A short message at the bottom of the activity's screen (Material's Snackbar).
 */
public class Snackbar {

    CharSequence mText = "";

    /**
     * The context is not used, so every call returns a fresh Snackbar whose text starts empty
     * until text() sets it.
     */
    public static Snackbar with(Context context) {
        return new Snackbar();
    }

    public Snackbar text(CharSequence text) {
        mText = text;
        return this;
    }

    public void show(Activity activity) {
        com.google.android.material.snackbar.Snackbar.make(activity.findViewById(android.R.id.content), mText,
                com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }
}
