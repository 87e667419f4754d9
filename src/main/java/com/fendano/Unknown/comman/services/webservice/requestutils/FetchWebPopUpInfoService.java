/*
 * Fetches the popup page content for a page key. generateRequestJSON wraps the key in a
 * WebPopupInfo and passes it through RequestFactory, sendRequest posts it with HttpConnector, and
 * fetchwebpopup copies data.status, data.msg and each page's page_content into a ServerResponseVO.
 * sendRequest logs and rethrows, while fetchwebpopup catches and prints any Exception, so the
 * caller gets a ServerResponseVO back instead of an exception, possibly with no fields set.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.ParentRequestVO;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.WebPopupInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.AddWebPopupinfoVo;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchWebPopUpInfoService {

	/**
	 * Fields are filled in a fixed order: status and msg, then the pages list, then the raw reply
	 * through setData. A failure partway keeps only what was set before it. For example, a reply
	 * without a data object leaves the response empty. A pages entry that is not an object throws
	 * out of the loop before setAddWebPopupinfoVos and setData run.
	 */
	public ServerResponseVO fetchwebpopup(Context mApplicationContext, String url,String pagekey) {
		ServerResponseVO response = new ServerResponseVO();

		try {

			JSONObject request = generateRequestJSON(pagekey);
			Utility.debugger("jvs Web popup url...." + url);
			Utility.debugger("jvs Web popup request...." + request);
			JSONObject responseJSON = sendRequest(url, request, mApplicationContext);
			Utility.debugger("jvs Web popup responseJSON..." + responseJSON);
			if (responseJSON != null) {
				String status = responseJSON.getJSONObject("data").getString("status");
				String msg = responseJSON.getJSONObject("data").getString("msg");
				response.setStatus(status);
				response.setMsg(msg);
				
				JSONArray pagesJSONArr = null;
				// pages is optional. Without it no page list is set, but status, msg and the raw
				// reply are still stored.
				if (responseJSON.getJSONObject("data").has("pages"))
					pagesJSONArr = responseJSON.getJSONObject("data").getJSONArray("pages");
				if (pagesJSONArr != null) {
					ArrayList<AddWebPopupinfoVo> pages = new ArrayList<AddWebPopupinfoVo>();
					for (int i = 0; i < pagesJSONArr.length(); i++) {
						JSONObject contentJSON = pagesJSONArr.getJSONObject(i);
						AddWebPopupinfoVo addWebPopupinfoVo = new AddWebPopupinfoVo();
						// A page without page_content is still added as an empty
						// AddWebPopupinfoVo, so the list keeps one entry per array element, in the
						// same order as pages.
						try {

							String HtmlCode = contentJSON.getString("page_content");
							addWebPopupinfoVo.setPage_content(HtmlCode);
							
							
						} catch (Exception e) {
							e.printStackTrace();
						}

						pages.add(addWebPopupinfoVo);

					}
					response.setAddWebPopupinfoVos(pages);

				}
	
				response.setData(responseJSON);

			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		return response;
	}

	public JSONObject generateRequestJSON(String key) {

		RequestFactory factory = new RequestFactory();
		ParentRequestVO contentInfo = new WebPopupInfo(key);
		return factory.getFinalRequestObject(contentInfo);
	}

	/**
	 * Each catch logs the exception type by name and rethrows the same exception, so the outcome
	 * is decided by the caller's catch in fetchwebpopup.
	 */
	public JSONObject sendRequest(String url, JSONObject request,
			Context mApplicationContext) throws IOException, JSONException {

		try {

			return HttpConnector.getJSONObject(url, request);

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
	}
}
