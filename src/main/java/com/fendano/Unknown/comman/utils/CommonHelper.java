package com.fendano.Unknown.comman.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small helpers shared by the screens: connectivity, keyboard, e-mail check, memory.
 */
public class CommonHelper {

    public CommonHelper() {
    }

    public CommonHelper(Context context) {
    }

    /**
     * STAND-IN for the purchase analytics event, as logAddedToCartEvent: written to the debug log.
     */
    public void logPurchasedEvent(Context context, int numItems, String contentType, String contentId, String currency, double price) {
        Utility.debugger("purchase: " + numItems + " " + contentType + " order " + contentId + " " + price + " " + currency);
    }

    /**
     * The screen size in pixels as "widthxheight".
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public boolean check_Internet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Frees memory when less than a tenth of the heap is left.
     */
    public void checkMemoryHeap() {
        Runtime runtime = Runtime.getRuntime();
        long free = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
        if (free < runtime.maxMemory() / 10) {
            freeMemory();
        }
    }

    /**
     * STAND-IN for the added-to-cart analytics event: the analytics host (an app-events service
     * that needs the store's app id) can't be had here, so the event only goes to the debug log.
     */
    public void logAddedToCartEvent(Context context, String contentId, String contentType, String currency, double price) {
        Utility.debugger("added to cart: " + contentType + " " + contentId + " " + currency + " " + price);
    }
}
