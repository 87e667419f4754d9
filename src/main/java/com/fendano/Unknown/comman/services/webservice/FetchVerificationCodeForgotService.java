package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.VerifyCodeForgotInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to fetch Verification Code details and send to server.
 */
public class FetchVerificationCodeForgotService {


    /**
     * Fetch verification code forgot request.
     *
     * @param context   the context
     * @param mUrl      url
     * @param mCutomer  customerid
     * @param phoneNumber phonenumber
     * @param mPassword password
     * @return the server response
     */
    public ServerResponseVO fetchVerificationCodeForgot(Context context, String mUrl, String mCutomer, String phoneNumber, String mPassword) {
        JSONObject responseJSON;
        // Created before the try so a value is always returned. On failure it keeps only the
        // fields already set.
        ServerResponseVO mServerResponseVO = new ServerResponseVO();
        try {
            JSONObject requestJSON = generateRequestJSON(mCutomer, phoneNumber, mPassword);
            // The send comes before logging, so a thrown exception skips both log lines.
            responseJSON = sendRequest(mUrl, requestJSON, context);
            Utility.debugger("jvs fetchverifaction url ........"+mUrl);
            Utility.debugger("jvs responseJSON fetchVerificationCodeForgot "+responseJSON);
            if (responseJSON != null) {
                // "status" and "msg" are read from the nested "data" object and are required. A
                // missing key throws and skips setData.
                mServerResponseVO.setStatus(responseJSON.getJSONObject("data")
                        .getString("status"));
                mServerResponseVO.setMsg(responseJSON.getJSONObject("data")
                        .getString("msg"));

                mServerResponseVO.setData(responseJSON);
            }
        } catch (Exception e) {
            // All exceptions are swallowed here, and callers detect failure only from the fields
            // left unset.
            e.printStackTrace();
        }

        return mServerResponseVO;

    }

    /**
     * Generate request json.
     *
     * @param mCutomer    the customerid
     * @param mPassword   the password
     * @param phoneNumber phonenumber
     * @return the json object
     */
    public JSONObject generateRequestJSON(String mCutomer, String phoneNumber, String mPassword) {
        RequestFactory requestFactory = new RequestFactory();
        // The values reach the VerifyCodeForgotInfo constructor in this parameter order: customer
        // id, phone number, password.
        return requestFactory.getFinalRequestObject(new VerifyCodeForgotInfo(mCutomer, phoneNumber, mPassword));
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
            // A null result is passed straight back. The catches below log and rethrow the same
            // exception, with IOException's subclasses caught first.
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
