/*
 * Background service that cancels one order per intent. Each intent carries an order id under
 * "order_id". onHandleIntent reloads the stored user through PostParseGet and passes that id with
 * the user's email to FetchPaymentVerify.cancelOrders. IntentService runs the intents on a worker
 * thread, one at a time.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.webservice.requestutils.FetchPaymentVerify;
import com.fendano.Unknown.comman.utils.Tags;

public class CancelOrderIntentService extends IntentService {
    public static final String EXTRA_REQUEST_STRING = "order_id";
    PostParseGet userDataLoader;
    SharedPreferences preferences;
    GetLoginData loginData;

    public CancelOrderIntentService() {
        super(CancelOrderIntentService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loginData = new GetLoginData();
        userDataLoader = new PostParseGet(this);
        preferences = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, Context.MODE_PRIVATE);
    }

    /**
     * Cancels the order passed in the intent for the logged-in user.
     *
     * @param intent carries the order id
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // The user is reloaded for every intent, replacing the object made in onCreate. When no
        // user data or no user is stored, the intent is dropped silently, and so is any exception
        // from the cancel call.
        loginData = userDataLoader.getUserDataObj(this);
        if (loginData != null)
            try {
                if (loginData.getData() != null && loginData.getData().getUser() != null) {
                    new FetchPaymentVerify()
                            .cancelOrders(this, intent.getStringExtra(EXTRA_REQUEST_STRING), loginData.getData().getUser().getApp_user_email());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

    }


}
