/*
 * Carries the profile gathered from a social sign-in and renders it as the JSON body of the login
 * call. The constructor takes thirteen strings in a fixed order. generateRequest() writes each one
 * under a snake-case key after the seller id from Tags.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class SocialLoginInfo extends ParentRequestVO {

	String firstName, lastName, email, socialId, contact, socialType, notification, latitude, longitude, country, countryCode, registeredFrom, socialLoginMode;

	/**
	 * All thirteen parameters are Strings, so a call that swaps two of them still compiles. The
	 * position of each argument decides which key its value lands under.
	 */
	public SocialLoginInfo(String firstName, String lastName, String email,
			String socialId, String contact, String socialType,
			String notification, String latitude, String longitude,
			String country, String countryCode,
			String registeredFrom, String socialLoginMode) {
		this.firstName = firstName;
		this.lastName = lastName;
		this.email = email;
		this.socialId = socialId;
		this.contact = contact;
		this.socialType = socialType;
		this.notification = notification;
		this.latitude = latitude;
		this.longitude = longitude;
		this.country = country;
		this.countryCode = countryCode;
		this.registeredFrom = registeredFrom;
		this.socialLoginMode = socialLoginMode;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("firstname", firstName);
			json.put("lastname", lastName);
			json.put("email", email);
			json.put("social_id", socialId);
			// The contact number is sent under "mobileno", not under a key named after the field.
			json.put("mobileno", contact);
			json.put("social_type", socialType);
			json.put("notification", notification);
			// The coordinates stay strings and go into the JSON as string values, not numbers.
			json.put("latitude", latitude);
			json.put("longitude", longitude);
			json.put("country", country);
			json.put("country_code", countryCode);
			json.put("registered_from", registeredFrom);
			json.put("social_login_mode", socialLoginMode);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
