package com.fendano.Unknown.views;

/**
 * A product's page.
 */
public class FragmentProductDetails extends NonCartFragment {
}
