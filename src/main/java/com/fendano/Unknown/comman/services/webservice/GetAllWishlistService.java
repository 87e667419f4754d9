/*
 * Downloads the user's wishlist and maps each entry of data.details to a GetOrderData.ProductList
 * through Gson. status and msg always come from the reply's "data" object, and the list is built
 * only when the status is "1".
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.google.gson.Gson;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderData;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.GetWishlistInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the user's wishlist: data.details[], each {product_id, productid, sku, name, image,
 * product_detail_type}. On status "1" the data is an ArrayList<GetOrderData.ProductList>.
 */
public class GetAllWishlistService {

	public static final String PARAM_DETAILS = "details";

	/**
	 * Never throws: on a failure the VO keeps the fields set so far.
	 */
	public ServerResponseVO getAllWishlist(Context context, String url, String userId, String email) {
		ServerResponseVO vo = new ServerResponseVO();
		try {
			JSONObject requestJSON = new RequestFactory().getFinalRequestObject(new GetWishlistInfo(userId, email));
			Utility.debugger("jvs wishlist url..." + url);
			Utility.debugger("jvs wishlist request..." + requestJSON);
			JSONObject responseJSON = HttpConnector.getJSONObject(url, requestJSON);
			Utility.debugger("jvs wishlist response..." + responseJSON);
			// A null reply makes this call throw. The catch then returns the VO with status, msg
			// and data all unset.
			JSONObject data = responseJSON.getJSONObject("data");
			vo.setStatus(data.getString("status"));
			vo.setMsg(data.getString("msg"));
			// Any other status, such as "0", leaves data unset, so callers must check the status
			// before casting the data.
			if (vo.getStatus().equalsIgnoreCase("1")) {
				ArrayList<GetOrderData.ProductList> items = new ArrayList<GetOrderData.ProductList>();
				JSONArray details = data.getJSONArray(PARAM_DETAILS);
				// One Gson instance is reused for every entry in the loop.
				Gson gson = new Gson();
				for (int i = 0; i < details.length(); i++)
					items.add(gson.fromJson(details.getJSONObject(i).toString(), GetOrderData.ProductList.class));
				vo.setData(items);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}
}
