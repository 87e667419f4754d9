/*
 * Builds the body that removes one cart entry for the user, naming it by both product id and item
 * id, with the seller from Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class DeleteCartInfo extends ParentRequestVO {

	String email, userId, productId, itemId;

	public DeleteCartInfo(String email, String userId, String productId,
			String itemId) {
		this.email = email;
		this.userId = userId;
		this.productId = productId;
		this.itemId = itemId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("email", email);
			json.put("userid", userId);
			// Both ids are sent side by side; a null one is left out of the body.
			json.put("product_id", productId);
			json.put("item_id", itemId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
