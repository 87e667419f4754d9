/*
 * Shows a payment URL in a WebView with JavaScript on, and can cancel the pending order through a
 * loader. cancelOrder copies the global order number into mStringOrderId and runs
 * CancelOrderExecutor in the background. When that finishes, it clears the global number and opens
 * FragmentConfirmOrder with the order id, the getTransactionabort text and the totals taken from
 * this fragment's own arguments.
 */
package com.fendano.Unknown.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.loaders.LoaderTask;
import com.fendano.Unknown.comman.loaders.TaskExecutor;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.webservice.Fetchverifypayment;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.controllers.MainActivity;

/**
 * The payment page of an online order (the URL under the app_name argument, served by the store).
 * Backing out of it cancels the unpaid order, Tags.FINAL_ORDER_NUMBER, and shows the order with
 * its payment status.
 */
public class FragmentPaymentWebview extends CartFragments {

    MainActivity mainActivity;
    GetLanguageData.GetLanguage mGetLanguage;
    PostParseGet mPostParseGet;
    GetLoginData userResponse;
    View fragmentView;
    WebView mWebView;
    /**
     * Order id used by the cancel request and the confirmation; cancelOrder sets it from
     * Tags.FINAL_ORDER_NUMBER, and that global is cleared once the request ends.
     */
    String mStringOrderId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_payment_webview, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        userResponse = mPostParseGet.getUserDataObj(mainActivity);
        mWebView = fragmentView.findViewById(R.id.fragment_payment_webview_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getArguments().getString(getString(R.string.app_name)));
        return fragmentView;
    }

    /**
     * Called by MainActivity on back while an order number is set.
     */
    public void cancelOrder() {
        // Copied first because onLoadFinished empties the global; after that, only this field
        // still holds the id for the request and the bundle.
        mStringOrderId = Tags.FINAL_ORDER_NUMBER;
        // restartLoader instead of initLoader, so a second call sends a new request instead of
        // reusing a finished loader.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new CancelOrderExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // The result is dropped if the fragment has left its activity; the loader is
                // destroyed so the finished result is not delivered again.
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    Tags.FINAL_ORDER_NUMBER = "";
                    // The store's cart became this order, so the local cart goes too
                    // (final_order_status_code); the confirmation asks for the payment status.
                    Fragment fragmentConfirmOrder = new FragmentConfirmOrder();
                    Bundle bundle = new Bundle();
                    bundle.putString(Tags.FINAL_ORDER_ID, mStringOrderId);
                    bundle.putString("final_order_status_msg", mGetLanguage.getTransactionabort());
                    bundle.putBoolean("final_order_status_code", true);
                    bundle.putBoolean("backeventwithapi", true);
                    // The totals are passed on unchanged from the arguments this fragment was
                    // opened with.
                    bundle.putString("totalproducts", getArguments().getString("totalproducts"));
                    bundle.putDouble("totalprice", getArguments().getDouble("totalprice"));
                    fragmentConfirmOrder.setArguments(bundle);
                    mainActivity.addFragment(fragmentConfirmOrder, true,
                            FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_CONFIRMORDER);
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    public class CancelOrderExecutor extends TaskExecutor {

        protected CancelOrderExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            // A failed cancel request is only logged; onLoadFinished still clears the order number
            // and opens the confirmation.
            try {
                new Fetchverifypayment().cancelOrders(mainActivity, mStringOrderId,
                        userResponse.getData().getUser().getQes_app_user_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nothing is returned; the loader callback does not read a result.
            return null;
        }
    }
}
