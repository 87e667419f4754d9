package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.VerifyOrderUserOTP;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to fetch order id otp details and send it to server.
 */
public class FetchUserOTPOrderDetailService {

    /**
     * Generate request json.
     * @param orderid  orderid
     * @param user_id  userid
     * @param otp otp
     * @return the json object
     */
    public JSONObject generateRequestJSON(String orderid, String user_id, String otp) {
        RequestFactory requestFactory = new RequestFactory();
        // The request object receives the values in this parameter order: order id, user id, otp.
        return requestFactory.getFinalRequestObject(new VerifyOrderUserOTP(orderid, user_id, otp));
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
            // A null result from HttpConnector passes through to the caller's null check.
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
     * @param mOrder_id  order_id
     * @param mStringOtp otp
     * @return the server response
     */
    public ServerResponseVO verifyOTP(Context context, String mUrl, String mUser_id,
                                   String mOrder_id, final String mStringOtp) {
        // Created before the try so a value is always returned. On failure it holds only the
        // fields set before the error.
        ServerResponseVO mServerResponseVO = new ServerResponseVO();
        JSONObject responseJSON;
        try {
            JSONObject requestJSON = generateRequestJSON(mOrder_id, mUser_id, mStringOtp);
            // The request is sent before the logging below, so URL, request and response are
            // logged only when sendRequest does not throw.
            responseJSON = sendRequest(mUrl, requestJSON, context);
            Utility.debugger("jvs verifyOTP url...." + mUrl);
            Utility.debugger("jvs verifyOTP request...." + requestJSON);
            Utility.debugger("jvs verifyOTP response...." + responseJSON);
            if (responseJSON != null) {
                // "status" and "msg" are required inside "data". If either is missing, the
                // optional fields and setData are skipped.
                mServerResponseVO.setStatus(responseJSON.getJSONObject("data")
                        .getString("status"));
                mServerResponseVO.setMsg(responseJSON.getJSONObject("data")
                        .getString("msg"));
                // "sms_country" and "otp" are optional. The has() checks leave those fields unset
                // instead of throwing when they are absent.
                if (responseJSON.getJSONObject("data").has("sms_country")) {
                    mServerResponseVO.setSmscountry(responseJSON.getJSONObject("data")
                            .getString("sms_country"));
                }
                if (responseJSON.getJSONObject("data").has("otp")) {
                    mServerResponseVO.setOtp(responseJSON.getJSONObject("data")
                            .getString("otp"));
                }
                mServerResponseVO.setData(responseJSON);
            }
        } catch (Exception e) {
            // Exceptions are swallowed here, so callers must check the returned fields to detect
            // failure.
            e.printStackTrace();
        }

        return mServerResponseVO;

    }

}
