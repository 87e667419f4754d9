/*
 * Adds a list of products to a user's cart on the server and reports the outcome as a
 * ServerResponseVO. addCart uses generateRequestJSON to turn the ProductDetailVO list plus email,
 * userId and sellerId into a request, wrapping them in AddToCartVO and passing that to
 * RequestFactory.getFinalRequestObject. sendRequest then posts it to AllURL.NEW_CRM1_URL joined
 * with Tags.AddCartWebservice. sendRequest logs and rethrows failures from
 * HttpConnector.getJSONObject, and addCart catches them, so the caller gets a ServerResponseVO
 * back instead of an exception.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.AddToCartVO;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ProductDetailVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCartService {


    public AddCartService() {
    }

    public ServerResponseVO addCart(Context context, ArrayList<ProductDetailVO> productDetailVOList, String email, String userId, String sellerId) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = generateRequestJSON(productDetailVOList, email, userId, sellerId);
            // The log line and the call each build this URL string separately, so a change to one
            // has to be made to the other for the log to show the address actually used.
            Utility.debugger("jvs addCart URL..." + AllURL.NEW_CRM1_URL + Tags.AddCartWebservice);
            Utility.debugger("jvs addCart req..." + request);
            JSONObject responseJSON = sendRequest(AllURL.NEW_CRM1_URL + Tags.AddCartWebservice, request, context);
            Utility.debugger("jvs addCart responseJSON...." + responseJSON);
            // A null reply leaves the VO untouched. data is copied in only after both status and
            // msg were read, so data is set only when that parsing succeeded.
            if (responseJSON != null) {
                serverResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                serverResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
                serverResponseVO.setData(responseJSON);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return serverResponseVO;
    }

    public JSONObject generateRequestJSON(ArrayList<ProductDetailVO> productDetailVOList, String email, String userId, String sellerId) {
        RequestFactory requestFactory = new RequestFactory();
        // email, userId and sellerId reach AddToCartVO by position, after the product list.
        JSONObject requestObject = requestFactory.getFinalRequestObject(new AddToCartVO(productDetailVOList, email, userId, sellerId));
        return requestObject;

    }


    public JSONObject sendRequest(String url, JSONObject requestData, Context applicationContext) throws IOException, JSONException {
        try {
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
            // Reached only by unchecked exceptions, since the checked ones are caught above.
            // Java's precise rethrow lets throw e compile under the declared IOException and
            // JSONException.
            Utility.debugger("Exception");

            e.printStackTrace();

            throw e;
        }
    }

}
