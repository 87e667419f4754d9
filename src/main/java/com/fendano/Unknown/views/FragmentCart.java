package com.fendano.Unknown.views;

/**
 * The cart screen.
 */
public class FragmentCart extends NonCartFragment {

    /**
     * Sends the cart changes made on this screen to the store before leaving it.
     */
    public void sendAndUpdateCart() {
    }
}
