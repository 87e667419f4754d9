/*
 * Deletes a user's stored bank entry through a web service. deletebankdata builds the request from
 * the user id and bank id with generateRequestJSON and RequestFactory, logs the URL and request,
 * and posts it through sendRequest. It then copies data.status, data.msg and the whole reply into
 * a ServerResponseVO. The status text is not interpreted here, so the caller must compare it to
 * decide whether the delete succeeded.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.DeleteBankInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteBankInfoService {
    /**
     * Never throws. A null reply leaves the response empty. An exception keeps whatever was set
     * before it, so a reply with a status but no msg returns only the status.
     */
    public ServerResponseVO deletebankdata(Context ctx, String WEBSERVICE_URL, String userId,
                                           String bankId) {

        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject requestJSON = generateRequestJSON(userId, bankId);
            Utility.debugger("jvs Delete bank url...." + WEBSERVICE_URL);

            Utility.debugger("jvs Delete bank request...." + requestJSON);
            JSONObject responseJSON = sendRequest(WEBSERVICE_URL, requestJSON, ctx);
            Utility.debugger("jvs Delete bank responseJSON..." + responseJSON);
            if (responseJSON != null) {
                serverResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                serverResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
                // The whole reply is kept so that callers can read any extra fields it carries.
                serverResponseVO.setData(responseJSON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return serverResponseVO;
    }

    public JSONObject generateRequestJSON(String userId, String bankId) {
        RequestFactory factory = new RequestFactory();
        JSONObject requestObject = factory.getFinalRequestObject(new DeleteBankInfo(userId, bankId));
        return requestObject;
    }

    /**
     * Posts the JSON and rethrows every failure after logging its kind. The separate catch blocks
     * change only the logged label, not the behaviour.
     */
    public JSONObject sendRequest(String webservice_url, JSONObject requestJSON, Context ctx) throws IOException,
            JSONException {
        JSONObject responseJSON = null;
        try {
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
