package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.db.tabels.OfflineMst_Home;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.HomeScreenInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.allcommon.CommonClass;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ResponseVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Fetches the home page of theme "1" (or no theme). With isSaveOffline, a reply of status "1" is
 * kept in offline_home_mst under the ResponseVO's ids, where the home screen reads it.
 */
public class StoreHomePageService {

	public ServerResponseVO getStoreData(Context context, String url, String userId, String email,
			String groupId, ResponseVO responseVO, boolean isSaveOffline) {
		JSONObject requestJSON = new RequestFactory().getFinalRequestObject(
				new HomeScreenInfo(userId, email, "", groupId, "", "", ""));
		return getHomeData(context, url, requestJSON, responseVO, isSaveOffline);
	}

	/**
	 * Never throws: on a failure the VO keeps the fields set so far. data is the whole reply.
	 */
	public ServerResponseVO getHomeData(Context context, String url, JSONObject requestJSON,
			ResponseVO responseVO, boolean isSaveOffline) {
		ServerResponseVO vo = new ServerResponseVO();
		try {
			Utility.debugger("jvs home url..." + url);
			Utility.debugger("jvs home request..." + requestJSON);
			JSONObject responseJSON = HttpConnector.getJSONObject(url, requestJSON);
			Utility.debugger("jvs home response..." + responseJSON);
			if (responseJSON != null) {
				vo.setStatus(responseJSON.getJSONObject("data").getString("status"));
				vo.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				vo.setData(responseJSON);
				// A row needs its response id as key; with no theme the caller sets none.
				if (isSaveOffline && vo.getStatus().equalsIgnoreCase("1") && responseVO.getResponseId() != null) {
					responseVO.setResponse(responseJSON.toString());
					CommonClass.OfflineDataSave(context, responseVO, OfflineMst_Home.TABLE_NAME_HOME);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}
}
