/*
 * Builds a two-key JSON body from a caller-given seller id and item code.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import org.json.JSONObject;

public class CheckCustomerStatus extends ParentRequestVO {

	String supplierId, itemcode;

	public CheckCustomerStatus(String supplierId, String itemcode) {
		this.supplierId = supplierId;
		this.itemcode = itemcode;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			// The seller comes from the constructor, not Tags.SUPPLIER_ID, so the caller chooses
			// which seller the body names.
			json.put("seller_id", supplierId);
			json.put("itemcode", itemcode);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
