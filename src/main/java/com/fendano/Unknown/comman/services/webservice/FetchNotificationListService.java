/*
 * Downloads the notification list for a customer, maps the JSON reply onto GetNotificationData
 * with Gson and passes it to DBService for storage. listNotification stores the Context and builds
 * the request through RequestFactory. It then calls sendUrl, which first checks connectivity with
 * check_Internet and then posts through HttpConnector. The public flags isNetError and
 * isOtherError record why a call returned null.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.Unknown.comman.db.helpers.DBService;
import com.fendano.Unknown.comman.services.gsonvo.GetNotificationData;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.ListNotificationInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;

import org.json.JSONObject;

public class FetchNotificationListService {

	Context context;
	public boolean isNetError = false;
	public boolean isOtherError = false;
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;
	Gson gson;

	/**
	 * Reads the context field, so listNotification must have run first to set it. It sets
	 * isNetError whenever there is no active network that is connected or connecting.
	 */
	public boolean check_Internet() {
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = connectivityManager.getActiveNetworkInfo();

		if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {

			isNetError = true;
			return false;
		}

		isNetError = false;
		return true;

	}

	public GetNotificationData listNotification(Context context,
			String customer_id) {

		this.context = context;

		ListNotificationInfo nsListNotificationInfo = new ListNotificationInfo(
				customer_id);

		JSONObject requestObject = new RequestFactory()
				.getFinalRequestObject(nsListNotificationInfo);

		String url = AllURL.NEW_CRM1_URL + Tags.NotificationListWebservice;

		Utility.debugger("jvs home notification url..." + url);

		GetNotificationData mHomeNotification = (GetNotificationData) sendUrl(url, requestObject,
				new GetNotificationData());

		Utility.debugger("jvs home notification request..." + requestObject);

		new DBService().insertNotifications(context, mHomeNotification);
		return mHomeNotification;
	}

	/**
	 * Returns null when offline or on any failure. classType is used only for its runtime class,
	 * so Gson builds a fresh instance of that type. A null reply from HttpConnector fails on
	 * toString and also ends up as isOtherError.
	 */
	public Object sendUrl(final String urlPath, final JSONObject requestObject,
			final Object classType) {
		Object responceVo = null;
		// Reset on each call so the flag reflects only this request; isNetError is reset
		// separately inside check_Internet.
		isOtherError = false;
		if (check_Internet()) {
			try {
				gson = new Gson();
				JSONObject responseObject = HttpConnector.getJSONObject(
						urlPath, requestObject);
				responceVo = gson.fromJson(responseObject.toString(),
						classType.getClass());

				Utility.debugger("jvs home notification responseObject..." + responseObject);
			} catch (Exception e) {
				isOtherError = true;
				e.printStackTrace();
			}
		}

		return responceVo;
	}
}
