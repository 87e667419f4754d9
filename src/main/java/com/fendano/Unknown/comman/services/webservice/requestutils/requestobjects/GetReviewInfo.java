/*
 * Builds a body of one product id plus the seller from Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class GetReviewInfo extends ParentRequestVO {

	String productId;

	public GetReviewInfo(String productId) {
		this.productId = productId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			// Here the key is "product_id", while GetRelatedProductInfo sends "productid".
			json.put("product_id", productId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
