/*
 * Builds a body naming one order of one user, with the seller id supplied by the caller.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import org.json.JSONObject;

public class GetOrdersDetailInfo extends ParentRequestVO {

	String userId, supplierId, orderId;

	/**
	 * Arguments come as user, seller, order; all are Strings, so swapping two still compiles.
	 */
	public GetOrdersDetailInfo(String userId, String supplierId, String orderId) {
		this.userId = userId;
		this.supplierId = supplierId;
		this.orderId = orderId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", supplierId);
			json.put("userid", userId);
			json.put("order_id", orderId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
