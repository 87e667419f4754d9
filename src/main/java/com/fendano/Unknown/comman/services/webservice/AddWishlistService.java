/*
 * Adds products to a user's wishlist on the server and returns the reply as a ServerResponseVO.
 * addWishlist uses generateRequestJSON and RequestFactory.getFinalRequestObject to wrap the
 * ProductVO list, email, userId and sellerId in AddToWishlistVO. sendRequest then logs the body
 * and posts it with HttpConnector.getJSONObject to AllURL.NEW_CRM1_URL plus
 * Tags.AddWishlistWebservice. Exceptions are logged and rethrown in sendRequest, then caught in
 * addWishlist, so callers get a ServerResponseVO whose status, msg and data are set only after a
 * reply parses.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.AddToWishlistVO;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ProductVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddWishlistService {

    public ServerResponseVO addWishlist(Context context, ArrayList<ProductVO> productVOList, String email, String userId, String sellerId) {

        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = generateRequestJSON(productVOList, email, userId, sellerId);
            // Only the URL is logged here; the request body is logged inside sendRequest instead.
            Utility.debugger("jvs addWishlist URL " + AllURL.NEW_CRM1_URL + Tags.AddWishlistWebservice);

            JSONObject responseJSON = sendRequest(AllURL.NEW_CRM1_URL + Tags.AddWishlistWebservice, request, context);
            Utility.debugger("jvs addWishlist responseJSON " + responseJSON);
            if (responseJSON != null) {
                // A reply without a "data" object, or without status in it, throws a JSONException
                // before any field is set, so the VO comes back with nothing filled in.
                serverResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                serverResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
                serverResponseVO.setData(responseJSON);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return serverResponseVO;
    }


    public JSONObject generateRequestJSON(ArrayList<ProductVO> productVOList, String email, String userId, String sellerId) {
        RequestFactory requestFactory = new RequestFactory();
        JSONObject requestObject = requestFactory.getFinalRequestObject(new AddToWishlistVO(productVOList, email, userId, sellerId));
        return requestObject;
    }

    public JSONObject sendRequest(String url, JSONObject requestData, Context applicationContext) throws IOException, JSONException {
        try {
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
            // JSONException does not extend IOException, so its clause can follow the IOException
            // clause without becoming unreachable.
            Utility.debugger("JSONException");

            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            Utility.debugger("Exception");

            e.printStackTrace();
            throw e;
        }
    }
}
