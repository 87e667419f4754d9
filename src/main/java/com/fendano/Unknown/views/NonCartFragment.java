package com.fendano.Unknown.views;

import android.view.View;

import com.fendano.Unknown.controllers.MainActivity;

/**
 * Screens other than the cart and checkout ones; each shows its own toolbar items in doWork().
 */
public abstract class NonCartFragment extends ParentFragment {

    boolean isForSearchHide = false;

    @Override
    public void doWork() {
    }

    /**
     * Shows the options bar and the toolbar again, and the search icon unless this screen hides it.
     */
    public void onResumeData() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity.mRelativeLayoutOptions != null) {
            mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        }
        if (mainActivity.mImageViewSearch != null) {
            mainActivity.mImageViewSearch.setVisibility(isForSearchHide ? View.GONE : View.VISIBLE);
        }
        if (mainActivity.toolbar != null) {
            mainActivity.toolbar.setVisibility(View.VISIBLE);
        }
    }
}
