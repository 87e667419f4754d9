/*
 * Adds nothing to GetAllAddressInfo, so its body is whatever that class builds from the given user
 * id and email.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

public class RecentlyViewedInfo extends GetAllAddressInfo {

	public RecentlyViewedInfo(String userId, String email) {
		super(userId, email);
	}
}
