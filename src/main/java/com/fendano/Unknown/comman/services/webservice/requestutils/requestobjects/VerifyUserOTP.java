/*
 * Builds the body that checks an OTP against a user's country code and mobile number. It also
 * sends the device id and the app version, after the seller id from Tags.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class VerifyUserOTP extends ParentRequestVO {

	String userId, countryCode, mobileNo, otp, deviceId, appVersion;

	public VerifyUserOTP(String userId, String countryCode, String mobileNo,
			String otp, String deviceId, String appVersion) {
		this.userId = userId;
		this.countryCode = countryCode;
		this.mobileNo = mobileNo;
		this.otp = otp;
		this.deviceId = deviceId;
		this.appVersion = appVersion;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("userid", userId);
			// Country code and mobile number are separate keys, and nothing here joins them into
			// one number.
			json.put("country_code", countryCode);
			json.put("mobileno", mobileNo);
			json.put("otp", otp);
			json.put("device_id", deviceId);
			json.put("app_version", appVersion);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
