package com.fendano.Unknown.views;

/**
 * The user's orders.
 */
public class FragmentMyOrders extends NonCartFragment {
}
