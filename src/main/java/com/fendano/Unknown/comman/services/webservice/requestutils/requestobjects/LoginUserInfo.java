/*
 * Builds the sign-in body from qes_consumer_key and qes_consumer_secret, the email and password, a
 * usertype, the fcmid and device_info, with the seller from Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class LoginUserInfo extends ParentRequestVO {

	String qes_consumer_key, qes_consumer_secret, email, user_password, usertype, fcmid, device_info;

	public LoginUserInfo(String qes_consumer_key, String qes_consumer_secret,
			String email, String user_password, String usertype,
			String fcmid, String device_info) {
		this.qes_consumer_key = qes_consumer_key;
		this.qes_consumer_secret = qes_consumer_secret;
		this.email = email;
		this.user_password = user_password;
		this.usertype = usertype;
		this.fcmid = fcmid;
		this.device_info = device_info;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			// Every key repeats its field name verbatim, underscores included, and each value is
			// the caller's string unchanged; no hashing or trimming happens here.
			json.put("qes_consumer_key", qes_consumer_key);
			json.put("qes_consumer_secret", qes_consumer_secret);
			json.put("email", email);
			json.put("user_password", user_password);
			json.put("usertype", usertype);
			json.put("fcmid", fcmid);
			json.put("device_info", device_info);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
