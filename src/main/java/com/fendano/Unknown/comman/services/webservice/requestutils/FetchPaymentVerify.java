package com.fendano.Unknown.comman.services.webservice.requestutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.paymentverifyInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerPaymentStatus;

import org.json.JSONObject;

public class FetchPaymentVerify {
	Context context;
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;
	public boolean isNetError = false;
	Gson gson;
	public boolean isOtherError = false;
	ServerPaymentStatus paymentStatus=new ServerPaymentStatus();
	
	/**
	 * Posts a verify request built from order_id and session_id to NEW_CRM1_URL plus
	 * Tags.FetchVerifyPayment. It returns the status read from the reply's data, or null when
	 * offline or when the call fails before parsing.
	 */
	public ServerPaymentStatus cancelOrders(Context context, String order_id,String session_id) {
		this.context = context;
		paymentverifyInfo orderIds = new paymentverifyInfo(order_id,session_id);
		RequestFactory factory = new RequestFactory();
		JSONObject request = factory.getFinalRequestObject(orderIds);
		Utility.debugger("jvs payment verify  req....." + request.toString());
		String url = AllURL.NEW_CRM1_URL + Tags.FetchVerifyPayment;
		Utility.debugger("jvs paymet verify url....." + url);
		return (ServerPaymentStatus) sendUrl(url, request, new ServerPaymentStatus());
	}

	/**
	 * Needs context to be set first; cancelOrders sets it. isNetError is always left as the
	 * inverse of the returned flag.
	 */
	public boolean check_Internet() {
		boolean flag = false;
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		networkInfo = connectivityManager.getActiveNetworkInfo();

		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {

			isNetError = false;
			flag = true;

		} else {

			isNetError = true;
			flag = false;
		}

		return flag;
	}

	/**
	 * isOtherError is reset on every call. object only supplies the class Gson parses into. The
	 * data fields are copied into the paymentStatus field, which is then the returned object.
	 */
	public Object sendUrl(String url, JSONObject request,Object object) {
		isOtherError = false;
		JSONObject responseObject = null;
		Object statusQuery = null;
		if (check_Internet()) {
			try {
				gson = new Gson();
				responseObject = HttpConnector.getJSONObject(url, request);
				statusQuery = gson.fromJson(responseObject.toString(), object.getClass());
				Utility.debugger("jvs payment  order responseObject....." + responseObject.toString());
				
				if(responseObject!=null){

					// All four keys under data are required. A missing one throws here after
					// statusQuery is already parsed, so the Gson result is returned instead, with
					// isOtherError set.
					String status= responseObject.getJSONObject("data").getString("status");
					String msg= responseObject.getJSONObject("data").getString("msg");
					String order_number= responseObject.getJSONObject("data").getString("order_number");
					String order_status= responseObject.getJSONObject("data").getString("order_status");
	
					
					paymentStatus.setStatus(status);
					paymentStatus.setMsg(msg);
					paymentStatus.setOrder_number(order_number);
					paymentStatus.setOrder_status(order_status);
					statusQuery = paymentStatus;
					
				}
			} catch (Exception e) {
				isOtherError = true;
				e.printStackTrace();
			}
		}
		return statusQuery;
	}
}
