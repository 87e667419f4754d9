/*
 * Wraps a password change for the user named by id and email into a JSON body that also names the
 * seller from Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class ChangePasswordInfo extends ParentRequestVO {

	String userId, email, oldPassword, newPassword;

	public ChangePasswordInfo(String userId, String email, String oldPassword,
			String newPassword) {
		this.userId = userId;
		this.email = email;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("userid", userId);
			json.put("email", email);
			// Both passwords go out as the caller's strings; a null one drops its key from the
			// body.
			json.put("old_password", oldPassword);
			json.put("new_password", newPassword);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
