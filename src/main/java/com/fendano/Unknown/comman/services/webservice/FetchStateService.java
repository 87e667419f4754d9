/*
 * Fetches the states for a country string and maps the JSON reply into a GetStateData object with
 * Gson. fetchStateData stores the context and builds the request through RequestFactory. It then
 * calls sendUrl, which first checks connectivity with check_Internet. The public flags isNetError
 * and isOtherError let callers tell a missing network from a request or parse failure when the
 * result is null.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.Unknown.comman.services.gsonvo.GetStateData;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.GetStateInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;

import org.json.JSONObject;

public class FetchStateService {

	public static final String PARAM_CODE = "code";
	public static final String PARAM_REGION_ID = "region_id";
	public static final String PARAM_NAME = "name";
	public static final String PARAM_DETAILS = "detail";
	
	Context context;
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;
	/**
	 * After sendUrl returns null, isNetError true means no network. isOtherError true means the
	 * request or Gson mapping threw.
	 */
	public boolean isNetError = false,isOtherError=false;
	Gson gson;
	
	/**
	 * Needs context to be set first; fetchStateData does this before calling sendUrl. The method
	 * also updates isNetError as a side effect.
	 */
	public boolean check_Internet() 
	{
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			isNetError = false;
			return true;
		} else
			isNetError = true;

		return false;
	}
	
	/**
	 * Returns null when offline or on any error; check the two flags to learn which.
	 */
	public GetStateData fetchStateData(Context context, String strCountries) 
	{
		this.context = context;
		GetStateInfo stateObj = new GetStateInfo(strCountries);
		RequestFactory reques = new RequestFactory();
		JSONObject requestJSON = reques.getFinalRequestObject(stateObj);
		String strURl = AllURL.NEW_CRM1_URL + Tags.GetStatesWebservice;
		Utility.debugger("jvs state url......"+strURl);
		Utility.debugger("jvs state request......"+requestJSON);
		GetStateData  GetStateData=(GetStateData) sendUrl(strURl,requestJSON,new  GetStateData());
		Utility.debugger("jvs state response......"+GetStateData);
		return  GetStateData;
	}
	
	/**
	 * basvo is used only for its runtime class, which Gson maps the reply into. isOtherError is
	 * reset at the start of each call.
	 */
	public Object sendUrl(String strURL, JSONObject paramsobj, Object basvo)
	{    
		isOtherError = false;
		
		if(check_Internet())
		{
			try 
			{
				gson = new Gson();  
				JSONObject response = HttpConnector.getJSONObject(strURL, paramsobj);
				
				return gson.fromJson(response.toString(),basvo.getClass());
			} 	
			catch (Exception e)
			{
				isOtherError = true;
				e.printStackTrace();
				Utility.debugger("jvs state error......" + e.getMessage());
			}
		}
		
		return null;
	}
	
}
