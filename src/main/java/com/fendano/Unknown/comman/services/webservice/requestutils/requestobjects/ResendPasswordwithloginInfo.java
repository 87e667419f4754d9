/*
 * Adds nothing to ListNotificationInfo, so its body is whatever that class builds from the user
 * id.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

public class ResendPasswordwithloginInfo extends ListNotificationInfo {

	public ResendPasswordwithloginInfo(String userId) {
		super(userId);
	}
}
