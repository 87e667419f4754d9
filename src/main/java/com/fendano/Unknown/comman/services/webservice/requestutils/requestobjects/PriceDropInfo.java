/*
 * Builds a body about one product for a user, group and device, with a need_count value, where the
 * seller id comes from the caller instead of Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import org.json.JSONObject;

public class PriceDropInfo extends ParentRequestVO {

	String productId, supplierId, groupId, userId, deviceId, deviceType, deviceToken, needCount;

	public PriceDropInfo(String productId, String supplierId, String groupId,
			String userId, String deviceId, String deviceType,
			String deviceToken, String needCount) {
		this.productId = productId;
		this.supplierId = supplierId;
		this.groupId = groupId;
		this.userId = userId;
		this.deviceId = deviceId;
		this.deviceType = deviceType;
		this.deviceToken = deviceToken;
		this.needCount = needCount;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("product_id", productId);
			json.put("seller_id", supplierId);
			json.put("group_id", groupId);
			json.put("userid", userId);
			json.put("device_id", deviceId);
			json.put("device_type", deviceType);
			json.put("device_token", deviceToken);
			// need_count is a String passed through as is, so whatever text the caller gives, such
			// as "1", is what the body holds.
			json.put("need_count", needCount);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
