/*
 * Sends a request id and user id to the cancel-order endpoint and parses the reply with Gson into
 * GetOrderDetailsData. cancelOrders stores the context, builds the payload and calls sendUrl.
 * sendUrl first asks check_Internet about connectivity. The public isNetError and isOtherError
 * flags tell the caller why a null result came back.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.FetchPaymentInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;

import org.json.JSONObject;

public class Fetchverifypayment {
    Context context;
    public boolean isNetError = false;
    public boolean isOtherError = false;
    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;
    Gson gson;

    /**
     * Sets context, which check_Internet needs, so it must run before sendUrl; calling sendUrl
     * first on a new instance leaves context null when check_Internet reads it.
     */
    public GetOrderDetailsData cancelOrders(Context con, String request_id, String user_id) {
        context = con;
        FetchPaymentInfo requestInfo = new FetchPaymentInfo(request_id, user_id);
        JSONObject requestObject;
        RequestFactory factory = new RequestFactory();
        requestObject = factory.getFinalRequestObject(requestInfo);
        Utility.debugger("jvs cancel order req....." + requestObject.toString());
        String url = AllURL.NEW_CRM1_URL + Tags.CancelOrderWebservice;
        Utility.debugger("jvs cancel order url....." + url);
        GetOrderDetailsData res = (GetOrderDetailsData) sendUrl(url, requestObject, new GetOrderDetailsData());
        return res;
    }

    /**
     * The passed object is used only for its class, and Gson creates a new instance of that class.
     * The result is null when there is no connection (isNetError true) or when sending or parsing
     * fails (isOtherError true).
     */
    public Object sendUrl(String url, JSONObject json_req, Object responseObject) {
        isOtherError = false;
        JSONObject response = null;
        if (check_Internet()) {
            try {
                gson = new Gson();
                // get response From server
                response = HttpConnector.getJSONObject(url, json_req);
                // If HttpConnector returns null, toString throws here, and that is handled like
                // any other failure.
                responseObject = gson.fromJson(response.toString(), responseObject.getClass());
                Utility.debugger("jvs cancel order responseObject....." + response.toString());
            } catch (Exception e) {
                isOtherError = true;
                e.printStackTrace();
                responseObject = null;
            }
        } else {
            responseObject = null;
        }
        return responseObject;
    }

    /**
     * Sets isNetError as a side effect. A network that is still connecting counts as available.
     */
    public boolean check_Internet() {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            isNetError = false;
            return true;
        } else {
            isNetError = true;
            return false;
        }
    }
}
