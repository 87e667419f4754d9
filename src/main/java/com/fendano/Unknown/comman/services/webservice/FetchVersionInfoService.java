/*
 * Posts the app version and device facts to the given URL and wraps the reply in a
 * ServerResponseVO. It carries the status and msg from the reply's "data" object, with the full
 * reply JSON as its data.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.VersionInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Reports the app version and the device to the store.
 */
public class FetchVersionInfoService {

	/**
	 * Never throws: on a failure the VO keeps the fields set so far. data is the whole reply.
	 */
	public ServerResponseVO fetchVersionInformation(Context context, String url, String deviceId,
			String date, String appVersion, String deviceType, String email, String deviceName,
			String osVersion, String screenResolution) {
		// Created before the try block so that a VO is still returned when the request or the
		// parsing fails.
		ServerResponseVO vo = new ServerResponseVO();
		try {
			JSONObject requestJSON = new RequestFactory().getFinalRequestObject(new VersionInfo(
					deviceId, date, appVersion, deviceType, email, deviceName, osVersion, screenResolution));
			Utility.debugger("jvs version url..." + url);
			Utility.debugger("jvs version request..." + requestJSON);
			JSONObject responseJSON = HttpConnector.getJSONObject(url, requestJSON);
			Utility.debugger("jvs version response..." + responseJSON);
			// A null reply leaves status, msg and data all unset.
			if (responseJSON != null) {
				// getJSONObject and getString throw when "data", "status" or "msg" is missing. If
				// msg alone is absent, status is already set while msg and data stay null.
				vo.setStatus(responseJSON.getJSONObject("data").getString("status"));
				vo.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				vo.setData(responseJSON);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}
}
