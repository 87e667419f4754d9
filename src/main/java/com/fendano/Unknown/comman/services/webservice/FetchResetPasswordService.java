/*
 * Sends a user id with a new password and its confirmation to the given URL and turns the reply
 * into a ServerResponseVO. resetPassword builds the body with generateRequestJSON and
 * RequestFactory, posts it through sendRequest and HttpConnector, and reads status and msg from
 * the reply's "data" object. Errors are printed and swallowed, so the caller gets a VO back and
 * has to check its status.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.ResetPasswordInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchResetPasswordService {
	
	public ServerResponseVO resetPassword(Context context, String urlString, String uId, String pwd, String cpwd){
		
		ServerResponseVO serverResponseVO = new ServerResponseVO();
		JSONObject responseJSON = null;
		
		try {
			JSONObject requestJSON = generateRequestJSON(uId, pwd, cpwd);
			responseJSON = sendRequest(urlString, requestJSON, context);
			// The URL is logged only after the request returns, so when sendRequest throws,
			// neither this line nor the next one runs.
			Utility.debugger("jvs url reset password ....."+urlString);
			Utility.debugger("jvs responseJSON resetPassword "+responseJSON);
			
			// A null reply returns a VO with nothing set. If msg is missing from "data", status is
			// already set when the exception is caught, and data is left unset.
			if(responseJSON != null){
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
	 * Returns HttpConnector's parsed reply. Each catch logs the exception type and stack trace,
	 * then rethrows, so resetPassword's own catch absorbs the failure.
	 */
	public JSONObject sendRequest(String urlString, JSONObject requestJSON, Context context) throws IOException, JSONException{
		JSONObject responseJSON = null;
		
		try {
			
			// the request carries passwords, so its body is not logged
			Utility.debugger("jvs URL req");
			
			responseJSON = HttpConnector.getJSONObject(urlString, requestJSON);
			
		} catch (MalformedURLException e) {
			// Subclasses of IOException must come before the IOException catch, or the compiler
			// flags them as unreachable.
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
	 * pwd and cpwd are passed unchanged to ResetPasswordInfo; no check that they match is made in
	 * this class.
	 */
	public JSONObject generateRequestJSON(String uId, String pwd, String cpwd){
		
		RequestFactory requestFactory = new RequestFactory();
		ResetPasswordInfo forgotPasswordInfo = new ResetPasswordInfo(uId, pwd, cpwd);
		JSONObject requestJSON = requestFactory.getFinalRequestObject(forgotPasswordInfo);
		
		return requestJSON;
		
	}

}
