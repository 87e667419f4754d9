/*
 * Submits a password change for one user, sending the user id, email, old password and new
 * password in a RequestFactory body, and returns the outcome as a ServerResponseVO. changePassword
 * posts through sendRequest, copies status and msg from the reply's data object and also keeps the
 * whole reply as data. Every Exception is printed and swallowed, so a failed call yields an object
 * with unset fields.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.ChangePasswordInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchChangePasswordService {
	
	public ServerResponseVO changePassword(Context context, String url, 
			String qes_app_user_id, String app_user_email,
			String user_old_password, String user_new_password) {
		
		ServerResponseVO response = new ServerResponseVO();
		try {
			JSONObject request = generateRequestJSON(qes_app_user_id,app_user_email,user_old_password,user_new_password);
			JSONObject responseJSON = sendRequest(url, request, context);
			Utility.debugger("jvs responseJSON changePassword "+responseJSON);
			if(responseJSON != null){
				response.setStatus(responseJSON.getJSONObject("data").getString("status"));
				response.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				// Holds the whole reply, not only its data part, so callers must step into data
				// themselves. This line runs only after both strings were read without error.
				response.setData(responseJSON);
			}

		} catch (Exception e){
			e.printStackTrace();
		}

		return response;
	}
	
	public JSONObject generateRequestJSON(String qes_app_user_id, String app_user_email, 
			String user_old_password, String user_new_password) {
		RequestFactory requestFactory = new RequestFactory();
		JSONObject finalReqObject = requestFactory.getFinalRequestObject(new ChangePasswordInfo(qes_app_user_id,app_user_email,user_old_password,user_new_password));
        
        return finalReqObject;
	}
	
	/**
	 * Each catch only logs a label before rethrowing the same exception, so changePassword sees
	 * the original type. The subclasses are caught before IOException, as Java requires.
	 */
	public JSONObject sendRequest(String url, JSONObject request, Context context)
	  throws IOException, JSONException
	{
	  ArrayList postParameter = new ArrayList(0);
	  try {
	    Utility.debugger("jvs URL req"+request.toString());
	    JSONObject responseJSON = HttpConnector.getJSONObject(url, request);
	    return responseJSON;
	  } catch (MalformedURLException ex) {
	    Utility.debugger("MalformedURLException");
	    ex.printStackTrace();
	    throw ex;
	  } catch (SocketTimeoutException ex) {
	    Utility.debugger("SocketTimeoutException");
	    ex.printStackTrace();
	    throw ex;
	  } catch (IOException ex) {
	    Utility.debugger("IOException");
	    ex.printStackTrace();
	    throw ex;
	  } catch (JSONException ex) {
	    Utility.debugger("JSONException");
	    ex.printStackTrace();
	    throw ex;
	  } catch (Exception ex) {
	    Utility.debugger("Exception");
	    ex.printStackTrace();
	    throw ex;
	  }
	}

}
