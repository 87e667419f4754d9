package com.fendano.Unknown.views;

/**
 * Screens other than the cart and checkout ones; each shows its own toolbar items in doWork().
 */
public abstract class NonCartFragment extends ParentFragment {

    @Override
    public void doWork() {
    }
}
