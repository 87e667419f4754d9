/*
 * Sends a request id and a verification code to the given URL and turns the JSON reply into a
 * ServerResponseVO. fetchVerificationCode drives the flow. generateRequestJSON builds the payload
 * through RequestFactory, and sendRequest sends it via HttpConnector. Only status and msg are
 * copied out, and the whole reply is kept as the VO's data.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.VerifyLoginWithOtpInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchVerificationLoginWithOtp {
    /**
     * This method never throws. Any failure is printed, and the VO is returned as built so far, so
     * an unset status means the request or the parse did not succeed.
     */
    public ServerResponseVO fetchVerificationCode(Context context, String url, String requestId, String verification_code) {
        ServerResponseVO vo = new ServerResponseVO();
        JSONObject requestObject;
        JSONObject responseObject;
        try {
            requestObject = generateRequestJSON(requestId, verification_code);
            Utility.debugger("jvs verificationwithlogin URL..."+url);
            responseObject = sendRequest(url, requestObject, context);
            Utility.debugger("jvs responseJSON verificationwithlogin..." + responseObject);
            // Both status and msg must be present under data. If either is missing, getString
            // throws, the catch runs and setData is skipped; a missing msg still leaves status
            // set.
            if (responseObject != null) {
                vo.setStatus(responseObject.getJSONObject("data").getString("status"));
                vo.setMsg(responseObject.getJSONObject("data").getString("msg"));
                vo.setData(responseObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * Wraps the two values in a VerifyLoginWithOtpInfo, and RequestFactory produces the final
     * payload from it.
     */
    public JSONObject generateRequestJSON(String requestId, String verification_code) {

        RequestFactory factory = new RequestFactory();
        return factory.getFinalRequestObject(new VerifyLoginWithOtpInfo(requestId, verification_code));
    }


    /**
     * Logs the outgoing JSON, then lets HttpConnector do the exchange. Every catch logs the
     * exception type and rethrows it, so the exception reaches the catch in fetchVerificationCode.
     * The context argument is unused.
     */
    public JSONObject sendRequest(String url, JSONObject requestJSONObject, Context context) throws IOException, JSONException  {
        JSONObject serverResponse = null;
        try {
            Utility.debugger("jvs verificationwithlogin request..." + requestJSONObject.toString());
            serverResponse = HttpConnector.getJSONObject(url,requestJSONObject);//Process Request to server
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
