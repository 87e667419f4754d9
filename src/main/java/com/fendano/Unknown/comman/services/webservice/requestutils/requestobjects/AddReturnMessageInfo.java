/*
 * Builds the body for adding a message to an existing return, identified by return_id. The body
 * carries the reopen flag, consignment number, user id, message text and email. Every key comes
 * from a PARAM constant, and seller_id comes from Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class AddReturnMessageInfo extends ParentRequestVO {

	// ###########################Webservice
	// Parameters#############################
	public static final String PARAM_SELLER_ID = "seller_id";
	public static final String PARAM_RETURN_ID = "return_id";
	public static final String PARAM_REOPEN = "reopen";
	public static final String PARAM_CONSIGNMENT_NUMBER = "customer_consignment_number";
	public static final String PARAM_USER_ID = "userid";
	public static final String PARAM_RETURN_MESSAGE = "return_message";
	public static final String PARAM_USER_EMAIL = "email";

	String returnId, reopen, consignmentNumber, userId, returnMessage, email;

	/**
	 * reopen is a string passed through unchanged. Nothing here checks its value, so the caller
	 * decides its format.
	 */
	public AddReturnMessageInfo(String returnId, String reopen,
			String consignmentNumber, String userId, String returnMessage,
			String email) {
		this.returnId = returnId;
		this.reopen = reopen;
		this.consignmentNumber = consignmentNumber;
		this.userId = userId;
		this.returnMessage = returnMessage;
		this.email = email;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		// If a put fails, the keys before it stay in place and the rest are skipped, and the
		// partial body is still returned.
		try {
			json.put(PARAM_SELLER_ID, Tags.SUPPLIER_ID);
			json.put(PARAM_RETURN_ID, returnId);
			json.put(PARAM_REOPEN, reopen);
			json.put(PARAM_CONSIGNMENT_NUMBER, consignmentNumber);
			json.put(PARAM_USER_ID, userId);
			json.put(PARAM_RETURN_MESSAGE, returnMessage);
			json.put(PARAM_USER_EMAIL, email);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
