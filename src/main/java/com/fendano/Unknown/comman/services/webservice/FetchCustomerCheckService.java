/*
 * Asks a server for a customer's status for a supplier and item code and reduces the reply to a
 * status and a message. fetchCustomerCheckInformation builds the request through
 * generateRequestJSON, posts it through sendRequest and copies status and msg from the response's
 * data object into a ServerResponseVO. sendRequest logs and rethrows every failure, but
 * fetchCustomerCheckInformation catches all of them, so callers always get a VO back and never an
 * exception.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.CheckCustomerStatus;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchCustomerCheckService {
	

	
	/**
	 * Sends the customer check request to the url and returns status and
	 * message of the response. Errors are only logged.
	 */
	
	public ServerResponseVO fetchCustomerCheckInformation(Context context, String url, String supplierid, String itemcode)  {
		// On a null response or any exception, the VO is returned as constructed; status is set
		// before msg is read, so a response with status but no msg returns a VO with status set
		// and msg unset.
		ServerResponseVO vo = new ServerResponseVO();
		try {		
		JSONObject requestJSON = generateRequestJSON(supplierid, itemcode);
		Utility.debugger("jvs fetchCustomerCheckInformation URL....." + url);
		JSONObject responseJSON = sendRequest(url, requestJSON, context);
		Utility.debugger("jvs fetchCustomerCheckInformation responseJSON....." + responseJSON);
		if (responseJSON != null) {			
			vo.setStatus(responseJSON.getJSONObject("data").getString("status"));			
			vo.setMsg(responseJSON.getJSONObject("data").getString("msg"));
			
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
	public JSONObject generateRequestJSON(String supplierId, String itemcode) {
		
		RequestFactory factory = new RequestFactory();
		JSONObject requestJSON = factory.getFinalRequestObject(new CheckCustomerStatus(supplierId,itemcode));
		return requestJSON;
	}
	/**
	 * Sends the request JSON to the url via HttpConnector.getJSONObject;
	 * errors are logged and rethrown.
	 */
	
	public JSONObject sendRequest(String url, JSONObject requestJSON, Context context)
			throws IOException, JSONException {
		JSONObject responseJSON = null;
		// Each catch only picks the log label before rethrowing; the two IOException subclasses
		// have to precede the IOException catch, or they would be unreachable, which Java rejects.
		try {

			Utility.debugger("jvs URL req" + requestJSON.toString());			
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
