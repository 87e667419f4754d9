/*
 * Inflates a layout and reads the device's ANDROID_ID, and defines a WebViewClient that keeps link
 * navigation inside the WebView. After each page finishes loading, the client writes the device
 * id, device type and push token into three page fields found by element id. A nested class
 * exposes one method that page JavaScript can call, and that method only logs the HTML it
 * receives.
 */
package com.fendano.Unknown.views;

import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.controllers.MainActivity;

public class FragmentComingSoon extends NonCartFragment {
    MainActivity mainActivity;
    private View fragmentView = null;
    private String mStringAndroidId = "";

    @Override
    public void doWork() {
        super.doWork();
        onResumeData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.test_layout, container, false);
        // Read here, so a page that finishes loading before onCreateView has run gets an empty
        // string.
        mStringAndroidId = Settings.Secure.getString(mainActivity.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        return fragmentView;
    }

    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Utility.debugger("jvs shouldOverrideUrlLoading");
            view.loadUrl(url);
            // The URL is loaded above, so returning true keeps the WebView from loading it again.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Utility.debugger("jvs url " + url);
            // The three assignments run as one script, so if the first element is missing,
            // getElementById returns null and the later fields are not set.
            view.loadUrl("javascript:document.getElementById('api_device_id').value='" + mStringAndroidId
                    + "';document.getElementById('api_device_type').value='" + Tags.AppDeviceType +
                    "';document.getElementById('api_device_token').value='" + Tags.mStringGCMID + "'");
        }

    };

    public class WebAppInterface {
        @JavascriptInterface
        public void processHTML(String html) {
            Utility.debugger("jvs get toast..." + html);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called from doWork; it has nothing to refresh.
     */
    public void onResumeData() {
    }
}
