/*
 * Builds a body from a user id, email and auth key, with the seller from Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class PendingOrderInfo extends ParentRequestVO {

	String userId, email, authKey;

	public PendingOrderInfo(String userId, String email, String authKey) {
		this.userId = userId;
		this.email = email;
		this.authKey = authKey;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("userid", userId);
			json.put("email", email);
			// The auth key goes out as one more plain key beside the user fields; a null one is
			// left out.
			json.put("auth_key", authKey);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
