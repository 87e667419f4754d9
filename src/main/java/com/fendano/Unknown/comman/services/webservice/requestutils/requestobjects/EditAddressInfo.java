package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

/**
 * Same arguments and keys as AddAddressInfo, with type "edit" and the address_id last.
 */
public class EditAddressInfo extends ParentRequestVO {

	String email, userId, regionName, city, street, street2, company, postcode, firstName, lastName, telephone, countryId, regionId, isDefault, addressId;

	public EditAddressInfo(String email, String userId, String regionName,
			String city, String street, String street2,
			String company, String postcode, String firstName,
			String lastName, String telephone, String countryId,
			String regionId, String isDefault, String addressId) {
		this.email = email;
		this.userId = userId;
		this.regionName = regionName;
		this.city = city;
		this.street = street;
		this.street2 = street2;
		this.company = company;
		this.postcode = postcode;
		this.firstName = firstName;
		this.lastName = lastName;
		this.telephone = telephone;
		this.countryId = countryId;
		this.regionId = regionId;
		this.isDefault = isDefault;
		this.addressId = addressId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("email", email);
			json.put("type", "edit");
			json.put("userid", userId);
			json.put("address_id", addressId);
			json.put("region", regionName);
			json.put("street", street);
			json.put("street1", street2);
			json.put("city", city);
			json.put("postcode", postcode);
			json.put("firstname", firstName);
			json.put("lastname", lastName);
			json.put("telephone", telephone);
			json.put("country_id", countryId);
			json.put("region_id", regionId);
			json.put("company", company);
			json.put("is_default", isDefault);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
