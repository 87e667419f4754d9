/*
 * Asks the server to cancel a return identified by return_id and app_email, and reduces the reply
 * to the status and msg strings under its data object. fetchCancelReturnInfo builds the body with
 * RequestFactory and posts it through sendRequest. It prints and swallows every Exception, so on
 * failure callers get a ServerResponseVO whose fields stay unset.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.CancelReturnInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchCancelReturnService {
	
	public ServerResponseVO fetchCancelReturnInfo(Context context, String url,
								   String return_id, String app_email) {
		
		ServerResponseVO response = new ServerResponseVO();
		
		try{
			JSONObject request = generateRequestJSON(return_id, app_email);
			
			Utility.debugger("jvs fetchCancelReturnInfo URL...." + url);
			Utility.debugger("jvs fetchCancelReturnInfo request...." + request);
			
			JSONObject responseJSON = sendRequest(url, request, context);
			
			Utility.debugger("jvs fetchCancelReturnInfo responseJSON...." + responseJSON);
			
			// A reply lacking data, status or msg throws JSONException; if status was set before
			// reading msg failed, the returned object is half filled.
			if(responseJSON != null){
				response.setStatus(responseJSON.getJSONObject("data").getString("status"));
				response.setMsg(responseJSON.getJSONObject("data").getString("msg"));
			}

		} catch (Exception e){
			e.printStackTrace();
		}

		return response;
	}
	
	public JSONObject generateRequestJSON(String return_id , String app_email) {
		RequestFactory requestFactory = new RequestFactory();
        JSONObject finalReqObject = requestFactory.getFinalRequestObject(new CancelReturnInfo(return_id,app_email));
        return finalReqObject;
	}
	
	/**
	 * Only logs which kind of failure happened and rethrows the same exception.
	 * MalformedURLException and SocketTimeoutException must stay ahead of IOException, their
	 * superclass, or Java rejects the later clauses as unreachable.
	 */
	public JSONObject sendRequest(String url, JSONObject request, Context context)
	  throws IOException, JSONException
	{
	  ArrayList postParameter = new ArrayList(0);
	  try {
	  	Utility.debugger("jvs URL req" + request.toString());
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
