/*
 * Wraps a single zipcode and seller_id into a request body.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class CODCheckInfo extends ParentRequestVO {

	/**
	 * The default is always overwritten by the constructor. zipcode is sent as the caller's
	 * string, so leading zeros are kept.
	 */
	String zipcode = "";

	// ###########################Webservice
	// Parameters#############################
	public static final String PARAM_ZIPCODE = "zipcode";

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put(PARAM_ZIPCODE, zipcode);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

	public CODCheckInfo(String zipcode) {

		this.zipcode = zipcode;

	}
}
