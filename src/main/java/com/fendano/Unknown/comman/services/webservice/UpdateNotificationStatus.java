/*
 * Marks one notification as read on the server from a background worker. onCreate sets up the
 * helpers once for each service instance. For each intent, onHandleIntent reloads the stored login
 * data, reads the notification_id extra and passes it, with the user's app id, to
 * FetchReadNotificationService.readNotification.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.gsonvo.GetNotificationData;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.vos.ServerResponseVO;

public class UpdateNotificationStatus extends IntentService {

	private PostParseGet mPostParseGet;
	private GetLoginData mGetLoginData;
	private GetNotificationData mGetNotificationData;
	private ServerResponseVO serverResponseVO;
	String notification_id = "";

	public UpdateNotificationStatus() {
		super(UpdateNotificationStatus.class.getName());
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mPostParseGet = new PostParseGet(this);
		mGetLoginData = new GetLoginData();
		mGetNotificationData = new GetNotificationData();
		serverResponseVO = new ServerResponseVO();
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		mGetLoginData = mPostParseGet.getUserDataObj(this);
		// Null when the sender left out the extra, and then passed on as null.
		notification_id = intent.getStringExtra("notification_id");
		Utility.debugger("jvs update notification id........."
				+ notification_id);

		FetchReadNotificationService readService = new FetchReadNotificationService();

		// Missing login data makes the getData or getUser chain throw. Like a failed request, that
		// is only printed.
		try {
			serverResponseVO = readService.readNotification(
					UpdateNotificationStatus.this, AllURL.NEW_CRM1_URL
							+ Tags.UpdateNotificationWebservice, mGetLoginData
							.getData().getUser().getQes_app_user_id(),
					notification_id);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
