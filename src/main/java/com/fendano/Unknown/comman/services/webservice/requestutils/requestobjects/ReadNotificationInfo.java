/*
 * Builds the body that marks a notification as read. generateRequest() writes the seller id from
 * Tags, the user id as "userid" and the notification id as "notification_id", and leaves out any
 * value that is null.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class ReadNotificationInfo extends ParentRequestVO {

	String userId, notificationId;

	public ReadNotificationInfo(String userId, String notificationId) {
		this.userId = userId;
		this.notificationId = notificationId;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("userid", userId);
			json.put("notification_id", notificationId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
