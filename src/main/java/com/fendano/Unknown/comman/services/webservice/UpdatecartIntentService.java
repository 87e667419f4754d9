/*
 * Runs a cart update on a background worker: the sender puts the request JSON string under
 * EXTRA_REQUEST_STRING, and UpdateCartService.updateCart posts it, with nothing returned to the
 * sender.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

public class UpdatecartIntentService extends IntentService {
	public static final String EXTRA_REQUEST_STRING = "request_string";


	public UpdatecartIntentService() {
		super(UpdatecartIntentService.class.getName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		String requestString = intent.getStringExtra(EXTRA_REQUEST_STRING);
		UpdateCartService updateCartService = new UpdateCartService();
		updateCartService.updateCart(this, requestString);
		
		

	}

}
