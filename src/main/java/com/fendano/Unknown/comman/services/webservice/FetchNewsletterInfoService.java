/*
 * Sends an email address to a newsletter endpoint and reports the server's status and message in a
 * ServerResponseVO. fetchNewsletter builds the body through generateRequestJSON, which wraps the
 * email in NewsletterInfo for RequestFactory. It posts the body with sendRequest and reads
 * data.status and data.msg from the reply.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.NewsletterInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchNewsletterInfoService {

	/**
	 * Never throws: errors are printed and the VO is returned. It is empty after a network failure
	 * or a null reply, and has only the status set if "msg" is missing.
	 */
	public ServerResponseVO fetchNewsletter(Context context, String url,
			String email) {
		ServerResponseVO mServerResponseVO = new ServerResponseVO();
		try {

			JSONObject mRequest = generateRequestJSON(email);
			Utility.debugger("jvs fetchNewsletter URL..." + url);
			Utility.debugger("jvs fetchNewsletter request..." + mRequest);
			JSONObject responseJSON = sendRequest(url, mRequest, context);
			Utility.debugger("jvs fetchNewsletter response..." + responseJSON);

			if (responseJSON != null) {
				mServerResponseVO.setStatus(responseJSON.getJSONObject("data")
						.getString("status"));
				mServerResponseVO.setMsg(responseJSON.getJSONObject("data")
						.getString("msg"));
				// The raw reply is stored only after both required keys parse, so a non-null
				// getData means status and msg are present.
				mServerResponseVO.setData(responseJSON);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mServerResponseVO;
	}

	/**
	 * create request
	 */
	public JSONObject generateRequestJSON(String email) {
		RequestFactory mRequestFactory;

		NewsletterInfo mNewsletterInfo = new NewsletterInfo(email);

		mRequestFactory = new RequestFactory();
		JSONObject finalRequest = mRequestFactory
				.getFinalRequestObject(mNewsletterInfo);

		return finalRequest;

	}

	/**
	 * send request to server
	 * 
	 * @param requestObj
	 *            request object to be send to the server
	 * @return responce from the server
	 * @throws java.io.IOException
	 *             network related issue
	 */
	public JSONObject sendRequest(String urlpath, JSONObject requestObj,
			Context context) throws IOException, JSONException {
		JSONObject responceObject = null;
		try {
			responceObject = HttpConnector
					.getJSONObject(urlpath, requestObj);



		} catch (MalformedURLException e) {
			// Subclasses of IOException are caught before it, as Java requires. Every branch logs
			// and rethrows, so the failure reaches fetchNewsletter's catch.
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
		return responceObject;
	}
}
