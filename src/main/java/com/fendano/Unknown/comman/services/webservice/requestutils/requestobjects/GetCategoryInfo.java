package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

/**
 * The body holds only seller_id, taken from Tags.SUPPLIER_ID.
 */
public class GetCategoryInfo extends ParentRequestVO {

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
}
