package com.fendano.Unknown.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.utils.Tags;

/**
 * Shows the web page that a home banner links to. The URL comes under Tags.URL_GENERAL.
 */
public class FragmentWebviewGeneral extends NonCartFragment {

    private View fragmentView = null;
    private WebView mWebView;

    public FragmentWebviewGeneral() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_webview_general, container, false);
        mWebView = fragmentView.findViewById(R.id.fragment_webview_general_webview);
        // Links inside the page open in this view rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getArguments().getString(Tags.URL_GENERAL));
        return fragmentView;
    }
}
