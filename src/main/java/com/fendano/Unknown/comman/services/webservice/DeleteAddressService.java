/*
 * Deletes a saved address through a web service. deleteAddress has generateRequestJSON wrap the
 * email, user id and address id in a DeleteAddressInfo via RequestFactory, and posts it with
 * sendRequest. It then copies data.status and data.msg from the reply into a ServerResponseVO,
 * with the whole reply as its data. The status is passed on as the server's text and is not
 * checked here, so the caller decides whether the delete worked.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.DeleteAddressInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteAddressService {

    /**
     * Never throws. A null reply or any exception returns the response as far as it was filled.
     * For example, a reply with data.status but no data.msg returns that status with no message
     * and no data.
     */
    public ServerResponseVO deleteAddress(Context ctx, String webservice_url, String email, String userId, String addressId) {

        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject requestObject = generateRequestJSON(email, userId, addressId);
            Utility.debugger("jvs jvs view URL " + webservice_url);
            JSONObject responseJSON = sendRequest(webservice_url, requestObject, ctx);
            Utility.debugger("jvs responseJSON deleteAddress " + responseJSON);
            if (responseJSON != null) {
                serverResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                serverResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
                // The raw reply is stored, so callers read any further fields from the JSONObject
                // themselves.
                serverResponseVO.setData(responseJSON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return serverResponseVO;
    }

    public JSONObject generateRequestJSON(String email, String userId, String addressId) {
        RequestFactory factory = new RequestFactory();
        JSONObject requestObject = factory.getFinalRequestObject(new DeleteAddressInfo(email, userId, addressId));
        return requestObject;
    }

    /**
     * Logs the request, then logs the kind of any failure and rethrows it unchanged. The catch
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
