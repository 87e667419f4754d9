/*
 * Submits a shop registration form and reports the server's answer as a ServerResponseVO.
 * fetchSubmitForm passes the ten form fields to generateRequestJSON, which wraps them in a
 * SubmitFormInfo. RequestFactory then builds the final JSON body. sendRequest posts it with
 * HttpConnector and rethrows any failure. fetchSubmitForm catches all exceptions, so the caller
 * always receives a ServerResponseVO.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.SubmitFormInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchSubmitFormService 
{
	
	/**
	 * The parameter order differs from generateRequestJSON: strContactNumber comes last here,
	 * after the coordinates. Callers must follow this signature.
	 */
	public ServerResponseVO fetchSubmitForm(Context context,String appURL,String strBrandName ,String strContactPerson ,
			String strShopImgUrl ,String strShopAddress,String strNote,String strCountryCode,String strCust_id,String str_lat,String str_long,
			String strContactNumber) 
	{
		ServerResponseVO servervo = new ServerResponseVO();
		try
		{
			JSONObject requestJSON = generateRequestJSON(strBrandName, strContactPerson,strShopImgUrl,strShopAddress,strNote,strCountryCode,strCust_id,str_lat,str_long,strContactNumber);
			Utility.debugger("jvs fetchSubmitForm URL....." + appURL);
			Utility.debugger("jvs fetchSubmitForm requestJSON....." + requestJSON);
			JSONObject responseJSON = sendRequest(appURL, requestJSON,context);
			Utility.debugger("jvs fetchSubmitForm responseJSON....." + responseJSON);
			// Only status and msg are read. A null reply or a failed read leaves the remaining
			// fields of servervo unset.
			if (responseJSON!=null)
			{
				servervo.setStatus(responseJSON.getJSONObject("data").getString("status"));
				servervo.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				
				}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return servervo;
	}

	/**
	 * Values go to SubmitFormInfo positionally. Swapping two String parameters would compile and
	 * send them under the wrong fields.
	 */
	public JSONObject generateRequestJSON(String strBrandName , String strContactPerson,
			String strShopImgUrl ,String strShopAddress,String strNote,String strCountryCode,String strCust_id,
			String str_lat,String str_long,String strContactNumber)
	{
		RequestFactory reqFactory = new RequestFactory();
		SubmitFormInfo signoutInfo = new SubmitFormInfo(strBrandName, strContactPerson,strShopImgUrl,strShopAddress,strNote,strCountryCode,strCust_id,str_lat,str_long,strContactNumber);
		return reqFactory.getFinalRequestObject(signoutInfo);
	}

	/**
	 * Logs the request body, then returns HttpConnector's reply. Every catch logs the exception
	 * type and rethrows the same exception unchanged.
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
