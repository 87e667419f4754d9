/*
 * Base for fragments hosted by MainActivity whose doWork hides the host's options layout and
 * toolbar. onAttach keeps the host, so doWork must run only after the fragment is attached.
 */
package com.fendano.Unknown.views;

import android.content.Context;
import android.view.View;

import com.fendano.Unknown.controllers.MainActivity;

/**
 * Fragments that hide the option icon and the toolbar.
 */
public abstract class CartFragments extends ParentFragment {

    MainActivity parentActivity;
    public CartFragments() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        parentActivity = (MainActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void doWork() {
        // Each host view is null-checked on its own, so a host without one of them still hides the
        // other.
        if(parentActivity.mRelativeLayoutOptions != null) {
            parentActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
        }
        if(parentActivity.toolbar != null)
            parentActivity.toolbar.setVisibility(View.GONE);
    }
}
