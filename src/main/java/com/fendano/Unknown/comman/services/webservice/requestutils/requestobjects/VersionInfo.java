/*
 * Builds the body of the version request from eight strings that describe the device, the app
 * build and the user, after the seller id from Tags.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class VersionInfo extends ParentRequestVO {

	String deviceId, date, appVersion, deviceType, email, deviceName, osVersion, screenResolution;

	public VersionInfo(String deviceId, String date, String appVersion, String deviceType, String email, String deviceName, String osVersion, String screenResolution) {
		this.deviceId = deviceId;
		this.date = date;
		this.appVersion = appVersion;
		this.deviceType = deviceType;
		this.email = email;
		this.deviceName = deviceName;
		this.osVersion = osVersion;
		this.screenResolution = screenResolution;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("device_id", deviceId);
			// The date is sent as the string given, with no formatting or parsing here.
			json.put("date", date);
			json.put("app_version", appVersion);
			json.put("device_type", deviceType);
			json.put("email", email);
			json.put("device_name", deviceName);
			json.put("os_version", osVersion);
			// This key takes whatever string the caller passes, for example "1080x1920" from
			// CommonHelper.getScreenResolution.
			json.put("screen_resolution", screenResolution);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
}
