/*
 * Builds the body that sets a new password for a known user: seller_id from Tags, userid, password
 * and confirm_password, each copied from the constructor. JSONObject.put leaves out any null
 * value.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class ResetPasswordInfo extends ParentRequestVO {

	String userId, password, confirmPassword;

	public ResetPasswordInfo(String userId, String password, String confirmPassword) {
		this.userId = userId;
		this.password = password;
		this.confirmPassword = confirmPassword;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("userid", userId);
			json.put("password", password);
			json.put("confirm_password", confirmPassword);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
