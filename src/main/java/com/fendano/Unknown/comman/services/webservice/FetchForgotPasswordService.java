/*
 * Sends a forgot-password request built from user id, email, phone, device token and country code,
 * and returns the server's answer in a ServerResponseVO. forgotPassword builds the request with
 * generateRequestJSON, posts it through sendRequest and reads the response's data object.
 * sendRequest logs and rethrows, but forgotPassword catches everything, so callers always receive
 * a VO.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.ForgotPasswordInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchForgotPasswordService {

	/**
	 * status and msg are required and set first; password_available and sms_country are copied
	 * only when present, and the full response is attached last. Any exception, including a
	 * missing required field, is printed and leaves the VO with whatever was set before the
	 * failure.
	 */
	public ServerResponseVO forgotPassword(Context context, String url, String userid, String email, String phone, String device_token, String countryCode) {
		ServerResponseVO vo = new ServerResponseVO();
		try {
			JSONObject requestJSON = generateRequestJSON(userid, email, phone, device_token, countryCode);
			Utility.debugger("jvs requestJSON forgotPassword... " + requestJSON);
			JSONObject responseJSON = sendRequest(url, requestJSON, context);
			Utility.debugger("jvs responseJSON forgotPassword... " + responseJSON);
			// A null response returns the VO as constructed.
			if (responseJSON != null) {
				vo.setStatus(responseJSON.getJSONObject("data").getString("status"));
				vo.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				if(responseJSON.getJSONObject("data").has("password_available")){
					vo.setPasswordavailable(responseJSON.getJSONObject("data").getString("password_available"));
				}
				if(responseJSON.getJSONObject("data").has("sms_country")){
					vo.setSmscountry(responseJSON.getJSONObject("data").getString("sms_country"));
				}
				vo.setData(responseJSON);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

	public JSONObject generateRequestJSON(String userid, String email, String phone, String device_token, String countryCode) {
		RequestFactory factory = new RequestFactory();
		JSONObject requestJSON = factory.getFinalRequestObject(new ForgotPasswordInfo(userid, email, phone, device_token, countryCode ));
		return requestJSON;
	}

	public JSONObject sendRequest(String url, JSONObject requestJSON, Context context) throws IOException, JSONException {
		JSONObject responseJSON = null;
		// Logs the url and request, then returns HttpConnector's result unchanged; each catch
		// rethrows the same exception and differs only in its log label, with the IOException
		// subclasses placed before IOException.
		try {
			Utility.debugger("jvs url forgotPassword... " + url);
			Utility.debugger("jvs responseJSON forgotPassword... " + requestJSON);
			responseJSON = HttpConnector.getJSONObject(url, requestJSON);
			return responseJSON;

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
