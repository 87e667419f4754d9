package com.fendano.Unknown.views;

/**
 * The feedback form.
 */
public class FragmentFeedback extends NonCartFragment {
}
