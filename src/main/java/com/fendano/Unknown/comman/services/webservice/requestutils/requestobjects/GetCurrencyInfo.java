/*
 * Builds a body holding only a seller id, taken from the caller rather than Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import org.json.JSONObject;

public class GetCurrencyInfo extends ParentRequestVO {

	String supplierId;

	public GetCurrencyInfo(String supplierId) {
		this.supplierId = supplierId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			// A null supplierId yields an empty JSON object.
			json.put("seller_id", supplierId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
