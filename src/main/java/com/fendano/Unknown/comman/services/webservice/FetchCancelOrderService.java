/*
 * Sends a cancel-order request for one order and maps the server's JSON reply onto a
 * GetOrderDetailsData object with Gson. cancelOrders stores the caller's Context, builds the
 * request body with RequestFactory and passes it to sendUrl. sendUrl first asks check_Internet
 * about connectivity and posts only if a network is up. Failures are not thrown: the result is
 * null, and the public flags isNetError and isOtherError tell which case occurred, so read them
 * right after each call.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.CancelOrderInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;

import org.json.JSONObject;

public class FetchCancelOrderService {

    /**
     * Refreshed by check_Internet on every sendUrl call; true means no request was sent at all.
     */
    public boolean isNetError = false;
    public boolean isOtherError = false;

    Gson gson;
    Context context;
    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;


    public GetOrderDetailsData cancelOrders(Context context, String order_id, String app_user_id, String app_email, String password, String OrderCancelRemarks) {

        this.context = context;
        CancelOrderInfo cancelOrderInfo = new CancelOrderInfo(order_id, app_user_id, app_email, password, OrderCancelRemarks);
        RequestFactory requestFactory = new RequestFactory();
        JSONObject finalReqObject = requestFactory.getFinalRequestObject(cancelOrderInfo);

        Utility.debugger("jvs cancel order req....." + finalReqObject.toString());

        String cancelOrderUrl = AllURL.NEW_CRM1_URL + Tags.CancelOrderWebservice;
        Utility.debugger("jvs cancel order url....." + cancelOrderUrl);

        GetOrderDetailsData cancelOrderData = new GetOrderDetailsData();
        // The fresh instance only gives Gson its runtime class; the parsed object, or null,
        // replaces it.
        cancelOrderData = (GetOrderDetailsData) sendUrl(cancelOrderUrl, finalReqObject, cancelOrderData);

        return cancelOrderData;
    }

    /**
     * Needs the context field set first, as cancelOrders does before calling sendUrl; this call
     * sits outside sendUrl's try block, so errors here never become isOtherError.
     */
    public boolean check_Internet() {
        //Check if network available or not
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            isNetError = false;
            return true;
        }

        isNetError = true;
        return false;
    }


    public Object sendUrl(String url, JSONObject finalReqObject, Object jsonObject) {

        JSONObject jsonObj = null;
        Object responseObject = null;
        // Cleared on each call so a failure from an earlier request does not linger into this one.
        isOtherError = false;

        //If internet is there
        if (check_Internet()) {
            try {
                gson = new Gson();
                // send request And getting response from server
                jsonObj = HttpConnector.getJSONObject(url, finalReqObject);
                // A null reply, or one that does not fit the target class, throws here and lands
                // in the catch, leaving responseObject null.
                responseObject = gson.fromJson(jsonObj.toString(), jsonObject.getClass());

                Utility.debugger("jvs cancel order responseObject....." + jsonObj.toString());
            } catch (Exception ex) {
                isOtherError = true;
                ex.printStackTrace();
            }
        }

        return responseObject;
    }


}
