/*
 * Sends a verification request built from the user's email, phone number, user id, wallet flag,
 * request id, password and verification code, and maps the JSON reply into a ServerResponseVO.
 * fetchVerificationCode drives the flow. generateRequestJSON wraps the fields through
 * RequestFactory, and sendRequest passes the JSON to HttpConnector. The caller always gets a
 * non-null VO, which may be empty or partly filled when a step fails.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.VerifyCodeInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchVerificationCodeService {
    /**
     * Every failure, network or parse, is printed and swallowed here, so callers must check the
     * VO's status instead of expecting an exception. On failure the VO keeps whatever fields were
     * set before the throw.
     */
    public ServerResponseVO fetchVerificationCode(Context context, String url, String app_user_email, String app_user_phn_no, String qes_app_user_id, String is_wallet_flag,String request_id,String password, String verification_code) {
        ServerResponseVO vo = new ServerResponseVO();
        JSONObject requestObject;
        JSONObject responseObject;
        try {
            requestObject = generateRequestJSON(app_user_email, app_user_phn_no,qes_app_user_id,is_wallet_flag,request_id,password,verification_code);
            Utility.debugger("jvs verification URL..."+url);
            responseObject = sendRequest(url, requestObject, context);
            Utility.debugger("jvs responseJSON fetchVerificationCode..." + responseObject);
            // A null response leaves the VO with no fields set.
            if (responseObject != null) {
                vo.setStatus(responseObject.getJSONObject("data").getString("status"));
                vo.setMsg(responseObject.getJSONObject("data").getString("msg"));
                // password_available is optional; when it is absent the VO's value keeps its
                // default instead of causing a throw.
                if (responseObject.getJSONObject("data").has("password_available"))
                    vo.setPasswordavailable(responseObject.getJSONObject("data").getString("password_available"));
                // Although this line only logs, getJSONObject throws when data has no user object
                // and getString throws when user lacks is_active. In that case the catch skips
                // setData, while status, msg and password availability stay set.
                Utility.debugger("jvs is_Active..." + responseObject.getJSONObject("data").getJSONObject("user").getString("is_active"));
                vo.setData(responseObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * The argument order here must match the VerifyCodeInfo constructor; RequestFactory turns that
     * object into the final request JSON.
     */
    public JSONObject generateRequestJSON(String app_user_email, String app_user_phn_no, String qes_app_user_id, String is_wallet_flag,String request_id,String password, String verification_code) {

        RequestFactory factory = new RequestFactory();
        return factory.getFinalRequestObject(new VerifyCodeInfo(app_user_email, app_user_phn_no,qes_app_user_id,is_wallet_flag,request_id,password,verification_code));
    }


    /**
     * Each catch only logs a label for the exception type and rethrows the same exception, so the
     * caller sees it unchanged. The context argument is not used here.
     */
    public JSONObject sendRequest(String url, JSONObject requestJSONObject, Context context) throws IOException, JSONException  {
        JSONObject serverResponse = null;
        try {
            Utility.debugger("jvs fetchVerificationCode request..." + requestJSONObject.toString());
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
