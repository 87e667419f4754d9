package com.fendano.Unknown.views;

import android.content.Intent;

/**
 * Login and sign-up screen.
 */
public class FragmentLoginScreen extends NonCartFragment {

    boolean innerFlag;

    /**
     * True while an inner step of the login screen is showing, so back returns to the screen
     * instead of leaving the app.
     */
    public boolean getInnerFlag() {
        return innerFlag;
    }

    /**
     * Hands a sign-in activity result (Facebook) to the login screen.
     */
    public static void fbActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
