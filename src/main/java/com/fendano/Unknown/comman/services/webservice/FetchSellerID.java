/*
 * Posts a seller-and-company lookup to the given URL and turns the reply into a ServerResponseVO.
 * fetchSellerIDInformation builds the body with generateRequestJSON and sends it through
 * sendRequest, which logs any failure and rethrows it. It then copies status, msg and seller_id
 * from the reply's data object, and catches every exception itself.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.FetchSellerIDInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchSellerID {
	
	/**
	 * Never throws. A failure at any step leaves servervo holding whatever setters already ran.
	 * For example, a reply with status and msg but no seller_id sets two fields before getString
	 * throws.
	 */
	public ServerResponseVO fetchSellerIDInformation(Context context,String appURL,String Sellerid , String Compid) 
	{
		ServerResponseVO servervo = new ServerResponseVO();
		try
		{
			JSONObject requestJSON = generateRequestJSON(Sellerid, Compid);
			Utility.debugger("jvs fetchSellerIDInformation URL....." + appURL);
			JSONObject responseJSON = sendRequest(appURL, requestJSON,context);
			Utility.debugger("jvs fetchSellerIDInformation responseJSON....." + responseJSON);
			// A null reply is skipped, so the caller gets a ServerResponseVO with no fields set.
			if (responseJSON!=null)
			{
				servervo.setStatus(responseJSON.getJSONObject("data").getString("status"));
				servervo.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				servervo.setSeller_id(responseJSON.getJSONObject("data").getString("seller_id"));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return servervo;
	}

	public JSONObject generateRequestJSON(String selleriD, String companyID)
	{
		RequestFactory reqFactory = new RequestFactory();
		FetchSellerIDInfo signoutInfo = new FetchSellerIDInfo(selleriD,companyID);
		return reqFactory.getFinalRequestObject(signoutInfo);
	}

	/**
	 * Each catch logs the exception type and rethrows the same object, so the caller sees the
	 * original exception. The two IOException subclasses must be caught before IOException itself,
	 * or the later catches would not compile.
	 */
	public JSONObject sendRequest(String appUrl, JSONObject requestJSON,Context context) 
			throws IOException, JSONException
			{
		try
		{
			Utility.debugger("jvs URL req" + requestJSON.toString());
			return HttpConnector.getJSONObject(appUrl, requestJSON);

		}
		catch (MalformedURLException e) 
		{
			Utility.debugger("MalformedURLException");
			e.printStackTrace();
			throw e;
		} 
		catch (SocketTimeoutException e)
		{
			Utility.debugger("SocketTimeoutException");
			e.printStackTrace();
			throw e;
		} 
		catch (IOException e) 
		{
			Utility.debugger("IOException");
			e.printStackTrace();
			throw e;
		} 
		catch (JSONException e) 
		{
			Utility.debugger("JSONException");
			e.printStackTrace();
			throw e;
		}
		catch (Exception e) 
		{
			Utility.debugger("Exception");
			e.printStackTrace();
			throw e;
		}
			}
}
