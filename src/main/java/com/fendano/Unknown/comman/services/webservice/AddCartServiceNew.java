/*
 * Makes the same cart-add call as AddCartService, but for StoreProduct items. addCart builds the
 * request through generateRequestJSON, which wraps the list, email, userId and sellerId in
 * AddToCartVONew for RequestFactory.getFinalRequestObject. It posts the request via sendRequest to
 * the same AllURL.NEW_CRM1_URL plus Tags.AddCartWebservice endpoint. sendRequest logs the body,
 * calls HttpConnector.getJSONObject, and logs and rethrows any failure. addCart catches everything
 * and returns a ServerResponseVO whose status, msg and data are filled only from a parsed reply.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.AddToCartVONew;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;
import com.fendano.Unknown.vos.StoreProduct;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCartServiceNew {


    public AddCartServiceNew() {
    }

    /**
     * productDetailVOList holds StoreProduct items here, not ProductDetailVO, whatever the
     * parameter name suggests.
     */
    public ServerResponseVO addCart(Context context, ArrayList<StoreProduct> productDetailVOList, String email, String userId, String sellerId) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = generateRequestJSON(productDetailVOList, email, userId, sellerId);
            Utility.debugger("jvs addCart URL " + AllURL.NEW_CRM1_URL + Tags.AddCartWebservice);
            Utility.debugger("jvs addCart req" + request);
            JSONObject responseJSON = sendRequest(AllURL.NEW_CRM1_URL + Tags.AddCartWebservice, request, context);
            Utility.debugger("jvs addCart responseJSON..............." + responseJSON);
            if (responseJSON != null) {
                // Both fields come from the nested "data" object. For example, a reply
                // {"data":{"status":"1","msg":"ok"}} gives status "1", msg "ok" and the whole
                // reply as data.
                serverResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                serverResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
                serverResponseVO.setData(responseJSON);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return serverResponseVO;
    }

    public JSONObject generateRequestJSON(ArrayList<StoreProduct> productDetailVOList, String email, String userId, String sellerId) {
        RequestFactory requestFactory = new RequestFactory();
        // The order of the list, email, userId and sellerId must match the AddToCartVONew
        // constructor.
        JSONObject requestObject = requestFactory.getFinalRequestObject(new AddToCartVONew(productDetailVOList, email, userId, sellerId));
        return requestObject;

    }


    public JSONObject sendRequest(String url, JSONObject requestData, Context applicationContext) throws IOException, JSONException {
        try {
            // The body is logged here as well as in addCart, so each call writes it to the debug
            // log twice.
            Utility.debugger("jvs URL req" + requestData.toString());
            JSONObject json = HttpConnector.getJSONObject(url, requestData);
            return json;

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
            // Each clause only logs the exception type and stack trace before rethrowing the same
            // object, so addCart's catch still receives the original exception.
            Utility.debugger("Exception");

            e.printStackTrace();

            throw e;
        }
    }

}
