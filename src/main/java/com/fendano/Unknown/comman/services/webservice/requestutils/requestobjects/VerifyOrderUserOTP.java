/*
 * Builds the body that checks an OTP for an order: seller_id from Tags, order_id, userid and otp,
 * each copied from the constructor.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class VerifyOrderUserOTP extends ParentRequestVO {

	String orderId, userId, otp;

	public VerifyOrderUserOTP(String orderId, String userId, String otp) {
		this.orderId = orderId;
		this.userId = userId;
		this.otp = otp;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		// The key naming is mixed: the order id key has an underscore, the user id key has none.
		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("order_id", orderId);
			json.put("userid", userId);
			json.put("otp", otp);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
