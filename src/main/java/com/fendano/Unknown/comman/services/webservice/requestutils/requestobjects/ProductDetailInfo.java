/*
 * Builds the JSON body of a product detail request: the constructor stores seven strings, and
 * generateRequest() writes them under fixed snake-case keys after the seller id from Tags.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class ProductDetailInfo extends ParentRequestVO {

	String productId, userId, email, groupId, deviceId, deviceType, deviceToken;

	public ProductDetailInfo(String productId, String userId, String email, String groupId, String deviceId, String deviceType, String deviceToken) {
		this.productId = productId;
		this.userId = userId;
		this.email = email;
		this.groupId = groupId;
		this.deviceId = deviceId;
		this.deviceType = deviceType;
		this.deviceToken = deviceToken;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		// JSONObject.put removes the key when the value is null, so a null field is left out of
		// the body. If a put throws, the catch prints the trace and the method returns the keys
		// already written.
		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("product_id", productId);
			// The user id goes under "userid", with no underscore, unlike the other multi-word
			// keys.
			json.put("userid", userId);
			json.put("email", email);
			json.put("group_id", groupId);
			json.put("device_id", deviceId);
			json.put("device_type", deviceType);
			json.put("device_token", deviceToken);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
}
