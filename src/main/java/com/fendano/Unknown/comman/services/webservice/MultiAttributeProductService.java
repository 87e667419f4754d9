package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.db.tabels.OfflineMst;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.ProductDetailInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.allcommon.CommonClass;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ResponseVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Fetches one product's details. With isSaveOffline, a reply of status "1" is kept in offline_mst
 * under the ResponseVO's ids, where the product screen reads it.
 */
public class MultiAttributeProductService {

	/**
	 * Never throws: on a failure the VO keeps the fields set so far. data is the whole reply.
	 */
	public ServerResponseVO getProductDetailVONamePare(Context context, ResponseVO responseVO,
			String productId, String userId, String email, String groupId, String deviceId,
			String deviceType, String deviceToken, boolean isSaveOffline) {
		ServerResponseVO vo = new ServerResponseVO();
		try {
			String url = AllURL.NEW_CRM1_URL + Tags.GetProductDetailWebservice;
			JSONObject requestJSON = new RequestFactory().getFinalRequestObject(new ProductDetailInfo(
					productId, userId, email, groupId, deviceId, deviceType, deviceToken));
			Utility.debugger("jvs product detail url..." + url);
			Utility.debugger("jvs product detail request..." + requestJSON);
			JSONObject responseJSON = HttpConnector.getJSONObject(url, requestJSON);
			Utility.debugger("jvs product detail response..." + responseJSON);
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
