package com.fendano.Unknown.views;

/**
 * Edit profile.
 */
public class FragmentUpdateProfile extends NonCartFragment {
}
