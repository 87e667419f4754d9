/*
 * Logs a user in. generateRequestJSON packs the consumer key and secret, email, password, user
 * type, fcmid and device info into a LoginUserInfo request through RequestFactory, and sendRequest
 * posts it. fetchLoginUserInformation then copies the reply's status, message and optional
 * password flag into a ServerResponseVO. Errors are swallowed, and the VO is returned as filled so
 * far.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.LoginUserInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchLoginUserInfoService {


    /**
     * Reads data.status, then data.msg, then data.password_available. A missing status or msg
     * throws to the catch, so a reply lacking "msg" yields a VO with status set but no message and
     * no data. A null reply leaves the VO empty.
     */
    public ServerResponseVO fetchLoginUserInformation(Context mContext, String mStringURL, String qes_consumer_key, String qes_consumer_secret, String email, String user_password, String usertype, String fcmid, String device_info) {

        ServerResponseVO mServerResponseVO = new ServerResponseVO();
        JSONObject mResponseJSON = null;

        try {

            JSONObject mRequestObject = generateRequestJSON(qes_consumer_key, qes_consumer_secret, email, user_password, usertype, fcmid, device_info);
            mResponseJSON = sendRequest(mStringURL, mRequestObject, mContext);
            Utility.debugger("jvs responseJSON fetchLoginUserInformation " + mResponseJSON);

            if (mResponseJSON != null) {
                mServerResponseVO.setStatus(mResponseJSON.getJSONObject("data").getString("status"));
                mServerResponseVO.setMsg(mResponseJSON.getJSONObject("data").getString("msg"));
                // password_available is optional; when it is absent, the VO's field is not
                // touched.
                if (mResponseJSON.getJSONObject("data").has("password_available")) {
                    mServerResponseVO.setPasswordavailable(mResponseJSON.getJSONObject("data").getString("password_available"));

                }
                // data holds the whole reply, including its "data" wrapper, not just the inner
                // object.
                mServerResponseVO.setData(mResponseJSON);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        return mServerResponseVO;
    }

    /**
     * Returns the RequestFactory form of LoginUserInfo; nothing is logged here.
     */
    public JSONObject generateRequestJSON(String qes_consumer_key, String qes_consumer_secret, String email, String user_password, String usertype, String fcmid, String device_info) {
        Object mObject = new LoginUserInfo(qes_consumer_key, qes_consumer_secret, email, user_password, usertype, fcmid, device_info);
        JSONObject mObj = new RequestFactory().getFinalRequestObject(mObject);

        return mObj;
    }

    ///***************************************** sendRequest *****************************************///
    public JSONObject sendRequest(String mStringURL, JSONObject mObject, Context mContext) throws IOException, JSONException {

        // Posts with HttpConnector.getJSONObject and rethrows each failure unchanged after logging
        // its type, leaving the handling to the caller; mContext is not read.
        JSONObject mainObject = null;


        try {
            // the request body holds the password, so only the URL is logged
            Utility.debugger("jvs URL req" + mStringURL);
            mainObject = HttpConnector.getJSONObject(mStringURL, mObject);

        } catch (MalformedURLException e) {
            Utility.debugger("MalformedURLException");
            e.printStackTrace();
            throw e;
        } catch (SocketTimeoutException se) {
            Utility.debugger("SocketTimeoutException");
            se.printStackTrace();
            throw se;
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
        return mainObject;

    }

}
