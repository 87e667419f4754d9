package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.HomeScreenInfo;
import com.fendano.Unknown.vos.ResponseVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * The home page of the other themes, which also sends the store and the device. It is kept like
 * the old theme's.
 */
public class StoreHomePageServiceNewTheme_copy extends StoreHomePageService {

	public ServerResponseVO getStoreData(Context context, String url, String userId, String email,
			String storeId, String groupId, String deviceId, String deviceType, String deviceToken,
			ResponseVO responseVO, boolean isSaveOffline) {
		JSONObject requestJSON = new RequestFactory().getFinalRequestObject(
				new HomeScreenInfo(userId, email, storeId, groupId, deviceId, deviceType, deviceToken));
		return getHomeData(context, url, requestJSON, responseVO, isSaveOffline);
	}
}
