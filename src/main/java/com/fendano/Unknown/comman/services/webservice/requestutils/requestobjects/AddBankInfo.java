/*
 * Packs a user's bank details and a type chosen by the caller into a request body. Unlike
 * AddAddressInfo, the type value is passed in and not fixed.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class AddBankInfo extends ParentRequestVO {

	String userId, bankName, bankAccountNumber, bankIfsc, type;

	public AddBankInfo(String userId, String bankName,
			String bankAccountNumber, String bankIfsc, String type) {
		this.userId = userId;
		this.bankName = bankName;
		this.bankAccountNumber = bankAccountNumber;
		this.bankIfsc = bankIfsc;
		this.type = type;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			// The keys are literals, so each must match the server's name exactly. A null argument
			// drops its key from the body.
			json.put("userid", userId);
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("bank_name", bankName);
			json.put("bank_account_number", bankAccountNumber);
			json.put("bank_ifsc", bankIfsc);
			json.put("type", type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
