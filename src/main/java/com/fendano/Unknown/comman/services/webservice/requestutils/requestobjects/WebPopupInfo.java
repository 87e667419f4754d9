/*
 * Builds a two-key body of seller_id (from Tags) and page_key, naming a page by its key. A null
 * page key leaves only seller_id.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class WebPopupInfo extends ParentRequestVO {

	String pageKey;

	public WebPopupInfo(String pageKey) {
		this.pageKey = pageKey;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("page_key", pageKey);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
