/*
 * Removes one item from a user's cart through a web service. deleteCart has generateRequestJSON
 * wrap the email, user id, product id and item id in a DeleteCartInfo via RequestFactory, then
 * posts it with sendRequest. It copies data.status, data.msg and the whole reply into a
 * ServerResponseVO. The status string is forwarded as the server sent it, and deciding success is
 * left to the caller.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.DeleteCartInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCartService {

    /**
     * The four ids go to DeleteCartInfo in this order. All are Strings, so swapping two compiles
     * but sends the wrong values. Failures are not thrown: a null reply or exception returns the
     * response as far as it was filled.
     */
    public ServerResponseVO deleteCart(Context ctx, String webservice_url, String email, String userId, String productId, String itemId) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject requestObject = generateRequestJSON(email, userId, productId, itemId);
            Utility.debugger("jva deleteCart URL " + webservice_url);
            Utility.debugger("jvs requestJSON deleteCart " + requestObject);
            JSONObject responseJSON = sendRequest(webservice_url, requestObject, ctx);
            Utility.debugger("jvs responseJSON deleteCart " + responseJSON);
            if (responseJSON != null) {
                serverResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                serverResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
                // Storing the full reply lets callers read cart details the server may return
                // beyond status and msg.
                serverResponseVO.setData(responseJSON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return serverResponseVO;
    }

    public JSONObject generateRequestJSON(String email, String userId, String productId, String itemId) {
        RequestFactory factory = new RequestFactory();
        JSONObject requestObject = factory.getFinalRequestObject(new DeleteCartInfo(email, userId, productId, itemId));
        return requestObject;
    }

    /**
     * Logs the request, then rethrows any failure unchanged after logging its kind. The catch
     * blocks differ only in their label.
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
