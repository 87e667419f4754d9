/*
 * Sends an order id, user id, reason id and status to the return-detail endpoint and maps the JSON
 * reply onto a GetReturnDetailsData with Gson. fetchReturnData stores the context, builds the body
 * through RequestFactory and calls sendUrl with AllURL.NEW_CRM1_URL joined to
 * Tags.ReturnDetailWebservice. sendUrl checks connectivity first and returns null on any failure.
 * The cause is left in isNetError or isOtherError for the caller to read afterward.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.Unknown.comman.services.gsonvo.GetReturnDetailsData;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.GetReturnDetailInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;

import org.json.JSONObject;

public class FetchReturnDetailService {
	
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;
	Context context;
	Gson gson;

	public boolean isNetError = false;
	public boolean isOtherError = false;
	
	
	/**
	 * Depends on the context field, which fetchReturnData assigns before calling sendUrl. Returns
	 * false and sets isNetError when there is no active network, or when that network is neither
	 * connected nor connecting.
	 */
	public boolean check_Internet() {

		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo  = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			isNetError = false;
		} else {
			isNetError = true;
			return false;
		}
		
		return true;
	}
	
	
	public GetReturnDetailsData fetchReturnData(Context mContext, String orderId, String userId, String reason_id, String status) {
		
		this.context = mContext;
		GetReturnDetailInfo mReturnDetailInfo = new GetReturnDetailInfo(orderId, userId, reason_id, status);
		
		JSONObject mJsonObject = new RequestFactory().getFinalRequestObject(mReturnDetailInfo);
		
		String fetchReturnDetailURL = AllURL.NEW_CRM1_URL + Tags.ReturnDetailWebservice;
		Utility.debugger("jvs return detail URL.."+fetchReturnDetailURL);
		GetReturnDetailsData mBasicUserAuthInfoVO = (GetReturnDetailsData) sendUrl(fetchReturnDetailURL, mJsonObject, new GetReturnDetailsData());
		
		return mBasicUserAuthInfoVO;
	}
	
	public Object sendUrl(String requestUrl, JSONObject request, Object result ) {
		
		Object responseObject = null;
		// Cleared on each call so that the flag reflects only this request; isNetError is set by
		// check_Internet on each call.
		isOtherError = false;
		if (check_Internet()) {
			
			try {
			
				gson = new Gson();
				JSONObject response = HttpConnector.getJSONObject(requestUrl, request);
				Utility.debugger("jvs return detail request..."+request);
				
				// Gson builds an instance of result's runtime class from the reply text; result is
				// only a type token. A parse failure or a null reply lands in the catch, which
				// sets isOtherError and leaves null as the return value.
				responseObject = gson.fromJson(response.toString(), result.getClass());
				Utility.debugger("jvs return detail responseObject..."+response);
				
			} catch (Exception e) {
				isOtherError = true;
				e.printStackTrace();
			}
			
		}
		return responseObject;
	}
		
}
