package com.fendano.Unknown.views;

/**
 * The payment gateway page.
 */
public class FragmentPaymentWebview extends NonCartFragment {

    /**
     * Cancels the order being paid for (Tags.FINAL_ORDER_NUMBER) when the user backs out.
     */
    public void cancelOrder() {
    }
}
