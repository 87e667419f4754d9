/*
 * Builds a request keyed by category id and type. It also carries the device id, device type and
 * device token, with seller_id from Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class BrandInfoNew extends ParentRequestVO {

	/**
	 * The defaults are overwritten by the only constructor, so a null argument still ends up null
	 * and drops its key from the body.
	 */
	String type = "", categoryId = "", deviceId = "", deviceType = "",
			deviceToken = "";
	// ###########################Webservice
	// Parameters#############################
	public static final String PARAM_TYPE = "type";

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("categoryid", categoryId);
			json.put(PARAM_TYPE, type);
			json.put("device_id", deviceId);
			json.put("device_type", deviceType);
			json.put("device_token", deviceToken);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

	public BrandInfoNew(String categoryId, String type, String deviceId,
			String deviceType, String deviceToken) {

		this.categoryId = categoryId;
		this.type = type;
		this.deviceId = deviceId;
		this.deviceType = deviceType;
		this.deviceToken = deviceToken;

	}
}
