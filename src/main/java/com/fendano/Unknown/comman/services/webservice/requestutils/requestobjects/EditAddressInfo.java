/*
 * Reuses the address body its parent builds and adds what an edit needs on top of it.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import org.json.JSONObject;

/**
 * Same arguments and keys as AddAddressInfo, with type "edit" and the address_id last.
 */
public class EditAddressInfo extends AddAddressInfo {

	String addressId;

	public EditAddressInfo(String email, String userId, String regionName,
			String city, String street, String street2,
			String company, String postcode, String firstName,
			String lastName, String telephone, String countryId,
			String regionId, String isDefault, String addressId) {
		super(email, userId, regionName, city, street, street2, company, postcode, firstName,
				lastName, telephone, countryId, regionId, isDefault);
		this.addressId = addressId;
	}

	@Override
	public JSONObject generateRequest() {
		// Every address key stays as AddAddressInfo wrote it; only the two keys below are set
		// afterwards.
		JSONObject json = super.generateRequest();

		try {
			// put replaces any value the parent body holds under PARAM_TYPE, so "edit" is what
			// goes out.
			json.put(PARAM_TYPE, "edit");
			json.put("address_id", addressId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
}
