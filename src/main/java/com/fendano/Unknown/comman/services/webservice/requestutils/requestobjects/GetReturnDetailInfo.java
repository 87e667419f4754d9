/*
 * Builds a body about one order of a user, with a reason id and a status, and the seller from
 * Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class GetReturnDetailInfo extends ParentRequestVO {

	String orderId, userId, reasonId, status;

	public GetReturnDetailInfo(String orderId, String userId, String reasonId,
			String status) {
		this.orderId = orderId;
		this.userId = userId;
		this.reasonId = reasonId;
		this.status = status;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("order_id", orderId);
			json.put("userid", userId);
			// reasonId and status are sent as given strings; with either null, the body simply
			// lacks that key.
			json.put("reason_id", reasonId);
			json.put("status", status);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
