/*
 * Builds a body from a product id, its category, the store and the group, with the seller from
 * Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class GetRelatedProductInfo extends ParentRequestVO {

	String productId, categoryId, storeId, groupId;

	public GetRelatedProductInfo(String productId, String categoryId,
			String storeId, String groupId) {
		this.productId = productId;
		this.categoryId = categoryId;
		this.storeId = storeId;
		this.groupId = groupId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			// The product key is "productid" with no underscore, unlike "product_id" in
			// GetReviewInfo, while the category key here is "category_id", not "categoryid".
			json.put("productid", productId);
			json.put("category_id", categoryId);
			json.put("store_id", storeId);
			json.put("group_id", groupId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
