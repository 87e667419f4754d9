/*
 * Sends a social sign-in request and maps the reply into a ServerResponseVO.
 * fetchSocialLoginInformation passes its thirteen profile fields to generateRequestJSON, which
 * wraps them in a SocialLoginInfo. RequestFactory then turns that into the final JSON body.
 * sendRequest posts the body with HttpConnector, logs any failure and rethrows it. The caller
 * catches everything, so a ServerResponseVO is always returned, possibly empty.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.SocialLoginInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchSocialLoginInfoService 
{
	 /**
	  * The context argument is only handed on to sendRequest. status and msg are required reply
	  * fields: if either is missing, getString throws, the exception is caught, and the later
	  * fields stay unset.
	  */
	 public ServerResponseVO fetchSocialLoginInformation(Context context,String appURL,String strFirstName,String strLastName,String strEmail,
			 String strSocialid,String strContact,String strSocialType,String strNotification,String strLatitude,
			 String strLongitude,String strCountry,String strCountryCode, String strRegistedFrom,String socialLoginMode) 
	 {
		 ServerResponseVO servervo = new ServerResponseVO();
		 try
		 {
			
			 JSONObject requestJSON = generateRequestJSON(strFirstName,strLastName,strEmail,strSocialid,strContact,strSocialType,strNotification
					 ,strLatitude,strLongitude,strCountry,strCountryCode,strRegistedFrom,socialLoginMode);
			 Utility.debugger("jvs fetchSocialLoginInformation requestJSON......" + requestJSON);
			 JSONObject responseJSON = sendRequest(appURL, requestJSON, context);
			 Utility.debugger("jvs fetchSocialLoginInformation responseJSON......" + responseJSON);
			 if (responseJSON!=null)
				{
				    servervo.setStatus(responseJSON.getJSONObject("data").getString("status"));
					servervo.setMsg(responseJSON.getJSONObject("data").getString("msg"));
					// password_available and sms_country are optional. When a key is absent, its
					// setter is skipped rather than storing a default.
					if(responseJSON.getJSONObject("data").has("password_available"))
					servervo.setPasswordavailable(responseJSON.getJSONObject("data").getString("password_available"));
					if(responseJSON.getJSONObject("data").has("sms_country"))
						servervo.setSmscountry(responseJSON.getJSONObject("data").getString("sms_country"));
					// The full reply is kept as well, so callers can read any field not copied
					// into the named setters above.
					servervo.setData(responseJSON);
					
				}
			}
		 catch(Exception e)
		 {
			e.printStackTrace();
		}
		 return servervo;
	 }
	 
	 /**
	  * The arguments are passed to SocialLoginInfo positionally in the same order. Reordering
	  * parameters here without changing that constructor call would silently swap values in the
	  * request.
	  */
	 public JSONObject generateRequestJSON(String strFirstName,String strLastName,String strEmail,String strSocialid,String strContact,String strSocialType,
			 String strNotification,String strLatitude,String strLongitude,String strCountry,String strCountryCode,String strRegistedFrom,String socialLoginMode)
	 {
		RequestFactory reqFactory = new RequestFactory();
		SocialLoginInfo socialLoingObj= new SocialLoginInfo(strFirstName,strLastName,strEmail,strSocialid,strContact,strSocialType,strNotification,strLatitude,strLongitude,strCountry,strCountryCode,strRegistedFrom,socialLoginMode);
		return reqFactory.getFinalRequestObject(socialLoingObj);
	 }
	 
	 /**
	  * Logs the request body, then returns HttpConnector's reply. Every catch logs the exception
	  * type and rethrows the same exception unchanged.
	  */
	 public JSONObject sendRequest(String appUrl, JSONObject requestJSON,Context context) throws IOException, JSONException
	 {
		  try
		  {
			  
			  Utility.debugger("jvs fetchSocialLoginInformation request......" + requestJSON.toString());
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
