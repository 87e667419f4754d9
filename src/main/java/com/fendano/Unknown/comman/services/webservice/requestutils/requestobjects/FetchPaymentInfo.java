/*
 * Builds the body that looks up one payment by its request id for the user, with the seller from
 * Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class FetchPaymentInfo extends ParentRequestVO {

	String requestId, userId;

	public FetchPaymentInfo(String requestId, String userId) {
		this.requestId = requestId;
		this.userId = userId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			// The request id is passed through untouched; a null one leaves the key out.
			json.put("request_id", requestId);
			json.put("userid", userId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
