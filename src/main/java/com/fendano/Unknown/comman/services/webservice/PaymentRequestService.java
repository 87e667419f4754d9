package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.PaymentRequestInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Posts a checkout request (the totals with a coupon, or the order itself) and returns the reply's
 * status and msg, with its "data" object (PaymentRequestParams keys) as data.
 */
public class PaymentRequestService implements PaymentRequestParams {

	/**
	 * Never throws and never returns null; on a failure the fields set so far are kept.
	 */
	public ServerResponseVO sendPaymentRequest(Context context, String url, PaymentRequestInfo requestInfo) {
		ServerResponseVO serverResponseVO = new ServerResponseVO();
		try {
			JSONObject requestObject = new RequestFactory().getFinalRequestObject(requestInfo);
			Utility.debugger("jvs payment request url..." + url);
			Utility.debugger("jvs payment request..." + requestObject);
			JSONObject responseJSON = HttpConnector.getJSONObject(url, requestObject);
			Utility.debugger("jvs payment response..." + responseJSON);
			serverResponseVO.setStatus(responseJSON.getJSONObject(DATA).getString(STATUS));
			serverResponseVO.setMsg(responseJSON.getJSONObject(DATA).getString(MSG));
			serverResponseVO.setData(responseJSON.getJSONObject(DATA));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return serverResponseVO;
	}
}
