package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.GetUserloginWithOtp;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to fetch User details and send it to server.
 */
public class FetchUserLoginWithOtp {


    /**
     * Sets user info request.
     *
     * @param context the context
     * @param mUrl    url
     * @param mStringContactNumber  mobileno
     * @param mStringOtp otp
     * @param mStringNameDeviceId deviceid
     * @param mStringNameAppVersion appversion
     * @return the server response
     */
    public ServerResponseVO UesrLoginOtp(Context context, String mUrl, String mStringContactNumber, final String mStringOtp, final String mStringNameDeviceId, final String mStringNameAppVersion) {
        // The response object exists before the try, so a value is always returned, even when the
        // request fails.
        ServerResponseVO mServerResponseVO = new ServerResponseVO();
        JSONObject responseJSON;
        try {
            // The argument order must match the GetUserloginWithOtp constructor: contact number,
            // otp, device id, app version.
            JSONObject requestJSON =generateRequestJSON(mStringContactNumber,mStringOtp,mStringNameDeviceId,mStringNameAppVersion);
            Utility.debugger("jvs login with otp url...."+mUrl);
            Utility.debugger("jvs login with otp request...."+requestJSON);
            responseJSON = sendRequest(mUrl, requestJSON, context);
            Utility.debugger("jvs login with otp response...."+responseJSON);
            // This response is read at the top level, not under "data". "status", "msg", "mobile"
            // and "email" are all required and read in that order. If "mobile" is absent, status
            // and msg are set but email and data stay unset.
            if (responseJSON != null) {
                mServerResponseVO.setStatus(responseJSON
                        .getString("status"));
                mServerResponseVO.setMsg(responseJSON
                        .getString("msg"));
                mServerResponseVO.setMobile(responseJSON
                        .getString("mobile"));
                mServerResponseVO.setEmail(responseJSON
                        .getString("email"));
                mServerResponseVO.setData(responseJSON);
            }
        } catch (Exception e) {
            // All failures stop here. The caller gets a partly filled or empty response object
            // instead of an exception.
            e.printStackTrace();
        }

        return mServerResponseVO;

    }

    /**
     * Generate request json.
     *
     * @param mStringContactNumber  mobileno
     * @param mStringOtp otp
     * @param mStringNameDeviceId deviceid
     * @param mStringNameAppVersion appversion
     * @return the json object
     */
    public JSONObject generateRequestJSON(String mStringContactNumber, final String mStringOtp, final String mStringNameDeviceId, final String mStringNameAppVersion) {
        RequestFactory requestFactory = new RequestFactory();
        return requestFactory.getFinalRequestObject(new GetUserloginWithOtp(mStringContactNumber,mStringOtp,mStringNameDeviceId,mStringNameAppVersion));
    }

    /**
     * Sends the request json to the given url.
     *
     * @param requestJSON the request json
     * @param context     the context
     * @return the response json
     * @throws SocketTimeoutException the socket time out exception
     * @throws MalformedURLException  the malformed url exception
     * @throws IOException            IoException
     * @throws JSONException          JSONException
     */
    public JSONObject sendRequest(String BASE_URL, JSONObject requestJSON, Context context) throws IOException, JSONException {


        try {

            Utility.debugger("jvs URL req" + requestJSON.toString());
            // A null from HttpConnector is returned as-is, and the caller's null check then leaves
            // every field unset.
            return HttpConnector.getJSONObject(BASE_URL,requestJSON);
        } catch (final MalformedURLException e) {
            Utility.debugger("MalformedURLException");
            e.printStackTrace();
            throw e;
        } catch (final SocketTimeoutException e) {
            Utility.debugger("SocketTimeoutException");
            e.printStackTrace();

            throw e;
        } catch (final IOException e) {
            Utility.debugger("IOException");
            e.printStackTrace();
            throw e;
        } catch (final JSONException e) {
            Utility.debugger("JSONException");
            e.printStackTrace();
            throw e;
        } catch (final Exception e) {
            Utility.debugger("Exception");
            e.printStackTrace();

            throw e;
        }
    }
}
