package com.fendano.Unknown.views;

/**
 * Login with a one-time password.
 */
public class FragmentVerificationWithOtp extends NonCartFragment {
}
