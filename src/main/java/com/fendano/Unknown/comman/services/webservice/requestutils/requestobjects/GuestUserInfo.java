/*
 * Builds a body describing the device, its id, token and type, plus the seller from
 * Tags.SUPPLIER_ID, with no user fields at all.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

/**
 * The second argument is the push token (MainActivity passes Tags.mStringGCMID).
 */
public class GuestUserInfo extends ParentRequestVO {

	String deviceId, deviceToken, deviceType;

	public GuestUserInfo(String deviceId, String deviceToken, String deviceType) {
		this.deviceId = deviceId;
		this.deviceToken = deviceToken;
		this.deviceType = deviceType;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			// No userid or email is sent; the device id is the only identifier, under the same key
			// LogoutInfo sends.
			json.put("device_id", deviceId);
			json.put("device_token", deviceToken);
			json.put("device_type", deviceType);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
