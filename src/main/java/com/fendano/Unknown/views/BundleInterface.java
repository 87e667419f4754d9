package com.fendano.Unknown.views;

import android.os.Bundle;

/**
 * BundleInterface is an interface using by other classes to get the Object from
 * other class.
 */
public interface BundleInterface {

    /**
     * Gets the bundle.
     *
     * @param data the data
     * @return the bundle
     */
    Bundle getBundle(Object data);
}
