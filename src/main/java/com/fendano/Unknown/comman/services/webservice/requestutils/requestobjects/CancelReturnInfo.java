/*
 * Builds the body for cancelling a return from its return id and the user's email, plus seller_id.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class CancelReturnInfo extends ParentRequestVO {

	// ###########################Webservice
	// Parameters#############################
	public static final String PARAM_RETURN_ID = "return_id";

	String returnId, email;

	public CancelReturnInfo(String returnId, String email) {
		this.returnId = returnId;
		this.email = email;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {

			// Only return_id has a PARAM constant. email and seller_id use literal keys, which
			// must match the server's names exactly.
			json.put(PARAM_RETURN_ID, returnId);
			json.put("email", email);
			json.put("seller_id", Tags.SUPPLIER_ID);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
