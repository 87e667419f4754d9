/*
 * Fetches one order's details for an app user and supplier and parses the reply into
 * GetOrderDetailsData with Gson. fetchGetOrdersDetail stores the context, builds the request from
 * the user, supplier and order ids, and calls sendUrl with the fixed order-detail endpoint.
 * sendUrl checks connectivity through check_Internet, which reads the stored context and sets
 * isNetError, then posts the request and parses the reply. It returns null when offline or when
 * any step throws, with isOtherError marking the second case.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.GetOrdersDetailInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;

import org.json.JSONObject;

// Fetches the details of an order from the server
public class FetchGetOrderDetailService {
	Gson gson;

	public boolean isNetError;
	public boolean isOtherError;
	Context context;
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;

	public FetchGetOrderDetailService() {
		isNetError = false;
		isOtherError = false;
	}

	// check the internet is working or not
	public boolean check_Internet() {

		// context is only assigned by fetchGetOrdersDetail, so this method must not run before it.
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = connectivityManager.getActiveNetworkInfo();

		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			isNetError = false;

			return true;

		} else {
			isNetError = true;

			return false;

		}

	}

	public GetOrderDetailsData fetchGetOrdersDetail(Context context,
			String qes_app_user_id, String supplierId, String order_id) {
		this.context = context;

		// this class is used to store all component required to make the request
		// like request parameters
		GetOrdersDetailInfo objOrdersDetailInfo = new GetOrdersDetailInfo(
				qes_app_user_id, supplierId, order_id);

		JSONObject requestJSON = new RequestFactory()
				.getFinalRequestObject(objOrdersDetailInfo);

		String url = AllURL.NEW_CRM1_URL + Tags.GetOrdersDetailWebservice;
		
		Utility.debugger("jvs get order detail URL.." + url);

		// this method is use send the request to the server
		GetOrderDetailsData obj = (GetOrderDetailsData) sendUrl(url, requestJSON,
				new GetOrderDetailsData());

		return obj;
	}

	public Object sendUrl(String url, JSONObject requestJSON,
			Object responseObject) {
		// isOtherError is cleared on every call, so it reflects only the latest request; object
		// stays null unless parsing completes.
		isOtherError = false;
		Object object = null;
		// at the first check internet is working or not
		if (check_Internet()) {

			try {

				gson = new Gson();

				JSONObject jObj = HttpConnector.getJSONObject(url, requestJSON);

				// The request is logged only after the server call returns, so a failed call
				// leaves no request in the log.
				Utility.debugger("jvs get order detail request..." + requestJSON);

				object = gson.fromJson(jObj.toString(),
						responseObject.getClass());

				Utility.debugger("jvs get order detail responseObject..." + jObj);

			} catch (Exception e) {
				isOtherError = true;
				e.printStackTrace();
			}

		}
		return object;

	}

}
