/*
 * Builds the body for cancelling an order. It holds the order id, user id, email, password and
 * remarks, with status fixed to cancel and seller_id from Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class CancelOrderInfo extends ParentRequestVO {

	// ###########################Webservice
	// Parameters#############################
	public static final String PARAM_ORDER_ID = "orderid";
	/**
	 * The order id goes out under orderid, with no underscore, unlike order_id in the return
	 * requests.
	 */
	public static final String PARAM_STATUS = "status";
	public static final String PARAM_SELLER_ID = "seller_id";
	public static final String PARAM_USER_ID = "userid";
	public static final String PARAM_EMAIL = "email";
	public static final String PARAM_PASSWORD = "password";
	public static final String PARAM_CANCEL_COMMENT = "cancel_remarks";

	// ###########################Data Variables#############################
	String orderId, userId, email, password, cancelRemarks;

	public CancelOrderInfo(String orderId, String userId, String email,
			String password, String cancelRemarks) {
		this.orderId = orderId;
		this.userId = userId;
		this.email = email;
		this.password = password;
		this.cancelRemarks = cancelRemarks;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put(PARAM_SELLER_ID, Tags.SUPPLIER_ID);
			json.put(PARAM_ORDER_ID, orderId);
			// status is not a constructor argument, so every body from this class asks for cancel.
			json.put(PARAM_STATUS, "cancel");
			json.put(PARAM_USER_ID, userId);
			json.put(PARAM_EMAIL, email);
			json.put(PARAM_PASSWORD, password);
			json.put(PARAM_CANCEL_COMMENT, cancelRemarks);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
