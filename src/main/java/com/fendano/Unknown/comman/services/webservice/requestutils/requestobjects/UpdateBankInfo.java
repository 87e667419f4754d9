/*
 * Extends the add-bank request with the id of the bank record to change.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import org.json.JSONObject;

/**
 * Same keys as AddBankInfo, plus bank_id. FragmentBankDeatils passes type "update".
 */
public class UpdateBankInfo extends AddBankInfo {

	String bankId;

	public UpdateBankInfo(String userId, String bankName, String bankAccountNumber,
			String bankIfsc, String type, String bankId) {
		super(userId, bankName, bankAccountNumber, bankIfsc, type);
		this.bankId = bankId;
	}

	@Override
	public JSONObject generateRequest() {
		// Starting from super.generateRequest() keeps the keys both requests share in one place.
		// The put below writes into that same object, replacing any existing bank_id key.
		JSONObject json = super.generateRequest();

		try {
			json.put("bank_id", bankId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
