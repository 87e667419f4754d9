package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.ProductDetailInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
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
		JSONObject requestJSON = new RequestFactory().getFinalRequestObject(new ProductDetailInfo(
				productId, userId, email, groupId, deviceId, deviceType, deviceToken));
		return ProductDetailServiceNew.getProductData(context, responseVO,
				AllURL.NEW_CRM1_URL + Tags.GetProductDetailWebservice, requestJSON, isSaveOffline);
	}
}
