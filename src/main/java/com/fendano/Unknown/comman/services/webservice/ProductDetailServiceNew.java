package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.db.tabels.OfflineMst;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.CategoryProductInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.allcommon.CommonClass;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ResponseVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Fetches one page of a category's products (search, price range, sort and type as filters).
 * With isSaveOffline, a reply of status "1" is kept in offline_mst under the ResponseVO's ids,
 * where the product list reads it.
 */
public class ProductDetailServiceNew {

	/**
	 * Never throws: on a failure the VO keeps the fields set so far. data is the whole reply.
	 */
	public ServerResponseVO getCategoryProduct(ResponseVO responseVO, Context context, String url,
			String categoryId, String search, String minPrice, String maxPrice, String attribute,
			String userId, String email, String page, String sort, String groupId, String type,
			String deviceId, String deviceType, String deviceToken, boolean isSaveOffline,
			boolean isFromService) {
		JSONObject requestJSON = new RequestFactory().getFinalRequestObject(new CategoryProductInfo(
				categoryId, search, minPrice, maxPrice, attribute, userId, email, page, sort,
				groupId, type, deviceId, deviceType, deviceToken));
		return getProductData(context, responseVO, url, requestJSON, isSaveOffline);
	}

	/**
	 * Posts a product request (list or detail) and reads the reply as above.
	 */
	static ServerResponseVO getProductData(Context context, ResponseVO responseVO, String url,
			JSONObject requestJSON, boolean isSaveOffline) {
		ServerResponseVO vo = new ServerResponseVO();
		try {
			Utility.debugger("jvs product url..." + url);
			Utility.debugger("jvs product request..." + requestJSON);
			JSONObject responseJSON = HttpConnector.getJSONObject(url, requestJSON);
			Utility.debugger("jvs product response..." + responseJSON);
			if (responseJSON != null) {
				vo.setStatus(responseJSON.getJSONObject("data").getString("status"));
				vo.setMsg(responseJSON.getJSONObject("data").getString("msg"));
				vo.setData(responseJSON);
				if (isSaveOffline && vo.getStatus().equalsIgnoreCase("1")) {
					responseVO.setResponse(responseJSON.toString());
					CommonClass.OfflineDataSave(context, responseVO, OfflineMst.TABLE_NAME);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}
}
