/*
 * Builds the profile update body from fifteen constructor strings, writing each under a snake-case
 * key after the seller id from Tags.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class UpdateUserProfileInfo extends ParentRequestVO {

	String userId, firstName, lastName, address1, address2, mobileNo, country, countryId, state, stateId, city, zipCode, companyName, contactNo, phoneCode;

	/**
	 * Fifteen String parameters in a row means a swapped pair still compiles. The order here
	 * decides which key each value lands under, and a null value is simply left out.
	 */
	public UpdateUserProfileInfo(String userId, String firstName, String lastName,
			String address1, String address2, String mobileNo,
			String country, String countryId, String state,
			String stateId, String city, String zipCode,
			String companyName, String contactNo,
			String phoneCode) {
		this.userId = userId;
		this.firstName = firstName;
		this.lastName = lastName;
		this.address1 = address1;
		this.address2 = address2;
		this.mobileNo = mobileNo;
		this.country = country;
		this.countryId = countryId;
		this.state = state;
		this.stateId = stateId;
		this.city = city;
		this.zipCode = zipCode;
		this.companyName = companyName;
		this.contactNo = contactNo;
		this.phoneCode = phoneCode;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("userid", userId);
			json.put("firstname", firstName);
			json.put("lastname", lastName);
			json.put("address1", address1);
			json.put("address2", address2);
			// A mobile number ("mobileno") and a contact number ("contact_no") are both sent, as
			// separate keys with separate values.
			json.put("mobileno", mobileNo);
			// Country and state each go both as a name and as an id. The body carries both values
			// side by side, and nothing here checks that they agree.
			json.put("country", country);
			json.put("country_id", countryId);
			json.put("state", state);
			json.put("state_id", stateId);
			json.put("city", city);
			// The zip code key is "zipcode", written as one word.
			json.put("zipcode", zipCode);
			json.put("company_name", companyName);
			json.put("contact_no", contactNo);
			json.put("phone_code", phoneCode);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
