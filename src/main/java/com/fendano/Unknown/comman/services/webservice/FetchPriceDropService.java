/*
 * Posts a price-drop request, built from product, supplier, group, user and device identifiers, to
 * a caller-given URL and returns the server's status and message in a ServerResponseVO.
 * generateRequestJSON wraps the fields in PriceDropInfo and passes them through RequestFactory.
 * sendRequest performs the post and rethrows failures, which fetchPriceDrop catches.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.PriceDropInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchPriceDropService {

	public ServerResponseVO fetchPriceDrop(Context contex, String URL, String productID,
			String supplierID, String groupID, String userID,
			String androidID, String deviceType, String GCMID, String needcount) {
		
		// Created up front so the method never returns null; after a failed or null reply it comes
		// back with status, msg and data unset.
		ServerResponseVO responseVO = new ServerResponseVO();
		try {
			
			// Generating the request
			JSONObject reqJObj = generateRequestJSON(productID, supplierID, groupID, userID, androidID, deviceType, GCMID, needcount);
			Utility.debugger("jvs fetchPriceDrop URL..."+URL);
			Utility.debugger("jvs fetchPriceDrop request..."+reqJObj);

			// Sending the request
			JSONObject resJObj = sendRequest(URL, reqJObj,contex);
			Utility.debugger("jvs fetchPriceDrop response..."+resJObj);
			if (resJObj != null) {

				// Storing the data in the response object
				responseVO.setStatus(resJObj.getJSONObject("data").getString(
						"status"));
				responseVO.setMsg(resJObj.getJSONObject("data")
						.getString("msg"));
				responseVO.setData(resJObj);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return responseVO;
	}

	public JSONObject generateRequestJSON(String productID, String supplierID, String groupID,
			String userID, String androidID, String deviceType, String GCMID, String needcount) {

		PriceDropInfo mInfo = new PriceDropInfo(productID, supplierID, groupID,
				userID, androidID, deviceType, GCMID, needcount);
		return new RequestFactory().getFinalRequestObject(mInfo);
	}

	public JSONObject sendRequest(String url, JSONObject request, Context context)
			throws IOException, JSONException {
		JSONObject reqJObj = null;

		try {
			reqJObj =  HttpConnector.getJSONObject(url, request);
		} catch (MalformedURLException e) {
			Utility.debugger("MalformedURLException");
			e.printStackTrace();
			throw e;
		} catch (SocketTimeoutException e) {
			Utility.debugger("SocketTimeoutException");
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			Utility.debugger("IOException");
			e.printStackTrace();
			throw e;
		} catch (JSONException e) {
			Utility.debugger("JSONException");
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			Utility.debugger("Exception");
			e.printStackTrace();
			throw e;
		}
		return reqJObj;
	}
}
