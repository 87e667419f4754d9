/*
 * Builds a body carrying the user's id, email, phone and country code plus the device token, with
 * the seller from Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class ForgotPasswordInfo extends ParentRequestVO {

	String userId, email, phone, deviceToken, countryCode;

	public ForgotPasswordInfo(String userId, String email, String phone,
			String deviceToken, String countryCode) {
		this.userId = userId;
		this.email = email;
		this.phone = phone;
		this.deviceToken = deviceToken;
		this.countryCode = countryCode;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("userid", userId);
			json.put("email", email);
			// All identifiers are sent together as given; any null one is dropped from the body,
			// so a caller can fill in only the ones it has.
			json.put("phone", phone);
			json.put("device_token", deviceToken);
			json.put("country_code", countryCode);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
