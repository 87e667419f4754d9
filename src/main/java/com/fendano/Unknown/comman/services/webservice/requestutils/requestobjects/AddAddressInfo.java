/*
 * Holds the fields of a new address and turns them into the JSON body of an address request, with
 * type fixed to add. The keys come from the PARAM constants, so changing a constant changes the
 * name sent to the server. email and seller_id use literal keys.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class AddAddressInfo extends ParentRequestVO {

	// ###########################Webservice
	// Parameters#############################
	public static final String PARAM_CUSTOMER_ID = "userid";
	/**
	 * PARAM_CITY_ID sends the city field under the key city. The region is sent twice: its name
	 * under region through PARAM_STATE_NAME and its id under region_id through PARAM_STATE_ID.
	 */
	public static final String PARAM_TYPE = "type";
	public static final String PARAM_STATE_ID = "region_id";
	public static final String PARAM_STATE_NAME = "region";
	public static final String PARAM_CITY_ID = "city";
	public static final String PARAM_ADD_ONE = "street";
	public static final String PARAM_ADD_TWO = "street1";
	public static final String PARAM_FIRST_NAME = "firstname";
	public static final String PARAM_LAST_NAME = "lastname";
	public static final String PARAM_MOBILE = "telephone";
	public static final String PARAM_COUNTRY_ID = "country_id";
	public static final String PARAM_COMPANY = "company";
	public static final String PARAM_ZIP_CODE = "postcode";
	public static final String PARAM_IS_DEFAULT = "is_default";

	// ###########################Data Variables#############################
	String email;
	String userId;
	String regionName;
	String city;
	String street;
	String street2;
	String firstName;
	String lastName;
	String telephone;
	String countryId;
	String regionId;
	String company;
	String postcode;
	String isDefault;

	/**
	 * The argument order differs from the field order: company and postcode come right after
	 * street2, before the names. A caller that swaps positional strings sends values under the
	 * wrong keys with no error.
	 */
	public AddAddressInfo(String email, String userId, String regionName,
			String city, String street, String street2, String company,
			String postcode, String firstName, String lastName,
			String telephone, String countryId, String regionId,
			String isDefault) {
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
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		// With Android's org.json, putting a null value removes the key, so any null field is left
		// out of the body rather than sent as null.
		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("email", email);
			// type is always add here. No constructor argument sets it.
			json.put(PARAM_TYPE, "add");
			json.put(PARAM_CUSTOMER_ID, userId);
			json.put(PARAM_STATE_NAME, regionName);
			json.put(PARAM_ADD_ONE, street);
			json.put(PARAM_ADD_TWO, street2);
			json.put(PARAM_CITY_ID, city);
			json.put(PARAM_ZIP_CODE, postcode);
			json.put(PARAM_FIRST_NAME, firstName);
			json.put(PARAM_LAST_NAME, lastName);
			json.put(PARAM_MOBILE, telephone);
			json.put(PARAM_COUNTRY_ID, countryId);
			json.put(PARAM_STATE_ID, regionId);
			json.put(PARAM_COMPANY, company);
			json.put(PARAM_IS_DEFAULT, isDefault);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
