/*
 * Sends a read-notification request for a user id and notification id and turns the JSON reply
 * into a ServerResponseVO. readNotification builds the body with generateRequestJSON through
 * RequestFactory and posts it with sendRequest through HttpConnector. It then copies status and
 * msg from the reply's "data" object. Unlike some of the other services here, failures are not
 * absorbed: each exception is logged and rethrown to the caller.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.ReadNotificationInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchReadNotificationService {
	
	public ServerResponseVO readNotification(Context context, String urlString, String userId, String notId) throws IOException, JSONException{
		
		ServerResponseVO serverResponseVO = new ServerResponseVO();
		JSONObject responseJSON = null;
		
		try {
			
			JSONObject requestJSON = generateRequestJSON(userId, notId);
			
			Utility.debugger("jvs readNotification URL "+urlString);
			responseJSON = sendRequest(urlString, requestJSON, context);
			Utility.debugger("jvs readNotification response "+responseJSON);
			
			// A null reply returns a VO with no fields set. A reply without a "data" object, or
			// without status or msg inside it, throws JSONException, which the catch below
			// rethrows.
			if(responseJSON != null){
				serverResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
				serverResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				serverResponseVO.setData(responseJSON);
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			serverResponseVO = new ServerResponseVO();
			
			// This compiles under the declared throws clause because e is never reassigned, so
			// Java treats the rethrow as only the checked types the try can raise: IOException and
			// JSONException.
			throw e;
		}
		
		return serverResponseVO;
	}
	
	/**
	 * Posts the body through HttpConnector.getJSONObject and returns the parsed reply. Each catch
	 * only logs the exception type and stack trace, then rethrows the same exception unchanged.
	 */
	public JSONObject sendRequest(String urlString, JSONObject requestJSON, Context context) throws IOException, JSONException {
		
		JSONObject responseJSON = null;

		try {
			
			Utility.debugger("jvs URL req"+ requestJSON.toString());
			
			responseJSON = HttpConnector.getJSONObject(urlString, requestJSON);
			
		} catch (MalformedURLException e) {
			// MalformedURLException and SocketTimeoutException are subclasses of IOException, so
			// they must be caught before IOException; Java rejects the reverse order as
			// unreachable.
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
	 * Wraps both ids in a ReadNotificationInfo and lets a fresh RequestFactory produce the final
	 * JSON body.
	 */
	public JSONObject generateRequestJSON(String userId, String notId) {
		RequestFactory requestFactory = new RequestFactory();
		ReadNotificationInfo requestInfo = new ReadNotificationInfo(userId,notId);
		JSONObject requestJson = requestFactory.getFinalRequestObject(requestInfo);

		return requestJson;
	}
}
