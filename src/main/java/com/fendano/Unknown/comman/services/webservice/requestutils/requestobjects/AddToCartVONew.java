/*
 * Builds a cart body of the same shape as AddToCartVO, but from StoreProduct items. Each item adds
 * its generateCartJson object to products in list order, and seller_id comes from the caller.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.vos.StoreProduct;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddToCartVONew extends ParentRequestVO{

	String email;
	String userId;
	String sellerId;
	ArrayList<StoreProduct> products;

	
	public AddToCartVONew(ArrayList<StoreProduct> processcartlist, String email,String userId,String sellerId){
		super();
		this.products=processcartlist;
		this.email=email;
		this.userId=userId;
		this.sellerId=sellerId;

	}
	
	@Override
	public JSONObject generateRequest() {
		JSONObject json=new JSONObject();
		
		try {
			JSONArray productsArray=new JSONArray();
			// An empty list still sends products as an empty array. A null list throws, and the
			// catch returns an empty body.
			for(StoreProduct product: products){
				productsArray.put(product.generateCartJson());
			}
			
			json.put("products", productsArray);
			json.put("userid", userId);
			json.put("email", email);
			json.put("seller_id", sellerId);

			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return json;
	}

}
