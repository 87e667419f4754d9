/*
 * Fetches the reason details for an order and maps the JSON reply onto a GetReasonData with Gson.
 * fetchReasonDetail stores the context and builds the body through RequestFactory. It then calls
 * sendUrl with AllURL.NEW_CRM1_URL joined to Tags.OrderReasonWebservice. sendUrl checks
 * connectivity first and posts with HttpConnector; instead of throwing, it returns null and
 * records the cause in the public isNetError and isOtherError flags.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.Unknown.comman.services.gsonvo.GetReasonData;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.GetReasonListInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;

import org.json.JSONObject;

public class FetchReasonDetailService {
	
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;
	Context context;
	Gson gson;

	public boolean isNetError = false;
	public boolean isOtherError = false;
	
	
	/**
	 * Reads the context field, so that field must be set first, as fetchReasonDetail does;
	 * otherwise getSystemService is called on null. Returns false and sets isNetError when there
	 * is no active network, or when it is neither connected nor connecting.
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
	
	
	public GetReasonData fetchReasonDetail(Context mContext, String orderId) {
		
		this.context = mContext;
		GetReasonListInfo mGetReasonListInfo = new GetReasonListInfo(orderId);
		
		JSONObject mJsonObject = new RequestFactory().getFinalRequestObject(mGetReasonListInfo);
		
		String fetchReasonDetailURL = AllURL.NEW_CRM1_URL + Tags.OrderReasonWebservice;
		Utility.debugger("jvs fetchReasonDetail URL.."+fetchReasonDetailURL);
		GetReasonData mBasicUserAuthInfoVO = (GetReasonData) sendUrl(fetchReasonDetailURL, mJsonObject, new GetReasonData());
		
		return mBasicUserAuthInfoVO;
	}
	
	public Object sendUrl(String requestUrl, JSONObject request, Object result ) {
		
		Object responseObject = null;
		// Reset on each call so that a flag from an earlier failure does not linger; isNetError is
		// refreshed by check_Internet on each call.
		isOtherError = false;
		if (check_Internet()) {
			
			try {
			
				gson = new Gson();
				JSONObject response = HttpConnector.getJSONObject(requestUrl, request);
				Utility.debugger("jvs fetchReasonDetail request..."+request);
				
				// The reply is deserialized into the runtime class of result. result serves only
				// to supply that class, so the fresh empty instance passed in is enough.
				responseObject = gson.fromJson(response.toString(), result.getClass());
				Utility.debugger("jvs fetchReasonDetail responseObject..."+response);
				
			} catch (Exception e) {
				isOtherError = true;
				e.printStackTrace();
			}
			
		}
		return responseObject;
	}
		
}
