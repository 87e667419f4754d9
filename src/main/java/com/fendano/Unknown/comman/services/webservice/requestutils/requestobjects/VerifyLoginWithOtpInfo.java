/*
 * Builds the body that completes an OTP login: the seller id from Tags, the request id and the
 * verification code.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class VerifyLoginWithOtpInfo extends ParentRequestVO {

	String requestId, verificationCode;

	public VerifyLoginWithOtpInfo(String requestId, String verificationCode) {
		this.requestId = requestId;
		this.verificationCode = verificationCode;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		// A null request id or code is left out of the body rather than sent as null. A put that
		// throws is printed, and the partial object is returned.
		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("request_id", requestId);
			json.put("verification_code", verificationCode);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
