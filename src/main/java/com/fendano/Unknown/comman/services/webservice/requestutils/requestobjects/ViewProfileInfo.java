/*
 * Adds nothing to ListNotificationInfo, so its body is whatever that class builds from the user
 * id.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

public class ViewProfileInfo extends ListNotificationInfo {

	public ViewProfileInfo(String userId) {
		super(userId);
	}
}
