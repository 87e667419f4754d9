/*
 * Sends a contact-us message built from name, email, phone and text plus extra form fields, and
 * reports the server's status and msg. fetchContactUsInformation hands every argument to
 * generateRequestJSON, which wraps them in ContactUsInfo for RequestFactory, then posts with
 * sendRequest. All exceptions are printed and swallowed, so on failure the caller sees only an
 * empty or partly filled ServerResponseVO.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;
import android.widget.EditText;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.ContactUsInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchContactInfoService {

	/**
	 * The addon lists and the allIds map are only forwarded to ContactUsInfo; this class neither
	 * reads nor checks them.
	 */
	public ServerResponseVO fetchContactUsInformation(Context context, String url, String p_name, String p_email,
													  String p_phone, String p_message, List<String> addon_param_values,
													  List<EditText> addon_param_ids, HashMap<String, String> allIds) {

		ServerResponseVO response = new ServerResponseVO();

		try {
			JSONObject request = generateRequestJSON(p_name, p_email, p_phone, p_message, addon_param_values, addon_param_ids, allIds);
			Utility.debugger("jvs fetchContactUsInformation Request....." + request);
			Utility.debugger("jvs fetchContactUsInformation URL....." + url);

			JSONObject responseJSON = sendRequest(url, request, context);

			Utility.debugger("jvs fetchContactUsInformation responseJSON....." + responseJSON);

			// Unlike the change-password call, the raw reply is not kept as data, so only status
			// and msg reach the caller. A missing data object throws here and is swallowed below.
			if (responseJSON != null) {
				response.setStatus(responseJSON.getJSONObject("data").getString("status"));
				response.setMsg(responseJSON.getJSONObject("data").getString("msg"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	public JSONObject generateRequestJSON(String p_name, String p_email, String p_phone,
										  String p_message, List<String> addon_param_values,
										  List<EditText> addon_param_ids,
										  HashMap<String, String> allIds) {
		RequestFactory requestFactory = new RequestFactory();
		JSONObject finalReqObject = requestFactory.getFinalRequestObject(new ContactUsInfo(p_name, p_email, p_phone, p_message, addon_param_values, addon_param_ids, allIds));

		return finalReqObject;
	}

	/**
	 * Logs the body and a label for the failure kind, then rethrows the same exception. The
	 * narrower network exceptions sit above IOException so each label can be reached.
	 */
	public JSONObject sendRequest(String url, JSONObject request, Context context)
		  throws IOException, JSONException {
		ArrayList postParameter = new ArrayList(0);
		try {
			Utility.debugger("jvs URL req" + request.toString());
			JSONObject responseJSON = HttpConnector.getJSONObject(url, request);
			return responseJSON;
		} catch (MalformedURLException ex) {
			Utility.debugger("MalformedURLException");
			ex.printStackTrace();
			throw ex;
		} catch (SocketTimeoutException ex) {
			Utility.debugger("SocketTimeoutException");
			ex.printStackTrace();
			throw ex;
		} catch (IOException ex) {
			Utility.debugger("IOException");
			ex.printStackTrace();
			throw ex;
		} catch (JSONException ex) {
			Utility.debugger("JSONException");
			ex.printStackTrace();
			throw ex;
		} catch (Exception ex) {
			Utility.debugger("Exception");
			ex.printStackTrace();
			throw ex;
		}
	}

}
