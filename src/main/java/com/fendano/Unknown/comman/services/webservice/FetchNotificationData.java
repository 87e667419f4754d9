/*
 * Counts the signed-in user's unread notifications in the background and broadcasts the number.
 * onCreate prepares the helpers, and each intent is handled on the IntentService worker thread.
 * onHandleIntent loads the stored login data, fetches that user's notification list through
 * FetchNotificationListService and tallies the entries whose is_read is "0".
 */
package com.fendano.Unknown.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.gsonvo.GetNotificationData;
import com.fendano.Unknown.comman.utils.Utility;

public class FetchNotificationData extends IntentService {

	private PostParseGet mPostParseGet;
	private GetLoginData mGetLoginData;
	private GetNotificationData mGetNotificationData;

	public FetchNotificationData() {
		super(FetchNotificationData.class.getName());
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mPostParseGet = new PostParseGet(this);
		mGetLoginData = new GetLoginData();
		mGetNotificationData = new GetNotificationData();

	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		// Login data is read again for every intent, replacing the empty object made in onCreate,
		// so each run uses the currently stored user.
		mGetLoginData = mPostParseGet.getUserDataObj(this);
		mGetNotificationData = new FetchNotificationListService()
				.listNotification(this, mGetLoginData.getData().getUser()
						.getQes_app_user_id());
		Intent broadCastIntent = new Intent();

		// No broadcast is sent when the fetch fails, so receivers keep their last count; an empty
		// list is a count of 0.
		if (mGetNotificationData != null &&
				 mGetNotificationData.getData() != null &&
				 	mGetNotificationData.getData().getDetails() != null) {
			
			
			int notificationCount = 0;
			for (int i = 0; i < mGetNotificationData.getData().getDetails().size(); i++) {
				// Case is ignored, but only the value "0" counts. With is_read values "0", "1",
				// "0", the count is 2.
				if(mGetNotificationData.getData().getDetails().get(i).getIs_read().equalsIgnoreCase("0")){
					notificationCount = notificationCount + 1;
				}
			}
			
			Utility.debugger("jvs notification count in service......." + notificationCount);
			
			// The extra key and the action both come from string resources, so receivers must use
			// the same resource values to match.
			broadCastIntent.putExtra(getString(R.string.notification_count), notificationCount);
			broadCastIntent.setAction(getString(R.string.notification_action));
			sendBroadcast(broadCastIntent);
		}

	}

}
