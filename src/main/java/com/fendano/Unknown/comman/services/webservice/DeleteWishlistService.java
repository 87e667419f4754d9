/*
 * Removes a product from a user's wishlist through a web service. deleteWishlist has
 * generateRequestJSON wrap the email, user id and product id in a DeleteWishlistInfo via
 * RequestFactory, then posts it with sendRequest. The reply's data.status and data.msg are copied
 * into a ServerResponseVO together with the whole reply. The status is not checked here, so
 * callers compare it themselves to tell success from failure.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.DeleteWishlistInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteWishlistService {
    /**
     * Holds no state, so one instance can serve any number of calls.
     */
    public DeleteWishlistService() {
    }

    /**
     * Never throws. A null reply gives an empty response, and an exception keeps the fields set
     * before it. For example, a reply whose data has a status but no msg returns only the status.
     */
    public ServerResponseVO deleteWishlist(Context ctx, String webservice_url, String email, String userId, String productId) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject requestObject = generateRequestJSON(email, userId, productId);
            Utility.debugger("jvs deleteWishlist URL " + webservice_url);

            JSONObject responseJSON = sendRequest(webservice_url, requestObject, ctx);
            Utility.debugger("jvs responseJSON deleteWishlist " + responseJSON);
            if (responseJSON != null) {
                serverResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                serverResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
                // The raw reply is stored for callers that need fields other than status and msg.
                serverResponseVO.setData(responseJSON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return serverResponseVO;
    }

    public JSONObject generateRequestJSON(String email, String userId, String productId) {
        RequestFactory factory = new RequestFactory();
        JSONObject requestObject = factory.getFinalRequestObject(new DeleteWishlistInfo(email, userId, productId));
        return requestObject;
    }

    /**
     * Logs the request, then logs the kind of any failure and rethrows it unchanged. The separate
     * catch blocks differ only in the logged label.
     */
    public JSONObject sendRequest(String webservice_url, JSONObject requestJSON, Context ctx) throws IOException, JSONException {
        JSONObject responseJSON = null;
        try {
            Utility.debugger("jvs URL req" + requestJSON.toString());
            responseJSON = HttpConnector.getJSONObject(webservice_url, requestJSON);
        } catch (MalformedURLException e) {
            Utility.debugger("MalformedURLException");
            e.printStackTrace();
            throw e;
        } catch (SocketTimeoutException e) {
            Utility.debugger("SocketTimeoutException");
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            Utility.debugger("IOException");
            e.printStackTrace();
            throw e;
        } catch (JSONException e) {
            Utility.debugger("JSONException");
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            Utility.debugger("Exception");
            e.printStackTrace();
            throw e;
        }
        return responseJSON;
    }
}
