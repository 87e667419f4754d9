package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.GetVerifyUserInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to fetch verify user details and send it to server.
 */
public class FetchUserVerifyService {

    /**
     * Generate request json.
     *
     * @param mNameMobileNumber the mNameMobileNumber
     * @param mNameEmail the mNameEmail
     * @param mCountryCode the mCountryCode
     * @param mStringNameDeviceId the mStringNameDeviceId
     * @param mStringNameAppVersion the mStringNameAppVersion
     * @return the json object
     */
    public JSONObject generateRequestJSON(String mNameMobileNumber, String mNameEmail, final String mCountryCode, final String mStringNameDeviceId, final String mStringNameAppVersion) {
        // The order must match the GetVerifyUserInfo constructor: mobile number, email, country
        // code, device id, app version.
        RequestFactory requestFactory = new RequestFactory();
        return requestFactory.getFinalRequestObject(new GetVerifyUserInfo(mNameMobileNumber, mNameEmail, mCountryCode, mStringNameDeviceId, mStringNameAppVersion));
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
            // A null result is returned unchanged. The catches below only log and rethrow, with
            // IOException's subclasses listed ahead of it.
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

    /**
     * Verify user account request.
     *
     * @param context    the context
     * @param mUrl       url
     * @param mCountryCode   countrycode
     * @param mStringNameDeviceId      deviceid
     * @param mNameMobileNumber        mNameMobileNumber
     * @param mNameEmail        mNameEmail
     * @param mStringNameAppVersion   appversion
     * @return the server response
     */
    public ServerResponseVO verifyUser(Context context, String mUrl, String mNameMobileNumber, String mNameEmail, final String mCountryCode, final String mStringNameDeviceId,
                                      final String mStringNameAppVersion) {
        // Created before the try so the method always returns a response object, even after a
        // failure.
        ServerResponseVO mServerResponseVO = new ServerResponseVO();
        JSONObject responseJSON;
        try {
            JSONObject requestJSON = generateRequestJSON(mNameMobileNumber, mNameEmail, mCountryCode, mStringNameDeviceId, mStringNameAppVersion);
            // URL and request are logged before sending, so they appear even when the send throws.
            Utility.debugger("jvs verifyUser url...." + mUrl);
            Utility.debugger("jvs verifyUser request...." + requestJSON);
            responseJSON = sendRequest(mUrl, requestJSON, context);
            Utility.debugger("jvs verifyUser response...." + responseJSON);
            if (responseJSON != null) {
                // "status" and "msg" inside "data" are required. Either one missing throws and
                // skips every later field and setData.
                mServerResponseVO.setStatus(responseJSON.getJSONObject("data")
                        .getString("status"));
                mServerResponseVO.setMsg(responseJSON.getJSONObject("data")
                        .getString("msg"));
                // "password_available" and "sms_country" are optional. Each is copied only when
                // present, and an absent key leaves its field unset.
                if (responseJSON.getJSONObject("data").has("password_available")) {
                    mServerResponseVO.setPasswordavailable(responseJSON.getJSONObject("data")
                            .getString("password_available"));
                }
                if (responseJSON.getJSONObject("data").has("sms_country")) {
                    mServerResponseVO.setSmscountry(responseJSON.getJSONObject("data")
                            .getString("sms_country"));
                }
                mServerResponseVO.setData(responseJSON);
            }
        } catch (Exception e) {
            // Exceptions are swallowed. The caller sees a response with only the fields set before
            // the error.
            e.printStackTrace();
        }

        return mServerResponseVO;

    }
}
