/*
 * Asks the server to reorder a past order and maps the reply onto GetOrderDetailsData with Gson.
 * reOrders builds the request from the user id and order number and calls sendUrl. sendUrl first
 * checks connectivity through the context stored by reOrders. Callers tell outcomes apart by the
 * flags: null with isNetError means offline, and null with isOtherError means the request or
 * mapping failed.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.ReOrderInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;

import org.json.JSONObject;

public class FetchReOrderService {

	Context context;
	NetworkInfo networkInfo;
	ConnectivityManager connectivityManager;
	public boolean isNetError = false;
	public boolean isOtherError = false;
	Gson gson;
	public GetOrderDetailsData reOrders(Context context, String str_UserID,
			String str_OrderNo) {

		this.context = context;

		// Loading request info with user id & order number
		ReOrderInfo mInfo = new ReOrderInfo(str_UserID, str_OrderNo);

		// Create the final object
		JSONObject jsonObj = new RequestFactory().getFinalRequestObject(mInfo);
		Utility.debugger("jvs reOrders req....." + jsonObj.toString());
		String strurl = AllURL.NEW_CRM1_URL + Tags.ReOrderWebservice;
		Utility.debugger("jvs reOrders URL....." + strurl);

		// Define response vo
		GetOrderDetailsData responseVO = (GetOrderDetailsData) sendUrl(strurl, jsonObj,
				new GetOrderDetailsData());

		return responseVO;
	}

	/**
	 * Uses the context saved by reOrders, so reOrders must run first; it updates isNetError to
	 * match its result.
	 */
	public boolean check_Internet() {

		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		networkInfo = connectivityManager.getActiveNetworkInfo();

		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			isNetError = false;
			return true;
		} else {

			isNetError = true;
		}
		return false;
	}

	/**
	 * The third argument is used only for its runtime class, which Gson instantiates from the
	 * reply. When offline, no request is made and null is returned with isOtherError left false.
	 */
	public Object sendUrl(String strurl, JSONObject jsonObject, Object object) {
		// Cleared on each call so the flag reflects only this request.
		isOtherError = false;
		Object mFillObjectResponse = null;
		JSONObject jsonResponse = null;
		if (check_Internet()) {
			try {
				gson = new Gson();

				// Sending the request
				jsonResponse = HttpConnector.getJSONObject(strurl, jsonObject);
				mFillObjectResponse = gson.fromJson(jsonResponse.toString(),
						object.getClass());

				Utility.debugger("jvs mFillObjectreq....."
						+ mFillObjectResponse.toString());

			} catch (Exception e) {
				isOtherError = true;
				e.printStackTrace();
			}
		}
		return mFillObjectResponse;
	}

}
