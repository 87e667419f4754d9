/*
 * Asks the server to resend a verification for a user id and wraps the reply in a
 * ServerResponseVO. forgotPassword builds the body with generateRequestJSON and RequestFactory and
 * posts it through sendRequest and HttpConnector. It then copies status and msg from the top level
 * of the reply. Any exception is printed and swallowed, so the caller gets a VO back and must tell
 * failure apart from an empty result by itself.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.ResendPasswordwithloginInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchResendVerificationLoginWithotpService {

	public ServerResponseVO forgotPassword(Context context, String urlString, String userId) {

		ServerResponseVO serverResponseVO = new ServerResponseVO();

		try {

			JSONObject requestJSON = generateRequestJSON(userId);
			
			Utility.debugger("jvs url resendwithlogin..."+urlString);
			Utility.debugger("jvs requestresendwithlogin..."+requestJSON);
			JSONObject responseJSON = sendRequest(urlString, requestJSON, context);
			
			Utility.debugger("jvs responseJSON resendwithlogin..."+responseJSON);
			
			// Unlike the services that read a nested "data" object, status and msg come from the
			// top level here. If msg is missing, the JSONException is caught after status was
			// already set, so the VO comes back half filled.
			if (responseJSON != null) {
				serverResponseVO.setStatus(responseJSON.getString("status"));
				serverResponseVO.setMsg(responseJSON.getString("msg"));
				serverResponseVO.setData(responseJSON);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return serverResponseVO;
	}

	/**
	 * Logs the whole request body, then returns HttpConnector's parsed reply. Every catch only
	 * logs and rethrows, and forgotPassword's own catch absorbs the exception.
	 */
	public JSONObject sendRequest(String urlString, JSONObject requestJSON, Context context) throws IOException, JSONException {

		JSONObject responseJSON = null;

		try {
			
			Utility.debugger("jvs URL req" + requestJSON.toString());
			responseJSON = HttpConnector.getJSONObject(urlString, requestJSON);

		} catch (MalformedURLException e) {
			// These IOException subclasses have to be caught ahead of IOException itself, or the
			// code would not compile.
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
	 * Wraps userId in a ResendPasswordwithloginInfo, which RequestFactory turns into the final
	 * JSON body.
	 */
	public JSONObject generateRequestJSON(String userId) {
		RequestFactory requestFactory = new RequestFactory();
		ResendPasswordwithloginInfo requestInfo = new ResendPasswordwithloginInfo(userId);
		JSONObject requestJson = requestFactory.getFinalRequestObject(requestInfo);
		return requestJson;
	}

}
