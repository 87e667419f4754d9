/*
 * Submits an email, resend code, new password and confirmation, device token id and device id, and
 * wraps the server's reply in a ServerResponseVO. forgotPassword builds the body with
 * generateRequestJSON and RequestFactory and posts it through sendRequest and HttpConnector. It
 * then reads status and msg from the reply's "data" object. Exceptions are printed and swallowed,
 * so the caller receives a VO with unset fields instead of an error.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.ResendPasswordInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchResendVerificationPasswordService {

	public ServerResponseVO forgotPassword(Context context, String urlString, String email, String resendcode, String password, String cpassword, String deviceTokenId, String deviceId) {

		ServerResponseVO serverResponseVO = new ServerResponseVO();

		try {

			JSONObject requestJSON = generateRequestJSON(email, resendcode, password, cpassword, deviceTokenId, deviceId);
			// the request carries passwords, so its body is not logged
			Utility.debugger("jvs requestforgotPassword...");
			JSONObject responseJSON = sendRequest(urlString, requestJSON, context);
			Utility.debugger("jvs responseJSON forgotPassword..."+responseJSON);
			
			// A null reply leaves every field unset. If "data" holds status but no msg, status is
			// already set when the JSONException is caught, so the VO returns half filled and data
			// stays unset.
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

	/**
	 * Posts through HttpConnector.getJSONObject and returns the parsed reply. The catches log only
	 * the exception type and rethrow it, so forgotPassword's handler decides the outcome.
	 */
	public JSONObject sendRequest(String urlString, JSONObject requestJSON, Context context) throws IOException, JSONException {

		JSONObject responseJSON = null;

		try {

			Utility.debugger("jvs URL req");
			responseJSON = HttpConnector.getJSONObject(urlString, requestJSON);

		} catch (MalformedURLException e) {
			// Kept ahead of the IOException catch because it is a subclass; Java rejects a
			// subclass catch placed after its parent.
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

		return responseJSON;
	}

	/**
	 * The six values go to ResendPasswordInfo by position, and RequestFactory turns that object
	 * into the final JSON body. All of them are Strings, so swapping two arguments would still
	 * compile without error.
	 */
	public JSONObject generateRequestJSON(String email, String resendcode, String password, String cpassword, String deviceTokenId, String deviceId) {
		RequestFactory requestFactory = new RequestFactory();
		ResendPasswordInfo requestInfo = new ResendPasswordInfo(email, resendcode, password, cpassword, deviceTokenId, deviceId);
		JSONObject requestJson = requestFactory.getFinalRequestObject(requestInfo);

		return requestJson;
	}

}
