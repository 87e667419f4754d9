/*
 * Reports when the soft keyboard opens or closes by comparing the window's visible frame with the
 * root view's height after every global layout. addKeyboardToggleListener creates an instance that
 * registers itself on the root view's tree observer, so the caller keeps no reference. From then
 * on the listener hears only changes in visibility, plus one first report.
 */
package com.fendano.Unknown.comman.utils.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Tells a listener when the soft keyboard opens or closes: the keyboard is taken to be open while
 * the activity's visible frame is more than 200dp shorter than its root view.
 */
public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final float KEYBOARD_MIN_HEIGHT_DP = 200;

    private final SoftKeyboardToggleListener mCallback;
    private final View mRootView;
    private final float mScreenDensity;
    private Boolean mBooleanVisible = null;

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    /**
     * Uses the first child of android.R.id.content as the root, so the activity must have set its
     * content view before this is called.
     */
    private KeyboardUtils(Activity activity, SoftKeyboardToggleListener listener) {
        mCallback = listener;
        mRootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        mScreenDensity = activity.getResources().getDisplayMetrics().density;
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        new KeyboardUtils(activity, listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mRootView.getWindowVisibleDisplayFrame(r);
        // The difference is converted from pixels to dp. For example, at density 2.0 with a 1920px
        // root and a 1100px visible frame, (1920 - 1100) / 2 = 410dp, which is over 200, so the
        // keyboard counts as open; a 1800px frame gives 60dp, so it counts as closed.
        float heightDiff = (mRootView.getRootView().getHeight() - (r.bottom - r.top)) / mScreenDensity;
        boolean isVisible = heightDiff > KEYBOARD_MIN_HEIGHT_DP;
        // A null value means nothing has been reported yet, so the first layout always calls the
        // listener; after that, only a change of state does.
        if (mBooleanVisible == null || isVisible != mBooleanVisible) {
            mBooleanVisible = isVisible;
            mCallback.onToggleSoftKeyboard(isVisible);
        }
    }
}
