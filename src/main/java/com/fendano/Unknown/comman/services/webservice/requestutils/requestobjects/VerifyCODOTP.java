/*
 * Builds the JSON body that submits a one-time code together with card details and a token, after
 * the seller id from Tags.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class VerifyCODOTP extends ParentRequestVO {

	String otp, cardNumber, cardHolderName, cardCvv, cardExpDate, token;

	public VerifyCODOTP(String otp, String cardNumber, String cardHolderName,
			String cardCvv, String cardExpDate, String token) {
		this.otp = otp;
		this.cardNumber = cardNumber;
		this.cardHolderName = cardHolderName;
		this.cardCvv = cardCvv;
		this.cardExpDate = cardExpDate;
		this.token = token;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		// Card number, holder, CVV and expiry are copied as the strings given, with no formatting
		// here. JSONObject.put drops any null one from the body.
		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("otp", otp);
			json.put("card_number", cardNumber);
			json.put("card_holder_name", cardHolderName);
			json.put("card_cvv", cardCvv);
			json.put("card_exp_date", cardExpDate);
			json.put("token", token);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
