/*
 * Sends an OTP with card number, holder name, CVV, expiry date and a token to a web service in a
 * VerifyCODOTP request, and returns the server's answer. verifyCODOTP builds the body with
 * generateRequestJSON and posts it through sendRequest. It copies data.status and data.msg into a
 * ServerResponseVO and attaches the whole reply as its data, so callers can read fields beyond
 * those two.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.VerifyCODOTP;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchCODOTPService {

    public JSONObject generateRequestJSON(String strOTP,String strBackCardNo,String strBackCardHolderName,String strBackCardCVV
                ,String strBackCardExpDate,String strTok){
        JSONObject jsonRequest;
        RequestFactory mRequestFactory = new RequestFactory();
        // The six values go to the VerifyCODOTP constructor in this order. All are strings, so a
        // swapped pair would still compile.
        jsonRequest = mRequestFactory.getFinalRequestObject(new VerifyCODOTP(strOTP,strBackCardNo, strBackCardHolderName, strBackCardCVV,
                strBackCardExpDate, strTok));
        return  jsonRequest;
    }

    /**
     * @param mStringURL url of the web service
     * @param requestObject request body
     * @return response json, or null if none
     * @throws IOException
     * @throws JSONException
     */
    public JSONObject sendRequest(String mStringURL, JSONObject requestObject,
                                  Context mContext) throws IOException, JSONException {
        // Holds HttpConnector's reply. Each failure below is logged by kind and rethrown
        // unchanged, with the IOException subclasses caught ahead of IOException as Java requires.
        JSONObject resObject = null;
        try {
            resObject = HttpConnector.getJSONObject(mStringURL, requestObject);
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
        return resObject;
    }

    public ServerResponseVO verifyCODOTP(Context mContext, String mStringURL,String strOTP,String strBackCardNo,String strBackCardHolderName,
                                        String strBackCardCVV,String strBackCardExpDate,String strTok) {
        // Exceptions are printed and swallowed, so failures show only as unset fields. Status,
        // message and data are filled in that order, and a missing key stops the rest.
        ServerResponseVO mServerRespVO = new ServerResponseVO();
        try {
            JSONObject requestObject = generateRequestJSON(strOTP,strBackCardNo, strBackCardHolderName, strBackCardCVV,
                    strBackCardExpDate, strTok);
            JSONObject responseJSON = sendRequest(mStringURL, requestObject,mContext);
            Utility.debugger("jvs verifyCODOTP url...."+mStringURL);
            // the request holds the OTP and card data, so it is not logged
            Utility.debugger("jvs verifyCODOTP response...."+responseJSON);
            if(responseJSON!=null) {
                mServerRespVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                mServerRespVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
                // The full reply is stored as data, envelope included, not just its "data" object.
                mServerRespVO.setData(responseJSON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mServerRespVO;
    }


}
