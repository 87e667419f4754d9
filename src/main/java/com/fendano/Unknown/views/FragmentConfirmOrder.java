/*
 * Shows the order confirmation screen after checkout. onCreate reads the order id, status texts,
 * success flag, item count, total and mode flags from the fragment arguments. onCreateView then
 * picks the thank-you text by mode: the cash-on-delivery thank-you, a server payment-status check,
 * or the plain title. When an order id is present it shows the id and message and logs a purchase
 * event; when the success flag is set it empties the user's cart for the stored supplier. The
 * payment check runs the inner task on a loader, which writes the shared field serverPaymentStatus
 * for onLoadFinished to read.
 */
package com.fendano.Unknown.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.db.helpers.DBService;
import com.fendano.Unknown.comman.loaders.LoaderTask;
import com.fendano.Unknown.comman.loaders.TaskExecutor;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.services.webservice.requestutils.FetchPaymentVerify;
import com.fendano.Unknown.comman.utils.CommonHelper;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.ui.FloatingViewService;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.ServerPaymentStatus;

@SuppressLint("DefaultLocale")
public class FragmentConfirmOrder extends CartFragments {

    public static final String FRAGMENT_ID = "28";

    public String mStringTitle = "";
    public String mStringMsg = "";
    public String mStringOrderId = "";
    public String mStringTotalItems = "";
    public String mStringCODSuccess = "";
    /**
     * Set from the arguments in onCreate; a missing key leaves false or 0.0, the Bundle defaults.
     */
    boolean mWasSuccessful;
    boolean mCodThankYou;
    double mTotalPrice;

    public Bundle mBundle;

    public MainActivity mainActivity;

    public View fragmentView = null;

    public SharedPreferences mSharedPreferencesSupplier, mSharedPreferencesCurrency;
    public String mStringSupplierId = "", mStringCurrency = "";

    public GetLanguageData.GetLanguage mGetLanguage;

    public TextView mTextViewOrderId, mTextViewConfirmEmail, mTextViewThankYou, mTextViewContinue;

    public PostParseGet mPostParseGet;

    /**
     * When true and the cash-on-delivery flag is not set, onCreateView blanks the thank-you text
     * and starts the payment-status loader.
     */
    boolean mBackEventWithApi = false;

    public CommonHelper mCommonHelper;

    public GetLoginData mGetLoginData;
    /**
     * Written by PaymentStatus.executeTask while the loader runs and read in onLoadFinished; stays
     * null if the request throws.
     */
    public ServerPaymentStatus serverPaymentStatus;

    public FragmentConfirmOrder() {
    }

    public static FragmentConfirmOrder newInstance() {

        return new FragmentConfirmOrder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be MainActivity, or a ClassCastException is thrown here.
        mainActivity = (MainActivity) getActivity();
        mCommonHelper = new CommonHelper();
        mPostParseGet = new PostParseGet(mainActivity);
        mGetLoginData = new GetLoginData();
        mGetLanguage = new GetLanguageData.GetLanguage();
        mBundle = getArguments();
        if (mBundle != null) {
            mStringOrderId = mBundle.getString(Tags.FINAL_ORDER_ID);
            mStringMsg = mBundle.getString("final_order_status_msg");
            mStringTitle = mBundle.getString("final_order_status_title");
            mWasSuccessful = mBundle.getBoolean("final_order_status_code", false);
            mStringCODSuccess = mBundle.getString("codsuccess");
            mCodThankYou = mBundle.getBoolean("codthankyou");
            mStringTotalItems = mBundle.getString("totalproducts");
            mTotalPrice = mBundle.getDouble("totalprice");
            mBackEventWithApi = mBundle.getBoolean("backeventwithapi");
            // Null texts become empty so the equalsIgnoreCase checks and string joins in
            // onCreateView can use them.
            if (mStringMsg == null) {
                mStringMsg = "";
            }
            if (mStringTitle == null) {
                mStringTitle = "";
            }
            if (mStringCODSuccess == null) {
                mStringCODSuccess = "";
            }
        }
    }

    @Override
    public void doWork() {
        onResumeData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_confirmation, container, false);
        // Replaces the empty language object made in onCreate; every label set below comes from
        // this one.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        mTextViewConfirmEmail = fragmentView.findViewById(R.id.fragment_confirmation_email);
        mTextViewThankYou = fragmentView.findViewById(R.id.fragment_confirmation_thankyou);
        mTextViewContinue = fragmentView.findViewById(R.id.fragment_confirmation_continue);
        mTextViewContinue.setText(mGetLanguage.getContinueshopping());
        mTextViewOrderId = fragmentView.findViewById(R.id.fragment_confirmation_order_id);
        mSharedPreferencesSupplier = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Activity.MODE_PRIVATE);
        mStringSupplierId = mSharedPreferencesSupplier.getString(Tags.TAG_SUP_ID, "");
        mSharedPreferencesCurrency = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", Activity.MODE_PRIVATE);
        mStringCurrency = mSharedPreferencesCurrency.getString("","");
        try {
            Utility.debugger("dbg in Confirm Order...");
            Utility.debugger("dbg in Confirm Order mStringOrderId..." + mStringOrderId);
            Utility.debugger("dbg in Confirm Order mStringMsg..." + mStringMsg);
            Utility.debugger("dbg in Confirm Order mStringTitle..." + mStringTitle);
            Utility.debugger("dbg in Confirm Order CODThankYou..." + mCodThankYou);
            Utility.debugger("dbg in Confirm Order mStringCODSuccess..." + mStringCODSuccess);
            Utility.debugger("dbg in Confirm Order wasSuccesful..." + mWasSuccessful);
        } catch (Exception e) {
        }

        // The login data supplies the user id for the cart deletion and the email for the
        // payment-status request.
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);

        // The cash-on-delivery flag wins over the back-event flag; the title is shown only when
        // neither is set.
        if(mCodThankYou) {
            mTextViewThankYou.setText(mGetLanguage.getThankyou() + "\n" + mStringCODSuccess);
        }
        else if(mBackEventWithApi){
            mTextViewThankYou.setText("");
            mTextViewConfirmEmail.setVisibility(View.GONE);
            // The thank-you text stays empty unless the loader's result matches in onLoadFinished.
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PayementStatus();
                }
            });

        }
        else{
            mTextViewThankYou.setText(mStringTitle);
        }
        // A blank or all-space order id hides the order label and shows only the message. For
        // order id 105, the label is the language text with "%1$s" replaced by dynamic_val
        // formatted with 105.
        if (!mStringOrderId.trim().equalsIgnoreCase("")) {
            Utility.debugger("dbg in if Confirm Order mStringOrderId..." + mStringOrderId);
            mTextViewOrderId.setVisibility(View.VISIBLE);
            mTextViewOrderId.setText(mGetLanguage.getStryourorder().replace("%1$s",
                    getString(R.string.dynamic_val,mStringOrderId)));
            // With a title the message is shown alone; without one, the language's
            // thank-you-for-order text follows it after a space.
            if(!mStringTitle.equalsIgnoreCase("")) {
                mTextViewConfirmEmail.setText(mStringMsg);
            }
            else {
                if (mStringCODSuccess.equalsIgnoreCase("")) {
                    mTextViewConfirmEmail.setText(mStringMsg +" "+ mGetLanguage.getThankyoufororder());
                }
                else {
                    mTextViewConfirmEmail.setText(mStringMsg +" "+ mGetLanguage.getThankyoufororder());
                }
            }
            // Integer.parseInt needs the totalproducts argument to be a decimal integer string
            // such as "3".
            mCommonHelper.logPurchasedEvent(mainActivity, Integer.parseInt(mStringTotalItems), "Product", mStringOrderId, mStringCurrency, mTotalPrice);
        } else {
            Utility.debugger("dbg in else Confirm Order mStringOrderId..." + mStringOrderId);
            mTextViewOrderId.setVisibility(View.GONE);
            mTextViewOrderId.setText("");
            mTextViewConfirmEmail.setText(mStringMsg);
        }

        /* update Data base */
        if (mWasSuccessful) {

            // The cart rows are deleted for this user and the supplier id read from preferences,
            // and the badge is set to 0 to match.
            DBService mdbService = new DBService();
            mdbService.deleteAllCartItem(mainActivity, mGetLoginData.getData().getUser().qes_app_user_id, mStringSupplierId);
            mainActivity.updateCartCount(0);
        }
        mTextViewContinue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the shared static order id before the fragments are removed, so the home
                // screen starts without it.
                Tags.FINAL_ORDER_ID = "";
                mainActivity.RemoveAllFragment();
                Fragment fragmentHomeNewTheme = new FragmentHomeNewTheme();
                Bundle bundle=new Bundle();
                // The home fragment gets a true flag stored under the app-name string as its key.
                bundle.putBoolean(getString(R.string.app_name),true);
                fragmentHomeNewTheme.setArguments(bundle);
                mainActivity.addFragment(fragmentHomeNewTheme, false,
                        FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME_NEW_THEME);
            }
        });
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResumeData also runs from doWork; both paths hide the options layout and the keyboard.
        onResumeData();
        // The floating view service is stopped on every resume of this screen.
        mainActivity.stopService(new Intent(mainActivity, FloatingViewService.class));
        mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
    }

    public void onResumeData() {
        mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
        mCommonHelper.hideKeyboard(mainActivity);

        Utility.debugger("dbg in On Resume Confirm Order...");
    }
    public void PayementStatus(){
        // restartLoader with id 0 drops any earlier loader with that id, so each call runs a fresh
        // PaymentStatus task.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                // The task's return value is not used; the status reaches onLoadFinished through
                // serverPaymentStatus.
                return new LoaderTask<>(mainActivity,new PaymentStatus(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {

                // isAdded skips the views if the fragment was detached while the request ran. The
                // loader is destroyed so the same result is not delivered again.
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);

                    // Only status "1" together with order status "Pending" changes the text; a
                    // failed check (no answer) leaves it blank.
                    if (serverPaymentStatus != null && serverPaymentStatus.getStatus().equalsIgnoreCase("1") && serverPaymentStatus.getOrder_status().equalsIgnoreCase("Pending")) {
                        mTextViewThankYou.setText("Order payment is "+serverPaymentStatus.getOrder_status());

                    }

                }

            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }



    /**
     * As an inner class it reads the fragment's order id and login data and writes its
     * serverPaymentStatus.
     */
    public class PaymentStatus extends TaskExecutor {

        protected PaymentStatus(final Context mContext, Bundle myBundle) {
            super(mContext, myBundle);

        }

        @Override
        protected Object executeTask() {
            // Any exception is printed and leaves serverPaymentStatus as it was, so onLoadFinished
            // changes nothing.
            try {
            FetchPaymentVerify fetchPaymentVerify=new FetchPaymentVerify();
             serverPaymentStatus=fetchPaymentVerify.cancelOrders(getActivity(),mStringOrderId,mGetLoginData.getData().getUser().getApp_user_email());
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }
    }
}
