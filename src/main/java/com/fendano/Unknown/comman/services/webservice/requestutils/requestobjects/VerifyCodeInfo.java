/*
 * Builds the body that checks a verification code. It carries the same email, phone, user id and
 * wallet flag keys as WalletAmountInfo, plus the request id, the password and the code itself.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class VerifyCodeInfo extends ParentRequestVO {

	String email, phoneNumber, userId, isWalletFlag, requestId, password, verificationCode;

	public VerifyCodeInfo(String email, String phoneNumber, String userId,
			String isWalletFlag, String requestId, String password,
			String verificationCode) {
		this.email = email;
		this.phoneNumber = phoneNumber;
		this.userId = userId;
		this.isWalletFlag = isWalletFlag;
		this.requestId = requestId;
		this.password = password;
		this.verificationCode = verificationCode;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("email", email);
			// The phone number travels as "app_user_phn_no", the same key WalletAmountInfo uses.
			json.put("app_user_phn_no", phoneNumber);
			json.put("userid", userId);
			// isWalletFlag is a String, so it is sent as a JSON string value, not as a boolean.
			json.put("is_wallet_flag", isWalletFlag);
			json.put("request_id", requestId);
			json.put("password", password);
			json.put("verification_code", verificationCode);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
