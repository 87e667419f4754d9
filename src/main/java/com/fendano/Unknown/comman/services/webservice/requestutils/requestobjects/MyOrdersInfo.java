/*
 * Builds a body of a user id and a seller id, both given by the caller rather than
 * Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import org.json.JSONObject;

public class MyOrdersInfo extends ParentRequestVO {

	String sellerId, userId;

	/**
	 * The seller comes first in the arguments; both are Strings.
	 */
	public MyOrdersInfo(String sellerId, String userId) {
		this.sellerId = sellerId;
		this.userId = userId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", sellerId);
			json.put("userid", userId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
