/*
 * Fetches a user's orders and maps the JSON reply onto GetOrderDetailsData with Gson.
 * fetchMyOrders stores the context, builds a MyOrdersInfo request and calls sendUrl, which first
 * checks connectivity through check_Internet. A null result means failure. The public isNetError
 * and isOtherError flags then tell callers whether the network was down or the request or parsing
 * failed.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.MyOrdersInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;

import org.json.JSONObject;

/**
 * This class used to get the order details of an user
 */

public class FetchMyOrderService {

    public boolean isNetError = false;
    public boolean isOtherError = false;

    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;
    Context context;
    Gson gson;

    /**
     * Needs context to be set, which fetchMyOrders does before it calls sendUrl; called earlier,
     * this throws on the null context. isNetError is set to match the answer.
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


    public GetOrderDetailsData fetchMyOrders(Context mContext, String mallid, String userId) {

        this.context = mContext;
        MyOrdersInfo info = new MyOrdersInfo(mallid,userId);


        JSONObject obj = new RequestFactory().getFinalRequestObject(info);

        String url = AllURL.NEW_CRM1_URL + Tags.GetAllOrdersWebservice;

        Utility.debugger("jvs myorder URL...."+url);

        // The cast holds because the object passed in is a GetOrderDetailsData; a null from
        // sendUrl passes through.
        GetOrderDetailsData result = (GetOrderDetailsData) sendUrl(url, obj, new GetOrderDetailsData());

        return result;
    }

    /**
     * Returns null when offline or when any step throws. The object passed in supplies only its
     * class, and Gson returns a new instance of it. isOtherError is reset on each call, while
     * isNetError comes from check_Internet.
     */
    public Object sendUrl(String url, JSONObject obj, Object object) {
        isOtherError = false;
        if (check_Internet()) {

            try {
                gson = new Gson();

                JSONObject json = HttpConnector.getJSONObject(url, obj);

                Utility.debugger("jvs myorder requestObject...." + obj);
                Utility.debugger("jvs myorder response...." + json);

                object = gson.fromJson(json.toString(), object.getClass());
                return object;

            } catch (Exception e) {
                isOtherError = true;
                e.printStackTrace();
            }
        }
        return null;
    }
}
