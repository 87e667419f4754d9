package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class GetWishlistInfo extends ParentRequestVO {

	String userId, email;

	public GetWishlistInfo(String userId, String email) {
		this.userId = userId;
		this.email = email;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("userid", userId);
			json.put("email", email);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
}
