/*
 * Posts a user's bank details to a URL the caller passes in and maps the JSON reply onto a
 * ServerResponseVO. fetchbankdata builds the body with generateRequestJSON, which hands an
 * AddBankInfo to RequestFactory.getFinalRequestObject. It then calls sendRequest, where
 * HttpConnector.getJSONObject does the network call and each failure is logged and rethrown.
 * fetchbankdata catches those exceptions, so the caller gets a ServerResponseVO rather than an
 * exception and must check its status.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.AddBankInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankInfoService {

    public AddBankInfoService() {

    }

    public ServerResponseVO fetchbankdata(Context context, String bankurl, String userId, String bankname, String accountno, String ifsc, String type) {
        // Created before the try so it is still returned when building, sending or parsing fails;
        // in that case status, msg and data are not set here.
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = generateRequestJSON(userId, bankname,accountno, ifsc,type);
            Utility.debugger("jvs Addbank url...." + bankurl);
            Utility.debugger("jvs Addbank request...." + request);
            JSONObject responseJSON = sendRequest(bankurl, request, context);
            Utility.debugger("jvs Addbank responseJSON..." + responseJSON);
            if (responseJSON != null) {
                // status and msg sit inside the reply's "data" object. If "data" or "msg" is
                // missing, a JSONException jumps to the catch. So a reply with status but no msg
                // yields a VO with status set and msg and data unset.
                serverResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                serverResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
                serverResponseVO.setData(responseJSON);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return serverResponseVO;
    }

    public JSONObject generateRequestJSON(String userId, String bankname, String accountno, String ifsc, String type) {
        RequestFactory requestFactory = new RequestFactory();
        JSONObject requestObject = requestFactory.getFinalRequestObject(new AddBankInfo(userId,bankname,accountno,ifsc,type));
        return requestObject;

    }


    public JSONObject sendRequest(String url, JSONObject requestData, Context applicationContext) throws IOException, JSONException {
        try {
            JSONObject json = HttpConnector.getJSONObject(url, requestData);
            return json;

        } catch (MalformedURLException e) {
            // MalformedURLException and SocketTimeoutException extend IOException, so they must be
            // caught ahead of the IOException clause; if IOException came first, these clauses
            // would be unreachable and the class would not compile.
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
    }

}
