package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.GuestUserInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchGuestUserInfoService {
	
	
		/**
	 * Sends the guest user request to the url and returns the user data of the
	 * response. Errors are only logged.
	 */
	
	public ServerResponseVO fetchGuestUserInformation(Context context, String url, String deviceid, String devicetoken, String devicetype) {
		// Errors are only logged. Fields are set in the order status, msg, qes_app_user_id,
		// is_active, group_id. A missing field leaves the ones before it set and the rest unset.
		ServerResponseVO vo = new ServerResponseVO();
		try {		
		JSONObject requestJSON = generateRequestJSON(deviceid, devicetoken, devicetype);
		Utility.debugger("jvs fethGuest URL..."+url);
		Utility.debugger("jvs fethGuest request..."+requestJSON);
		JSONObject responseJSON = sendRequest(url, requestJSON, context);
		Utility.debugger("jvs fethGuest response..."+responseJSON);
		if (responseJSON != null) {			
			vo.setStatus(responseJSON.getJSONObject("data").getString("status"));			
			vo.setMsg(responseJSON.getJSONObject("data").getString("msg"));
			vo.setQes_app_user_id(responseJSON.getJSONObject("data").getString("qes_app_user_id"));
			vo.setIs_active(responseJSON.getJSONObject("data").getString("is_active"));
			vo.setGroup_id(responseJSON.getJSONObject("data").getString("group_id"));
		}	
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return vo;
	}
	

	/**
	 * Builds the request JSON through RequestFactory.
	 */
	public JSONObject generateRequestJSON(String deviceid, String devicetoken, String devicetype) {
		
		RequestFactory factory = new RequestFactory();
		JSONObject requestJSON = factory.getFinalRequestObject(new GuestUserInfo(deviceid, devicetoken, devicetype));
		return requestJSON;
	}
	/**
	 * Sends the request JSON to the url via HttpConnector.getJSONObject;
	 * errors are logged and rethrown.
	 */
	
	public JSONObject sendRequest(String url, JSONObject requestJSON, Context context)
			throws IOException, JSONException {
		JSONObject responseJSON = null;
		try {

			// Nothing is logged here before the call. The caller logs the url and the request.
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
