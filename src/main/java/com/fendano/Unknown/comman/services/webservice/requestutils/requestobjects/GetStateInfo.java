/*
 * Builds a body of one country id plus the seller from Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class GetStateInfo extends ParentRequestVO {

	String countryId;

	public GetStateInfo(String countryId) {
		this.countryId = countryId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			// A null country id leaves only seller_id in the body.
			json.put("country_id", countryId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
