/*
 * Sends cart changes to the server and turns the reply into a ServerResponseVO. updateCart takes a
 * ready-made JSON string and posts it to AllURL.NEW_CRM1_URL plus Tags.UpdateCartWebservice
 * through sendRequest. When Tags.ShowAnoraFashionMultiple is set,
 * GetAllCartService.parseAllCartData builds the result; otherwise the code copies data.status,
 * data.msg and the whole reply. generateRequestJSON builds a body from the fields instead, and
 * updateCart does not call it.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.UpdateCartVO;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ProductDetailVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCartService {

	/**
	 * generateRequestJSON reads these, and updateCart reads cartId and userId in multiple-cart
	 * mode. Nothing in this class assigns them, so they stay null unless they are set from outside
	 * before those calls.
	 */
	ArrayList<ProductDetailVO> cartProducts;
	String session_key, cartId, userId;

	public JSONObject generateRequestJSON() {
		RequestFactory factory = new RequestFactory();

		UpdateCartVO requestJSON = new UpdateCartVO(cartProducts, userId,
				cartId, session_key);

		JSONObject requestObject = factory.getFinalRequestObject(requestJSON);

		return requestObject;
	}

	public JSONObject sendRequest(String url, JSONObject request,
			Context context) throws IOException, JSONException {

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

	public ServerResponseVO updateCart(Context context, String request_string) {
		JSONObject requestJSON;
		ServerResponseVO response = new ServerResponseVO();
		GetAllCartService service = new GetAllCartService();
		try {
			// A malformed string throws JSONException here, which skips the request and returns
			// the empty response.
			requestJSON = new JSONObject(request_string);
			Utility.debugger("jvs update url..." + AllURL.NEW_CRM1_URL + Tags.UpdateCartWebservice);
			Utility.debugger("jvs update requestJSON..." + requestJSON.toString());
			JSONObject responseJSON = sendRequest(AllURL.NEW_CRM1_URL
					+ Tags.UpdateCartWebservice, requestJSON, context);
			Utility.debugger("jvs update " + responseJSON);
			if (responseJSON != null) {
				// Multiple-cart mode parses the full cart response
				if (Tags.ShowAnoraFashionMultiple) {
					// The parsed cart result replaces the empty response, built with this object's
					// cartId and userId.
					response = service.parseAllCartData(context, responseJSON,
							cartId, userId);
				} else {
					// A missing status or msg throws JSONException, which leaves any field already
					// set and drops the rest.
					response.setStatus(responseJSON.getJSONObject(
							"data").getString("status"));
					response.setMsg(responseJSON.getJSONObject("data")
							.getString("msg"));
					response.setData(responseJSON);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;

	}

}
