/*
 * Carries the filters of a product listing (category, search text, price bounds, attribute, page,
 * sort, type) with the user, group and device, and turns them into one flat JSON body.
 * generateRequest copies each field under a fixed key beside the global Tags.SUPPLIER_ID, with no
 * parsing or checks.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class CategoryProductInfo extends ParentRequestVO {

	String categoryId, search, minPrice, maxPrice, attribute, userId, email, page, sort, groupId, type, deviceId, deviceType, deviceToken;

	public CategoryProductInfo(String categoryId, String search, String minPrice, String maxPrice, String attribute, String userId, String email, String page, String sort, String groupId, String type, String deviceId, String deviceType, String deviceToken) {
		this.categoryId = categoryId;
		this.search = search;
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
		this.attribute = attribute;
		this.userId = userId;
		this.email = email;
		this.page = page;
		this.sort = sort;
		this.groupId = groupId;
		this.type = type;
		this.deviceId = deviceId;
		this.deviceType = deviceType;
		this.deviceToken = deviceToken;
	}

	@Override
	public JSONObject generateRequest() {
		// Values go in exactly as the caller gave them, so a null field leaves its key out of the
		// body rather than sending JSON null.
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("categoryid", categoryId);
			json.put("search", search);
			json.put("minprice", minPrice);
			json.put("maxprice", maxPrice);
			json.put("attribute", attribute);
			json.put("userid", userId);
			json.put("email", email);
			json.put("page", page);
			json.put("sort", sort);
			json.put("group_id", groupId);
			json.put("type", type);
			json.put("device_id", deviceId);
			json.put("device_type", deviceType);
			json.put("device_token", deviceToken);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
}
