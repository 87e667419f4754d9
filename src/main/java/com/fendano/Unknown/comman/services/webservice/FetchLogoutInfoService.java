/*
 * Logs out a device and records what the server returns. generateRequestJSON wraps deviceId in a
 * LogoutInfo request, and sendRequest posts it. fetchLogoutInformation copies status, msg,
 * qes_app_user_id, is_active and the optional guest_login and group_id into a ServerResponseVO. A
 * returned group_id is also saved to SharedPreferences for other code to read. Errors are
 * swallowed, and the VO is returned as filled so far.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.LogoutInfo;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchLogoutInfoService {

    /**
     * Fields are read in order, and the first missing required key stops the rest. A reply without
     * "is_active" leaves status, msg and qes_app_user_id set but no guest_login, group_id or data,
     * and the stored group id unchanged.
     */
    public ServerResponseVO fetchLogoutInformation(Context mContext, String mStringURL, String deviceId) {
        ServerResponseVO mServerResponseVO = new ServerResponseVO();
        JSONObject mResponseJSON = null;

        try {

            JSONObject mRequestObject = generateRequestJSON(deviceId);
            Utility.debugger("jvs logout url.." + mStringURL);
            Utility.debugger("jvs logout request.." + mRequestObject);
            mResponseJSON = sendRequest(mStringURL, mRequestObject, mContext);
            Utility.debugger("jvs Logout response.." + mResponseJSON);

            if (mResponseJSON != null) {
                mServerResponseVO.setStatus(mResponseJSON.getJSONObject("data").getString("status"));
                mServerResponseVO.setMsg(mResponseJSON.getJSONObject("data").getString("msg"));
                mServerResponseVO.setQes_app_user_id(mResponseJSON.getJSONObject("data").getString("qes_app_user_id"));
                mServerResponseVO.setIs_active(mResponseJSON.getJSONObject("data").getString("is_active"));
                if (mResponseJSON.getJSONObject("data").has("guest_login")) {
                    mServerResponseVO.setGuest_login(mResponseJSON.getJSONObject("data").getString("guest_login"));
                }
                // The group id is saved only when the key is present, so an absent group_id leaves
                // any earlier saved value in place.
                if (mResponseJSON.getJSONObject("data").has("group_id")) {
                    mServerResponseVO.setGroup_id(mResponseJSON.getJSONObject("data").getString("group_id"));
                    SharedPreferences mPreferences = mContext.getSharedPreferences(Tags.TAG_GROUP_ID_WITH_GET_METHOD, Context.MODE_PRIVATE);
                    SharedPreferences.Editor mEditor = mPreferences.edit();
                    mEditor.putString(Tags.GROUP_ID_GET_METHOD, mResponseJSON.getJSONObject("data").getString("group_id"));
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so later reads in this process see the new value.
                    mEditor.apply();
                }
                // Set last, so data is present only when every step above succeeded.
                mServerResponseVO.setData(mResponseJSON);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        return mServerResponseVO;
    }

    /**
     * LogoutInfo carries only the device id; RequestFactory builds the final request JSON from it.
     */
    public JSONObject generateRequestJSON(String deviceId) {
        Object mObject = new LogoutInfo(deviceId);
        JSONObject mObj = new RequestFactory().getFinalRequestObject(mObject);

        return mObj;
    }

    ///***************************************** sendRequest *****************************************///
    public JSONObject sendRequest(String mStringURL, JSONObject mObject, Context mContext) throws IOException, JSONException {

        // Logs the request body, posts it with HttpConnector.getJSONObject and rethrows each
        // failure unchanged after logging its type; mContext is not read.
        JSONObject mainObject = null;
        try {
            Utility.debugger("jvs URL req" + mObject.toString());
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
