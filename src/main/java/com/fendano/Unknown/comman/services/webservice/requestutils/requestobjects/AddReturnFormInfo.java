/*
 * Builds the body for a return request from order, product, reason, shipping and contact fields,
 * plus an images array. The images content is not held by this object. generateRequest calls
 * FragmentAddReturnForm.createCustomOptionJsonSingleNew at the moment the body is built, so images
 * holds whatever that static method returns at that time.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.views.FragmentAddReturnForm;
import com.fendano.Unknown.vos.ImageVO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddReturnFormInfo extends ParentRequestVO {

	// ###########################Webservice
	// Parameters#############################
	public static final String PARAM_ORDERID = "order_id";
	public static final String PARAM_PRODUCT_ID = "product_id";
	public static final String PARAM_PRODUCT_QTY = "product_qty";
	public static final String PARAM_REASON_ID = "reason_id";
	public static final String PARAM_USERID = "userid";
	public static final String PARAM_CONSIGNMENT = "customer_consignment_number";
	public static final String PARAM_INFO = "additional_information";
	public static final String PARAM_PACKAGE_CONDITION = "package_condition";
	public static final String PARAM_DELIVERY_STATUS = "delivery_status";
	public static final String PARAM_RESOLUTION_TYPE = "resolution_type";
	public static final String PARAM_EMAIL = "email";
	public static final String PARAM_IMAGES = "images";

	/**
	 * All values are held as strings, including productQty and the ids, so they go out as JSON
	 * strings, not numbers. For example, a quantity of "2" is sent as "product_qty":"2".
	 */
	String orderId, productId, productQty, reasonId, consignmentNumber,
			additionalInfo, packageCondition, deliveryStatus, resolutionType,
			email, userId;

	public AddReturnFormInfo(String orderId, String productId,
			String productQty, String reasonId, String userId,
			String consignmentNumber, String additionalInfo,
			String packageCondition, String deliveryStatus,
			String resolutionType, String email, ArrayList<ImageVO> images) {
		this.orderId = orderId;
		this.productId = productId;
		this.productQty = productQty;
		this.reasonId = reasonId;
		this.userId = userId;
		this.consignmentNumber = consignmentNumber;
		this.additionalInfo = additionalInfo;
		this.packageCondition = packageCondition;
		this.deliveryStatus = deliveryStatus;
		this.resolutionType = resolutionType;
		this.email = email;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {

			json.put(PARAM_ORDERID, orderId);
			json.put(PARAM_PRODUCT_ID, productId);
			json.put(PARAM_PRODUCT_QTY, productQty);
			json.put(PARAM_REASON_ID, reasonId);
			json.put(PARAM_USERID, userId);
			json.put(PARAM_CONSIGNMENT, consignmentNumber);
			json.put(PARAM_INFO, additionalInfo);
			json.put(PARAM_PACKAGE_CONDITION, packageCondition);
			json.put(PARAM_DELIVERY_STATUS, deliveryStatus);
			json.put(PARAM_RESOLUTION_TYPE, resolutionType);
			json.put(PARAM_EMAIL, email);

			json.put("seller_id", Tags.SUPPLIER_ID);

			// images is always sent as an array with exactly one element: the value
			// createCustomOptionJsonSingleNew returns when this line runs.
			JSONArray array = new JSONArray();
			array.put(FragmentAddReturnForm.createCustomOptionJsonSingleNew());
			Utility.debugger("jvs put productJSON...." + array);
			json.put(PARAM_IMAGES, array);

		} catch (Exception e) {
			// Any failure, including one thrown inside createCustomOptionJsonSingleNew, is printed
			// and the partly built body is returned. For example, the body may hold all the scalar
			// keys and seller_id but no images key.
			e.printStackTrace();
		}

		return json;
	}

}
