/*
 * Builds a three-key JSON body that ties a bank id to a request id, with the seller id from Tags.
 * A null id is left out. If a put throws, the catch prints it and the partial object is returned.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class SendRequesBanktInfo extends ParentRequestVO {

	String bankId, requestId;

	public SendRequesBanktInfo(String bankId, String requestId) {
		this.bankId = bankId;
		this.requestId = requestId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("bank_id", bankId);
			json.put("request_id", requestId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
