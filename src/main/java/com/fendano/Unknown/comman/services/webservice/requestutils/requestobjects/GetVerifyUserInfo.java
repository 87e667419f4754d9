/*
 * Builds a body that carries a mobile number, email, country code, device id and app version, with
 * the seller from Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class GetVerifyUserInfo extends ParentRequestVO {

	String mobileNo, email, countryCode, deviceId, appVersion;

	public GetVerifyUserInfo(String mobileNo, String email, String countryCode,
			String deviceId, String appVersion) {
		this.mobileNo = mobileNo;
		this.email = email;
		this.countryCode = countryCode;
		this.deviceId = deviceId;
		this.appVersion = appVersion;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("mobileno", mobileNo);
			json.put("email", email);
			// The country code is its own key, not joined to mobileno; GetUserloginWithOtp sends
			// the number without it.
			json.put("country_code", countryCode);
			json.put("device_id", deviceId);
			json.put("app_version", appVersion);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
