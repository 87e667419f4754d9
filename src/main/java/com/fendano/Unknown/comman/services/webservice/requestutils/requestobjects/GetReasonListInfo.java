/*
 * Builds a body of one order id plus the seller from Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class GetReasonListInfo extends ParentRequestVO {

	String orderId;

	public GetReasonListInfo(String orderId) {
		this.orderId = orderId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			// A null order id leaves only seller_id in the body.
			json.put("order_id", orderId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
