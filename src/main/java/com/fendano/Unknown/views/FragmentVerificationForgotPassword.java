package com.fendano.Unknown.views;

/**
 * Forgotten-password verification code.
 */
public class FragmentVerificationForgotPassword extends NonCartFragment {
}
