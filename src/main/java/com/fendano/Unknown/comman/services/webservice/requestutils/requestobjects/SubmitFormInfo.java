/*
 * Builds the JSON body of a shop submission form from ten constructor strings. Each string is
 * written under its own snake-case key after the seller id from Tags.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class SubmitFormInfo extends ParentRequestVO {

	String brandName, contactPerson, shopImgUrl, shopAddress, note, countryCode, customerId, latitude, longitude, contactNumber;

	public SubmitFormInfo(String brandName, String contactPerson, String shopImgUrl,
			String shopAddress, String note, String countryCode,
			String customerId, String latitude, String longitude,
			String contactNumber) {
		this.brandName = brandName;
		this.contactPerson = contactPerson;
		this.shopImgUrl = shopImgUrl;
		this.shopAddress = shopAddress;
		this.note = note;
		this.countryCode = countryCode;
		this.customerId = customerId;
		this.latitude = latitude;
		this.longitude = longitude;
		this.contactNumber = contactNumber;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("brand_name", brandName);
			json.put("contact_person", contactPerson);
			// The image goes under "shop_image" as the string given in shopImgUrl. No upload or
			// encoding happens in this class.
			json.put("shop_image", shopImgUrl);
			json.put("shop_address", shopAddress);
			json.put("note", note);
			json.put("country_code", countryCode);
			json.put("customer_id", customerId);
			// Latitude and longitude are string values in the body. A null one is omitted rather
			// than sent as JSON null.
			json.put("latitude", latitude);
			json.put("longitude", longitude);
			json.put("contact_number", contactNumber);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
