package com.fendano.Unknown.views;

/**
 * Password reset.
 */
public class FragmentResetPassword extends NonCartFragment {
}
