/*
 * Builds the payment verification body: the seller id from Tags, the order id and a session id,
 * each under its own key.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

/**
 * Both callers pass the user's email as the session id.
 */
public class paymentverifyInfo extends ParentRequestVO {

	String orderId, sessionId;

	public paymentverifyInfo(String orderId, String sessionId) {
		this.orderId = orderId;
		this.sessionId = sessionId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("order_id", orderId);
			// A null session id drops the session_id key, leaving only seller_id and order_id.
			json.put("session_id", sessionId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
