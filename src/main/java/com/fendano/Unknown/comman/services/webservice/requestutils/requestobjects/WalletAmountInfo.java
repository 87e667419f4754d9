/*
 * Builds the wallet amount request body: the seller id from Tags, the email, the phone number
 * under "app_user_phn_no", the user id, and the wallet flag as a string.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class WalletAmountInfo extends ParentRequestVO {

	String email, phoneNumber, userId, isWalletFlag;

	public WalletAmountInfo(String email, String phoneNumber, String userId,
			String isWalletFlag) {
		this.email = email;
		this.phoneNumber = phoneNumber;
		this.userId = userId;
		this.isWalletFlag = isWalletFlag;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		// If a put throws, the catch prints the trace and the keys already written are still
		// returned.
		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("email", email);
			json.put("app_user_phn_no", phoneNumber);
			json.put("userid", userId);
			json.put("is_wallet_flag", isWalletFlag);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
