/*
 * Overrides nothing: its request body is GetAllAddressInfo's, from the same two arguments.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

public class GetWishlistInfo extends GetAllAddressInfo {

	public GetWishlistInfo(String userId, String email) {
		super(userId, email);
	}
}
