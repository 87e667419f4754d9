/*
 * Builds a body pairing a caller-given seller id with a company id.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import org.json.JSONObject;

public class FetchSellerIDInfo extends ParentRequestVO {

	String sellerId, companyId;

	public FetchSellerIDInfo(String sellerId, String companyId) {
		this.sellerId = sellerId;
		this.companyId = companyId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			// The seller here is whatever the caller supplies; Tags.SUPPLIER_ID is not read.
			json.put("seller_id", sellerId);
			json.put("company_id", companyId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
