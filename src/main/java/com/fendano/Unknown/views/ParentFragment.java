package com.fendano.Unknown.views;

import androidx.fragment.app.Fragment;

import com.fendano.Unknown.controllers.MainActivity;

/**
 * Base of every screen shown in MainActivity's container. MainActivity's back-stack listener
 * calls setDrawerStatus() and doWork() on the fragment that comes to the top.
 */
public abstract class ParentFragment extends Fragment {

    MainActivity mActivity;

    public abstract void doWork();

    public void setDrawerStatus() {
    }
}
