/*
 * Builds the JSON body that submits a resend code together with a new password, its confirmation,
 * and the device token and id. generateRequest() puts the seller id from Tags first.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class ResendPasswordInfo extends ParentRequestVO {

	String email, resendCode, password, confirmPassword, deviceToken, deviceId;

	public ResendPasswordInfo(String email, String resendCode, String password,
			String confirmPassword, String deviceToken,
			String deviceId) {
		this.email = email;
		this.resendCode = resendCode;
		this.password = password;
		this.confirmPassword = confirmPassword;
		this.deviceToken = deviceToken;
		this.deviceId = deviceId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		// Both passwords are copied as given under separate keys. JSONObject.put drops any null
		// value from the body, and a put that throws leaves the keys written so far.
		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("email", email);
			json.put("resend_code", resendCode);
			json.put("password", password);
			json.put("confirm_password", confirmPassword);
			json.put("device_token", deviceToken);
			json.put("device_id", deviceId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
