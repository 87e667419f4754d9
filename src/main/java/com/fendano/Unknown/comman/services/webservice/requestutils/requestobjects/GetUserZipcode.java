/*
 * Builds a body of one zip code plus the seller from Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class GetUserZipcode extends ParentRequestVO {

	String zipcode;

	public GetUserZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			// The zip code is sent as the caller's string, with no trimming or format check.
			json.put("zipcode", zipcode);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
