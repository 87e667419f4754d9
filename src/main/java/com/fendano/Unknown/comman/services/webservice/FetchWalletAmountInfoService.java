/*
 * Fetches the wallet amount a user may apply, keyed by email, phone number, user id and a wallet
 * flag, and returns it in a ServerResponseVO. fetwalletdata builds the request via
 * generateRequestJSON and sends it with sendRequest. It then reads status, msg and wallet_amt_use
 * from the reply's data object and keeps the whole reply as data.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.WalletAmountInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchWalletAmountInfoService {

    /**
     * Returns a VO even on failure. Because the catch swallows everything, an unset wallet amount
     * tells the caller that the call or the parse did not succeed.
     */
    public ServerResponseVO fetwalletdata(Context context, String url, String app_user_email, String app_user_phn_no, String qes_app_user_id, String is_wallet_flag) {
        ServerResponseVO vo = new ServerResponseVO();
        JSONObject requestObject;
        JSONObject responseObject;

        try {
            requestObject = generateRequestJSON(app_user_email, app_user_phn_no, qes_app_user_id, is_wallet_flag);
            Utility.debugger("jvs wallet amount url...." + url);
            Utility.debugger("jvs wallet amount request...." + requestObject);
            responseObject = sendRequest(url, requestObject, context);
            Utility.debugger("jvs wallet amount responseJSON..." + responseObject);
            if (responseObject != null) {
                vo.setStatus(responseObject.getJSONObject("data").getString("status"));
                vo.setMsg(responseObject.getJSONObject("data").getString("msg"));
                // wallet_amt_use is read without a has check, so it is required. If it is missing,
                // getString throws, and the VO ends up with status and msg but no wallet amount or
                // data.
                vo.setWallet_amt_use(responseObject.getJSONObject("data").getString("wallet_amt_use"));
                vo.setData(responseObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * The argument order must match the WalletAmountInfo constructor; RequestFactory turns that
     * object into the final payload.
     */
    public JSONObject generateRequestJSON(String app_user_email, String app_user_phn_no, String qes_app_user_id, String is_wallet_flag) {
        RequestFactory factory = new RequestFactory();
        return factory.getFinalRequestObject(new WalletAmountInfo(app_user_email, app_user_phn_no, qes_app_user_id, is_wallet_flag));
    }

    /**
     * The request is not logged here because fetwalletdata already logs it. Errors are logged by
     * type and rethrown unchanged, and the context argument is unused.
     */
    public JSONObject sendRequest(String url, JSONObject requestobject, Context context) throws IOException, JSONException  {
        JSONObject serverResponse = null;
        try {
            serverResponse = HttpConnector.getJSONObject(url, requestobject);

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
        return serverResponse;
    }
}
