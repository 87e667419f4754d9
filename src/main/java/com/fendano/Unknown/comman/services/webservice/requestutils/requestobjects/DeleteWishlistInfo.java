/*
 * Builds the body that removes one product from the user's wishlist, with the seller from
 * Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class DeleteWishlistInfo extends ParentRequestVO {

	String email, userId, productId;

	public DeleteWishlistInfo(String email, String userId, String productId) {
		this.email = email;
		this.userId = userId;
		this.productId = productId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("email", email);
			json.put("userid", userId);
			// Unlike DeleteCartInfo there is no item id and no type key; the product id alone
			// names the entry.
			json.put("product_id", productId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
