/*
 * Builds a search body from a member id, session token, business unit, product id, sorting type,
 * search type and search string, with the seller from Tags.SUPPLIER_ID.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

public class HomeIntelligentSearchInfo extends ParentRequestVO {

	String memberid, sessiontoken, businessunit, productid, sortingtype, searchtype, searchstring;

	public HomeIntelligentSearchInfo(String memberid, String sessiontoken,
			String businessunit, String productid,
			String sortingtype, String searchtype,
			String searchstring) {
		this.memberid = memberid;
		this.sessiontoken = sessiontoken;
		this.businessunit = businessunit;
		this.productid = productid;
		this.sortingtype = sortingtype;
		this.searchtype = searchtype;
		this.searchstring = searchstring;
	}

	@Override
	public JSONObject generateRequest() {
		JSONObject json = new JSONObject();

		try {
			json.put("seller_id", Tags.SUPPLIER_ID);
			json.put("memberid", memberid);
			json.put("sessiontoken", sessiontoken);
			json.put("businessunit", businessunit);
			json.put("productid", productid);
			json.put("sortingtype", sortingtype);
			json.put("searchtype", searchtype);
			// Each key is spelled exactly as its field, all lower case with no underscores, yet
			// the keys are literals, so renaming a field in Java does not change the body.
			json.put("searchstring", searchstring);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
