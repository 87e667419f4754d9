package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

/**
 * Same keys as AddBankInfo, plus bank_id. FragmentBankDeatils passes type "update".
 */
public class UpdateBankInfo extends ParentRequestVO {

	String userId, bankName, bankAccountNumber, bankIfsc, type, bankId;

	public UpdateBankInfo(String userId, String bankName, String bankAccountNumber,
			String bankIfsc, String type, String bankId) {
		this.userId = userId;
		this.bankName = bankName;
		this.bankAccountNumber = bankAccountNumber;
		this.bankIfsc = bankIfsc;
		this.type = type;
		this.bankId = bankId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("userid", userId);
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("bank_name", bankName);
			json.put("bank_account_number", bankAccountNumber);
			json.put("bank_ifsc", bankIfsc);
			json.put("type", type);
			json.put("bank_id", bankId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
