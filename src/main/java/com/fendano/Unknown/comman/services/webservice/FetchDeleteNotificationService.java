/*
 * Deletes a notification for an app user and parses the server's reply into a GetNotificationData
 * with Gson. deleteNotification stores the context, builds the request from the user and
 * notification ids, and calls sendUrl with the fixed delete endpoint. sendUrl first runs
 * check_Internet, which needs that stored context and records isNetError, then posts the request
 * and records isOtherError on failure. Both failures return null, and callers tell them apart
 * through the two public flags.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.Unknown.comman.services.gsonvo.GetNotificationData;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.ReadNotificationInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;

import org.json.JSONObject;

// Sends the delete notification request to the server
public class FetchDeleteNotificationService {
	
	Gson gson;

	/**
	 * Set by check_Internet on each sendUrl call; true when no active network is connected or
	 * connecting.
	 */
	public boolean isNetError;
	/**
	 * Reset at the start of every sendUrl and set when the request or the parsing throws.
	 */
	public boolean isOtherError;
	Context context;
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;

	public FetchDeleteNotificationService() {
		isNetError = false;
		isOtherError = false;
	}

	// check the internet is working or not
	public boolean check_Internet() {

		// Reads this.context, which stays null until deleteNotification assigns it, so calling
		// this method first throws NullPointerException.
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

	public GetNotificationData deleteNotification(Context context,
			String notificationId, String qes_app_user_id) {
		this.context = context;

		// this class is used to store all component required to make the request
		// like request parameters
		
		ReadNotificationInfo objReadNotificationInfo = new ReadNotificationInfo(qes_app_user_id, notificationId);

		JSONObject requestJSON = new RequestFactory()
				.getFinalRequestObject(objReadNotificationInfo);

		String url = AllURL.NEW_CRM1_URL + Tags.DeleteNotificationWebservice;
		
		
		Utility.debugger("jvs delete notification url ..." + url);
		Utility.debugger("jvs delete notification request..." + requestJSON);

		// this method is use send the request to the server
		GetNotificationData obj = (GetNotificationData) sendUrl(url, requestJSON,
				new GetNotificationData());

		return obj;
	}

	public Object sendUrl(String url, JSONObject requestJSON,
			Object responseObject) {
		isOtherError = false;
		// at the first check internet is working or not
		if (check_Internet()) {

			try {

				gson = new Gson();

				JSONObject jObj = HttpConnector.getJSONObject(url, requestJSON);

				// The passed object is used only for its class; Gson creates a new instance from
				// the response text.
				return gson.fromJson(jObj.toString(),
						responseObject.getClass());

			} catch (Exception e) {
				isOtherError = true;
				e.printStackTrace();
			}

		}
		return null;

	}

}
