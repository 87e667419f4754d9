package com.fendano.Unknown.views;

/**
 * Sign-up verification code.
 */
public class FragmentVerification extends NonCartFragment {
}
