/*
 * An IntentService whose onHandleIntent has an empty body, so each intent it receives is consumed
 * with no work done.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;

public class FetchStoreURL  extends IntentService {

	private PendingIntent alarmIntent;
	private AlarmManager alarmMgr;
	public FetchStoreURL() {
		super(FetchStoreURL.class.getName());
		
	
	}
	@Override
	protected void onHandleIntent(Intent intent) {

	}
}
