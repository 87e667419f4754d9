/*
 * Builds a body of one device id plus the seller from Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

/**
 * The caller passes the device id, the same one GuestUserInfo sends.
 */
public class LogoutInfo extends ParentRequestVO {

	String deviceId;

	public LogoutInfo(String deviceId) {
		this.deviceId = deviceId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			// No user id is sent; a null device id leaves only seller_id in the body.
			json.put("device_id", deviceId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
