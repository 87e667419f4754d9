package com.fendano.Unknown.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendano.Unknown.R;

/**
 * A web page (its URL under the app_name argument) shown in the app: the store's social pages and
 * external about pages.
 */
public class FragmentYoutubeWebview extends NonCartFragment {

    WebView mWebView;
    String mStringUrl = "";
    private View fragmentView = null;

    @Override
    public void doWork() {
        super.doWork();
        onResumeData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStringUrl = getArguments().getString(getString(R.string.app_name), "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_youtube_webview, container, false);
        mWebView = fragmentView.findViewById(R.id.fragment_youtube_webview_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links on the page open here too, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(mStringUrl);
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }
}
