/*
 * Builds a body from a device id, group, store and user id, with the seller from Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class HelpusSalesRepresentativeInfo extends ParentRequestVO {

	String deviceId, groupId, storeId, userId;

	/**
	 * All four are Strings in the order device, group, store, user, so a swapped pair still
	 * compiles.
	 */
	public HelpusSalesRepresentativeInfo(String deviceId, String groupId,
			String storeId, String userId) {
		this.deviceId = deviceId;
		this.groupId = groupId;
		this.storeId = storeId;
		this.userId = userId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("device_id", deviceId);
			json.put("group_id", groupId);
			json.put("store_id", storeId);
			json.put("userid", userId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
