package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class ResendPasswordwithloginInfo extends ParentRequestVO {

	String userId;

	public ResendPasswordwithloginInfo(String userId) {
		this.userId = userId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("userid", userId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
