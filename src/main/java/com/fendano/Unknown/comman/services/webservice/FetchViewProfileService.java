/*
 * Asks the server for a user's profile by user id and returns the reply as a ServerResponseVO.
 * fetchViewProfileInfo builds the payload with generateRequestJSON and sends it with sendRequest.
 * It then copies status and msg plus the optional password_available and sms_country fields, and
 * keeps the full JSON as data.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.ViewProfileInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchViewProfileService {
    /**
     * Returns a non-null VO in every case. Exceptions from building, sending or parsing are
     * printed and swallowed, leaving only the fields set before the failure.
     */
    public ServerResponseVO fetchViewProfileInfo(Context context, String url, String qes_app_user_id) {
        ServerResponseVO vo = new ServerResponseVO();
        JSONObject requestObject;
        JSONObject responseObject;
        try {
            requestObject = generateRequestJSON(qes_app_user_id);
            Utility.debugger("jvs jvs view URL " + url);
            responseObject = sendRequest(url, requestObject, context);
            Utility.debugger("jvs responseJSON fetchViewProfileInfo " + responseObject);
            if (responseObject != null) {
                vo.setStatus(responseObject.getJSONObject("data").getString("status"));
                vo.setMsg(responseObject.getJSONObject("data").getString("msg"));
                // Both optional keys are checked with has before they are read, so a reply without
                // them still reaches setData, and their VO values keep their defaults. For
                // example, data holding status, msg and sms_country gives a VO with status, msg
                // and the SMS country but no password availability.
                if (responseObject.getJSONObject("data").has("password_available"))
                    vo.setPasswordavailable(responseObject.getJSONObject("data").getString("password_available"));
                if (responseObject.getJSONObject("data").has("sms_country"))
                    vo.setSmscountry(responseObject.getJSONObject("data").getString("sms_country"));
                vo.setData(responseObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * Wraps the single user id in a ViewProfileInfo and lets RequestFactory produce the final
     * request JSON.
     */
    public JSONObject generateRequestJSON(String qes_app_user_id) {
        RequestFactory factory = new RequestFactory();
        return factory.getFinalRequestObject(new ViewProfileInfo(qes_app_user_id));

    }


    /**
     * The context argument is unused. Each catch branch logs a label naming the exception type and
     * rethrows the exception, so this behaves like a plain HttpConnector.getJSONObject call with
     * logging.
     */
    public JSONObject sendRequest(String url, JSONObject requestJSONObject, Context context) throws IOException, JSONException  {
        JSONObject serverResponse = null;
        try {
            Utility.debugger("jvs URL req" + requestJSONObject.toString());
            serverResponse = HttpConnector.getJSONObject(url, requestJSONObject);//Process Request to server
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
        return serverResponse;
    }
}
