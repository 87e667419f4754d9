/*
 * Base of the activities that swap fragments in and out of their container; the fragment screens
 * call these four methods to navigate without knowing the concrete activity.
 */
package com.fendano.Unknown.controllers;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Base of the activities that show their screens as fragments in R.id.activity_main_container.
 */
public abstract class CustomFragmentActivity extends AppCompatActivity {

    /**
     * anim is a FragmentTransaction transit such as TRANSIT_FRAGMENT_OPEN, and tag names the
     * fragment so it can be found or removed later.
     */
    public abstract void addFragment(Fragment fragment, boolean AddToBackStack, int anim, String tag);

    public abstract void addFragmentWithoutAnimation(Fragment fragment, boolean AddToBackStack, int anim, String tag);

    public abstract void removeFragment(Fragment fragment, String tag);

    public abstract void replaceFragment(Fragment fragment, boolean AddToBackStack, int anim, String tag);
}
