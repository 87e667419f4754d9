/*
 * Builds the forgot-password verification body: the seller id from Tags, then the customer id, the
 * phone number and the new password, each under its own key.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class VerifyCodeForgotInfo extends ParentRequestVO {

	String customerId, phoneNumber, password;

	public VerifyCodeForgotInfo(String customerId, String phoneNumber,
			String password) {
		this.customerId = customerId;
		this.phoneNumber = phoneNumber;
		this.password = password;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("customer_id", customerId);
			// The phone number key here is "phone_number", not the "app_user_phn_no" used by
			// VerifyCodeInfo and WalletAmountInfo.
			json.put("phone_number", phoneNumber);
			json.put("password", password);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
