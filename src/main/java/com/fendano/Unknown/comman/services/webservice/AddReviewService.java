/*
 * Submits a product review and maps the server's JSON answer onto a ServerResponseVO. addReview
 * passes its eight strings to generateRequestJSON, which packs them into AddReviewInfo for
 * RequestFactory.getFinalRequestObject. It then sends the result to AllURL.NEW_CRM1_URL plus
 * Tags.AddReviewWebservice with sendRequest. sendRequest lets HttpConnector.getJSONObject do the
 * post and logs, then rethrows, any exception. addReview catches these, so the caller receives a
 * ServerResponseVO rather than an exception.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.AddReviewInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class AddReviewService {


    /**
     * rating travels as a String and is passed through unchanged. All eight arguments keep this
     * order down to the AddReviewInfo constructor, which takes them by position.
     */
    public ServerResponseVO addReview(Context context, String productId, String userId,
                                      String email, String fullName, String rating, String
                                              title, String content, String productType) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = generateRequestJSON(productId, userId, email, fullName, rating, title, content, productType);
            Utility.debugger("jvs addReview URL " + AllURL.NEW_CRM1_URL + Tags.AddReviewWebservice);
            Utility.debugger("jvs addReview req" + request);
            JSONObject responseJSON = sendRequest(AllURL.NEW_CRM1_URL + Tags.AddReviewWebservice, request, context);

            // On a null reply, status, msg and data stay unset, the same as when an exception was
            // caught, so the caller cannot tell the two apart from the VO.
            if (responseJSON != null) {

                serverResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                serverResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
                serverResponseVO.setData(responseJSON);
            }
            // The reply is logged only after parsing. If status or msg is missing, the
            // JSONException skips this line, so a malformed reply never reaches the log.
            Utility.debugger("jvs addReview response...." + responseJSON);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return serverResponseVO;
    }

    public JSONObject generateRequestJSON(String productId, String userId,
                                          String email, String fullName, String rating, String
                                                  title, String content, String productType) {
        RequestFactory requestFactory = new RequestFactory();
        JSONObject requestObject = requestFactory.getFinalRequestObject(new AddReviewInfo(productId, userId, email, fullName, rating, title, content, productType));
        return requestObject;

    }


    public JSONObject sendRequest(String url, JSONObject requestData, Context applicationContext) throws IOException, JSONException {
        try {
            JSONObject json = HttpConnector.getJSONObject(url, requestData);
            return json;

        } catch (MalformedURLException e) {
            Utility.debugger("MalformedURLException");

            e.printStackTrace();
            // The exception is rethrown unchanged after logging, so its type still reaches
            // addReview's catch.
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
    }

}
