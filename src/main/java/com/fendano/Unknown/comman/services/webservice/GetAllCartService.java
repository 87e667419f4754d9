/*
 * Downloads the user's cart and turns each product into a ProductDetailVO. getAllCart builds the
 * request and posts it, then hands the reply to parseAllCartData, whose VO replaces the empty one.
 * The parser reads status and msg first and builds the item list only when the status is "1".
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.GetAllCartInfo;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ProductDetailVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the user's cart on the server: data.products[], each {product_id, item_id, sku, name,
 * image, upc, product_detail_type, qty, unit_price}. The data is an ArrayList<ProductDetailVO> of the user
 * and Tags.SUPPLIER_ID, ready for the local cart.
 */
public class GetAllCartService {

	/**
	 * The key of the product array inside the reply's "data" object.
	 */
	public static final String PARAM_PRODUCTS = "products";

	public ServerResponseVO getAllCart(Context context, String url, String userId, String email) {
		ServerResponseVO vo = new ServerResponseVO();
		try {
			JSONObject requestJSON = new RequestFactory().getFinalRequestObject(new GetAllCartInfo(userId, email));
			Utility.debugger("jvs all cart url..." + url);
			Utility.debugger("jvs all cart request..." + requestJSON);
			JSONObject responseJSON = HttpConnector.getJSONObject(url, requestJSON);
			Utility.debugger("jvs all cart response..." + responseJSON);
			// If responseJSON is null, the parser's first line throws and catches the error
			// itself, so the returned VO has nothing set.
			vo = parseAllCartData(context, responseJSON, null, userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

	/**
	 * Never throws: on a failure the VO keeps the fields set so far. Any status other than "1"
	 * leaves the data unset.
	 */
	public ServerResponseVO parseAllCartData(Context context, JSONObject responseJSON, String cartId, String userId) {
		ServerResponseVO vo = new ServerResponseVO();
		try {
			JSONObject data = responseJSON.getJSONObject("data");
			vo.setStatus(data.getString("status"));
			vo.setMsg(data.getString("msg"));
			if (vo.getStatus().equalsIgnoreCase("1")) {
				ArrayList<ProductDetailVO> items = new ArrayList<ProductDetailVO>();
				JSONArray products = data.getJSONArray(PARAM_PRODUCTS);
				for (int i = 0; i < products.length(); i++) {
					JSONObject product = products.getJSONObject(i);
					ProductDetailVO item = new ProductDetailVO();
					// product_id is required. getString throws when it is missing, which aborts
					// the whole loop, so data stays unset even under status "1", while the other
					// keys fall back to "" through optString.
					item.setProductId(product.getString("product_id"));
					item.setItemId(product.optString("item_id"));
					item.setSku(product.optString("sku"));
					item.setProduct_name(product.optString("name"));
					item.setImage(product.optString("image"));
					item.setUpcNumber(product.optString("upc"));
					item.setProductdetailtype(product.optString("product_detail_type"));
					// A product without "qty" gets "1", so {"product_id":"7"} yields an item with
					// qty "1" and price "".
					item.setQty(product.optString("qty", "1"));
					item.setPrice(product.optString("unit_price"));
					item.setSupplierId(Tags.SUPPLIER_ID);
					// The unique id stamped on every item is the userId passed in, not a value
					// read from the reply.
					item.setUniqueId(userId);
					items.add(item);
				}
				vo.setData(items);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}
}
