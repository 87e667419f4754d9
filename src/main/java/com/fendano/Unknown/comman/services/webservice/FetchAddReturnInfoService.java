/*
 * Submits a return request built from eleven text fields and a list of images, then reports the
 * server's answer. fetchAddReturnInfo builds the body with generateRequestJSON and posts it
 * through sendRequest. It copies data.status and data.msg into a ServerResponseVO without checking
 * their values, so the caller decides what they mean. Nothing is kept between calls.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.AddReturnFormInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ImageVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchAddReturnInfoService {


    /**
     * Exceptions, including those rethrown by sendRequest, are printed and not passed on. Failures
     * show only as fields left unset, and a null reply leaves both unset.
     */
    public ServerResponseVO fetchAddReturnInfo(Context mContext, String mStringURL, String strOrderID, String strProductID,
                                               String strQuantity, String strReason, String strUserID, String strConsignmentNumber, String strAdditionalInfo,
                                               String strPackageCondition, String strDeliveryStatus, String strResolutionType,
                                               String strEmail, ArrayList<ImageVO> imageVOArrayList) {
        ServerResponseVO mServerRespVO = new ServerResponseVO();
        try {
            JSONObject requestObject = generateRequestJSON(strOrderID, strProductID,
                    strQuantity, strReason, strUserID, strConsignmentNumber, strAdditionalInfo,
                    strPackageCondition, strDeliveryStatus, strResolutionType, strEmail, imageVOArrayList);
            Utility.debugger("jvs fetchAddReturnInfo URL....." + mStringURL);
            Utility.debugger("jvs fetchAddReturnInfo request....." + requestObject);
            JSONObject responseJSON = sendRequest(mStringURL, requestObject, mContext);
            Utility.debugger("jvs fetchAddReturnInfo responseJSON....." + responseJSON);
            if (responseJSON != null) {
                // The status is set before the message is read. A reply whose "data" has "status"
                // but no "msg" therefore returns with only the status filled.
                mServerRespVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                mServerRespVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mServerRespVO;
    }

    /**
     * The twelve values go, in this order, to the AddReturnFormInfo constructor, and
     * RequestFactory then produces the JSON body. Most are plain strings, so a swapped pair would
     * still compile and be sent under the wrong field.
     */
    public JSONObject generateRequestJSON(String strOrderID, String strProductID,
                                          String strQuantity, String strReason, String strUserID, String strConsignmentNumber, String strAdditionalInfo,
                                          String strPackageCondition, String strDeliveryStatus, String strResolutionType,
                                          String strEmail, ArrayList<ImageVO> imageVOArrayList) {
        RequestFactory mRequestObject = new RequestFactory();
        JSONObject requestObject = mRequestObject
                .getFinalRequestObject(new AddReturnFormInfo(strOrderID, strProductID,
                        strQuantity, strReason, strUserID, strConsignmentNumber, strAdditionalInfo,
                        strPackageCondition, strDeliveryStatus, strResolutionType, strEmail, imageVOArrayList));
        return requestObject;
    }

    /**
     * Logs the body, then returns HttpConnector's reply unchanged. Each failure is logged by kind
     * and rethrown as is, with the two IOException subclasses caught ahead of IOException as Java
     * requires.
     */
    public JSONObject sendRequest(String mStringURL, JSONObject requestObject, Context mContext)
            throws IOException, JSONException {
        JSONObject resObject = null;
        try {
            Utility.debugger("jvs URL req" + requestObject.toString());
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
