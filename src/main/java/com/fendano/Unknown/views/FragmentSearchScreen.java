package com.fendano.Unknown.views;

/**
 * Product search.
 */
public class FragmentSearchScreen extends NonCartFragment {
}
