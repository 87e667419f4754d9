/*
 * Builds the cart update body. The products list becomes a JSON array, followed by the seller id
 * from Tags, the user id, the cart id and the email.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.vos.ProductDetailVO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateCartVO extends ParentRequestVO {

	String userId, cartId, email;
	ArrayList<ProductDetailVO> products;

	public UpdateCartVO(ArrayList<ProductDetailVO> products, String userId,
			String cartId, String email) {
		this.products = products;
		this.userId = userId;
		this.cartId = cartId;
		this.email = email;
	}

	/**
	 * Items are built as in AddToCartVO, with ProductDetailVO.generateCartJson().
	 */
	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			// The array is built before any key is put. If products is null, the loop throws, the
			// catch prints the error and the method returns an empty object. An empty list gives
			// "products": [].
			JSONArray productsArray = new JSONArray();
			for (ProductDetailVO product : products) {
				productsArray.put(product.generateCartJson());
			}

			json.put("products", productsArray);
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("userid", userId);
			json.put("cart_id", cartId);
			json.put("email", email);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
