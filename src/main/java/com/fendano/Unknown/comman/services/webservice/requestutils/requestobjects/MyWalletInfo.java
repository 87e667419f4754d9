/*
 * Adds nothing, so it sends ListNotificationInfo's seller_id and userid body.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

public class MyWalletInfo extends ListNotificationInfo {

	public MyWalletInfo(String userId) {
		super(userId);
	}
}
