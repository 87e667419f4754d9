package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.VerifyUserOTP;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to fetch verify user otp details and send it to server.
 */
public class FetchUserOTPService {

    /**
     * Generate request json.
     *
     * @param mUser_id   the user_id
     * @param mCountryCode   the countrycode
     * @param mMobileno  the mobileno
     * @param mStringOtp otp
     * @param mStringNameDeviceId deviceid
     * @param mStringNameAppVersion appversion
     * @return the json object
     */
    public JSONObject generateRequestJSON(String mUser_id, String mCountryCode,  String mMobileno, final String mStringOtp,final String mStringNameDeviceId,
                                          final String mStringNameAppVersion) {
        // The order must match the VerifyUserOTP constructor: user id, country code, mobile
        // number, otp, device id, app version. All are Strings, so a swap still compiles.
        RequestFactory requestFactory = new RequestFactory();
        return requestFactory.getFinalRequestObject(new VerifyUserOTP(mUser_id, mCountryCode, mMobileno, mStringOtp,mStringNameDeviceId,mStringNameAppVersion));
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

            // Unlike the sibling services, the request body is not logged before sending. Only the
            // caller logs it, and only after a successful send.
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
     * Verify otp request.
     *
     * @param context    the context
     * @param mUrl       url
     * @param mUser_id   user_id
     * @param mCountryCode   countrycode
     * @param mStringOtp otp
     * @param mStringNameDeviceId deviceid
     * @param mStringNameAppVersion appversion
     * @param mMobileno mobileno
     * @return the server response
     */
    public ServerResponseVO verifyOTP(Context context, String mUrl, String mUser_id, String mCountryCode, String mMobileno, final String mStringOtp, final String mStringNameDeviceId,
                                      final String mStringNameAppVersion) {
        // Created before the try so a value is always returned, holding whatever fields were set
        // before any failure.
        ServerResponseVO mServerResponseVO = new ServerResponseVO();
        JSONObject responseJSON;
        try {
            JSONObject requestJSON = generateRequestJSON(mUser_id, mCountryCode, mMobileno, mStringOtp,mStringNameDeviceId,mStringNameAppVersion);
            // The send comes before the logging, so a thrown exception skips every log line below.
            responseJSON = sendRequest(mUrl, requestJSON, context);
            Utility.debugger("jvs verifyOTP url...." + mUrl);
            Utility.debugger("jvs verifyOTP request...." + requestJSON);
            Utility.debugger("jvs verifyOTP response...." + responseJSON);
            if (responseJSON != null) {
                // "status" and "msg" are required inside "data". A missing key throws, which also
                // skips the otp and data fields.
                mServerResponseVO.setStatus(responseJSON.getJSONObject("data")
                        .getString("status"));
                mServerResponseVO.setMsg(responseJSON.getJSONObject("data")
                        .getString("msg"));
                // "otp" is optional. has() keeps its absence from throwing and leaves the otp
                // field unset.
                if (responseJSON.getJSONObject("data").has("otp")) {
                    mServerResponseVO.setOtp(responseJSON.getJSONObject("data")
                            .getString("otp"));
                }
                mServerResponseVO.setData(responseJSON);
            }
        } catch (Exception e) {
            // All exceptions stop here, and the caller only sees missing fields.
            e.printStackTrace();
        }

        return mServerResponseVO;

    }

}
