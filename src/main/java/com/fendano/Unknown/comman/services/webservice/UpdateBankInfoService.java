/*
 * Sends a customer's bank details to the server and returns the answer as a ServerResponseVO.
 * fetchbankdata builds the body with generateRequestJSON and posts it with sendRequest. It then
 * copies data.status and data.msg from the reply into the result, along with the whole reply.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.UpdateBankInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateBankInfoService {

	public ServerResponseVO fetchbankdata(Context context, String Url,
			String customer_id, String bank_name, String bank_account_no,
			String bank_ifsc, String type, String bank_id) {

		JSONObject requestJSON;
		// Returned even on failure: a null reply or any exception leaves it as newly constructed.
		// If status is read but msg is missing, status stays set while msg and data are not.
		ServerResponseVO response = new ServerResponseVO();

		try {

			requestJSON = generateRequestJSON(customer_id, bank_name,
					bank_account_no, bank_ifsc, type, bank_id);
			Utility.debugger("jvs Updatebank url...." + Url);
			Utility.debugger("jvs Updatebank request...." + requestJSON);

			JSONObject responseJSON = sendRequest(Url, requestJSON, context);
			Utility.debugger("jvs Updatebank responseJSON..." + responseJSON);
			if (responseJSON != null) {
				response.setStatus(responseJSON.getJSONObject("data")
						.getString("status"));
				response.setMsg(responseJSON.getJSONObject("data")
						.getString("msg"));
				response.setData(responseJSON);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	public JSONObject generateRequestJSON(String customer_id,
			String bank_name, String bank_account_no, String bank_ifsc,
			String type, String bank_id) {
		RequestFactory factory = new RequestFactory();
		// The six values go into an UpdateBankInfo in the order given, and RequestFactory produces
		// the final request body.
		UpdateBankInfo requestJSON = new UpdateBankInfo(customer_id, bank_name,
				bank_account_no, bank_ifsc, type, bank_id);
		JSONObject requestObject = factory.getFinalRequestObject(requestJSON);

		return requestObject;
	}

	public JSONObject sendRequest(String url, JSONObject request,
			Context context) throws IOException, JSONException {

		// Logs each failure by its type and rethrows it; fetchbankdata's catch-all then swallows
		// it.
		try {

			return HttpConnector.getJSONObject(url, request);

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
	}

}
