/*
 * Builds the body that asks to remove one saved address of the user, naming the seller from
 * Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class DeleteAddressInfo extends ParentRequestVO {

	String email, userId, addressId;

	public DeleteAddressInfo(String email, String userId, String addressId) {
		this.email = email;
		this.userId = userId;
		this.addressId = addressId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("email", email);
			// The type is the constant "delete", so this object can only ask for removal, never
			// another address action.
			json.put("type", "delete");
			json.put("userid", userId);
			json.put("address_id", addressId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
