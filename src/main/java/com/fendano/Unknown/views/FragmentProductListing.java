package com.fendano.Unknown.views;

/**
 * The products of a category.
 */
public class FragmentProductListing extends NonCartFragment {
}
