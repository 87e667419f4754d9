/*
 * Turns a contact form, four fixed fields plus any number of extra fields, into one JSON body with
 * the seller from Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import android.widget.EditText;

import com.fendano.Unknown.comman.utils.Tags;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ContactUsInfo extends ParentRequestVO {

	String name, email, phone, message;
	List<String> addonValues;
	List<EditText> addonFields;
	HashMap<String, String> allIds;

	public ContactUsInfo(String name, String email, String phone,
			String message, List<String> addonValues,
			List<EditText> addonFields, HashMap<String, String> allIds) {
		this.name = name;
		this.email = email;
		this.phone = phone;
		this.message = message;
		this.addonValues = addonValues;
		this.addonFields = addonFields;
		this.allIds = allIds;
	}

	/**
	 * Each extra form value goes under the key that allIds holds for its field's view id.
	 */
	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("name", name);
			json.put("email", email);
			json.put("phone", phone);
			json.put("message", message);
			for (int i = 0; i < addonFields.size(); i++) {
				// Field i pairs with value i, so addonValues must be at least as long as
				// addonFields. If allIds has no entry for a field's id, put gets a null name and
				// throws; the catch prints it and the body keeps only the pairs added before that
				// field.
				json.put(allIds.get(String.valueOf(addonFields.get(i).getId())), addonValues.get(i));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
