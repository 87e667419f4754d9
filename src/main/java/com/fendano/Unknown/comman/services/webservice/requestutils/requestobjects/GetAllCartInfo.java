/*
 * Adds nothing, so it sends GetAllAddressInfo's seller_id, userid and email.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

public class GetAllCartInfo extends GetAllAddressInfo {

	public GetAllCartInfo(String userId, String email) {
		super(userId, email);
	}
}
