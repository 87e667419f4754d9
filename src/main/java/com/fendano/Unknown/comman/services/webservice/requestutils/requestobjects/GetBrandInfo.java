/*
 * Builds a body keyed by one category id and a caller-given type, with the seller from
 * Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class GetBrandInfo extends ParentRequestVO {

	String categoryId, type;

	public GetBrandInfo(String categoryId, String type) {
		this.categoryId = categoryId;
		this.type = type;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			// The key is "categoryid" with no underscore, the spelling CategoryProductInfo also
			// uses.
			json.put("categoryid", categoryId);
			json.put("type", type);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
