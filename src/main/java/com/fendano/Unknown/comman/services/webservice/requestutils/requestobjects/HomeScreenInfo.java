/*
 * Builds the home page body, user, store, group and device details with the seller from
 * Tags.SUPPLIER_ID; StoreHomePageServiceNewTheme_copy hands one to
 * RequestFactory.getFinalRequestObject before calling getHomeData.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

/**
 * The home page request of both themes; the old theme leaves the device fields empty.
 */
public class HomeScreenInfo extends ParentRequestVO {

	String userId, email, storeId, groupId, deviceId, deviceType, deviceToken;

	public HomeScreenInfo(String userId, String email, String storeId, String groupId, String deviceId, String deviceType, String deviceToken) {
		this.userId = userId;
		this.email = email;
		this.storeId = storeId;
		this.groupId = groupId;
		this.deviceId = deviceId;
		this.deviceType = deviceType;
		this.deviceToken = deviceToken;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("userid", userId);
			json.put("email", email);
			json.put("store_id", storeId);
			json.put("group_id", groupId);
			json.put("device_id", deviceId);
			json.put("device_type", deviceType);
			// Device fields are sent even when empty; only a null value drops a key, so empty
			// strings still reach the body as empty values.
			json.put("device_token", deviceToken);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
}
