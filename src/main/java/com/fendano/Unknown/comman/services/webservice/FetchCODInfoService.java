/*
 * Sends a pincode to a web service in a CODCheckInfo request and reports the reply's status and
 * message. fetchCODInformation builds the body with generateRequestJSON and posts it through
 * sendRequest. It copies data.status and data.msg into a ServerResponseVO, leaving their meaning
 * to the caller.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.CODCheckInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchCODInfoService {


    /**
     * Exceptions are printed and swallowed. A null reply or an early failure leaves both fields
     * unset. If "msg" is missing, only the status is filled, because it is set first.
     */
    public ServerResponseVO fetchCODInformation(Context mContext, String mStringURL,String strPincode) {
        ServerResponseVO mServerRespVO = new ServerResponseVO();
        try {
            JSONObject requestObject = generateRequestJSON(strPincode);
            Utility.debugger("jvs fetchCODInformation URL....."+mStringURL);
            JSONObject responseJSON = sendRequest(mStringURL, requestObject,mContext);
            Utility.debugger("jvs fetchCODInformation responseJSON....."+responseJSON);
            if(responseJSON!=null) {
                mServerRespVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                mServerRespVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mServerRespVO;
    }

    public JSONObject generateRequestJSON(String strPincode) {
        RequestFactory mRequestObject = new RequestFactory();
        // CODCheckInfo takes only the pincode, and RequestFactory produces the JSON body from it.
        JSONObject requestObject = mRequestObject
                .getFinalRequestObject(new CODCheckInfo(strPincode));
        return requestObject;
    }

    /**
     * Logs the body and returns HttpConnector's reply unchanged. Each failure is logged by kind
     * and rethrown as is, with MalformedURLException and SocketTimeoutException caught before
     * their parent IOException as Java requires.
     */
    public JSONObject sendRequest(String mStringURL, JSONObject requestObject, Context mContext)
            throws IOException, JSONException {
        JSONObject resObject = null;
        try {
            Utility.debugger("jvs URL req"+requestObject.toString());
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
}
