/*
 * Builds the body that asks to remove one saved bank entry of the user, with the seller from
 * Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class DeleteBankInfo extends ParentRequestVO {

	String userId, bankId;

	public DeleteBankInfo(String userId, String bankId) {
		this.userId = userId;
		this.bankId = bankId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("userid", userId);
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("bank_id", bankId);
			// The type is always "delete", the same constant DeleteAddressInfo sends.
			json.put("type", "delete");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
