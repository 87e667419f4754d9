/*
 * Builds the body for posting a product review. It holds the product id, user id, email, full
 * name, rating, title, description and product type, plus seller_id from Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class AddReviewInfo extends ParentRequestVO {

	// ###########################Webservice
	// Parameters#############################
	public static final String PARAM_SELLER_ID = "seller_id";
	public static final String PARAM_PRODUCT_ID = "product_id";
	public static final String PARAM_USER_ID = "userid";
	public static final String PARAM_FULL_NAME = "full_name";
	public static final String PARAM_RATING = "rating";
	public static final String PARAM_REVIEW_TITLE = "review_title";
	public static final String PARAM_REVIEW_DESCRIPTION = "review_description";
	public static final String PARAM_PRODUCT_TYPE = "product_type";

	/**
	 * rating is held and sent as a string, not a number, so the caller controls its format. For
	 * example, passing "4" yields "rating":"4".
	 */
	String productId, userId,email,fullName,rating,reviewTitle,reviewDescription,productType;

	/**
	 * The eight string arguments follow the field order. Swapping adjacent ones, such as
	 * reviewTitle and reviewDescription, still compiles and sends the text under the wrong keys.
	 */
	public AddReviewInfo(String productId, String userId, String email,
			String fullName, String rating, String reviewTitle, String reviewDescription, String productType) {
		
		this.productId=productId;
		this.userId=userId;
		this.email=email;
		this.fullName=fullName;
		this.rating=rating;
		this.reviewTitle=reviewTitle;
		this.reviewDescription=reviewDescription;
		this.productType=productType;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put(PARAM_SELLER_ID, Tags.SUPPLIER_ID);
			json.put(PARAM_PRODUCT_ID, productId);
			json.put(PARAM_USER_ID, userId);
			// email uses a literal key, since no PARAM constant exists for it.
			json.put("email", email);
			json.put(PARAM_FULL_NAME, fullName);
			json.put(PARAM_RATING, rating);
			json.put(PARAM_REVIEW_TITLE, reviewTitle);
			json.put(PARAM_REVIEW_DESCRIPTION, reviewDescription);
			json.put(PARAM_PRODUCT_TYPE, productType);


		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
