/*
 * Holds a user id and an order id and turns them into a three-key JSON body of seller_id (from
 * Tags), userid and orderid.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class ReOrderInfo extends ParentRequestVO {

	String userId, orderId;

	public ReOrderInfo(String userId, String orderId) {
		this.userId = userId;
		this.orderId = orderId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("userid", userId);
			json.put("orderid", orderId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
