/*
 * Fetches a user's pending order from the server and flattens it into a PendingOrderVOS.
 * PendingOrder builds the request body from the user id, email and auth key, and posts it through
 * sendRequest. It then hands the reply to orederPendingResponse, which copies data.status,
 * data.msg and the entries of data.details into one value object. Parse failures are caught field
 * by field, so a reply with missing keys still yields a partly filled object. check_Internet reads
 * the context stored by PendingOrder and records its result in isNetError.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.PendingOrderInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.PendingOrderVOS;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchPendingOrderService {
	/**
	 * Set by PendingOrder; check_Internet reads it, so PendingOrder must have run first.
	 */
	Context context;

	// Response keys
	public static String PARAM_ORDERNO = "order_code",
			PARAM_CUSTOMERDATE = "updated_date",
			PARAM_CUSTOMERFNAME = "customer_firstname",
			PARAM_CUSTOMERLNAME = "customer_lastname",
			PARAM_ORDERSTATUS = "status",
			PARAM_PAYMENTSTATUS = "payment_status",
			PARAM_PAYMENTMODE = "payment_method", PARAM_SUBTOTAL = "subtotal",
			PARAM_TAX = "tax", PARAM_DISCOUNT = "discount",
			PARAM_GRANDTOTAL = "grand_total",
			PARAM_CUSTOMEREMAIL = "customer_email",
			PARAM_CURRENCY = "store_currency",
			PARAM_DETAILS = "details",
			PARAM_DELIVERYTYPE = "delivery_type",
			PARAM_SHIPPINGMETHOD = "shipping_method",
			PARAM_SHIPFULLNAME = "ship_fullname",
			PARAM_ADDRESS = "ship_address", PARAM_COUNTRY = "ship_country",
			PARAM_STATE = "ship_state", PARAM_CITY = "ship_city",
			PARAM_ZIPCODE = "ship_zipcode", PARAM_PHONE = "ship_phone",
			PARAM_SHIPPING = "shipping", PARAM_WALLET = "wallet_amt",
			PARAM_DELIVERYADDRESS = "delivery_address",
			PARAM_ITEMLIST = "item_list", PARAM_PRODUCTID = "product_id",
			PARAM_PRODUCTPRICE = "price", PARAM_PRODUCTQTY = "qty",
			PARAM_PRODUCTASTRING = "attribute_string",
			PARAM_PRODUCTTYPE = "product_type";

	NetworkInfo networkInfo;

	ConnectivityManager connectivityManager;

	/**
	 * Set by check_Internet: true when no active network is connected or connecting.
	 */
	public boolean isNetError = false;
	public boolean isOtherError = false;

	/**
	 * Returns null when the request or the parsing of the reply fails before responseVO is
	 * assigned. For example, if sendRequest throws, or returns null so that jObj.toString()
	 * throws, the caller gets null and must check for it. On success the raw reply text is also
	 * kept via setResponse.
	 */
	public PendingOrderVOS PendingOrder(Context context, String str_UserID,
			String str_Email, String str_AuthKey) {

		this.context = context;

		// Loading user info with userid, email & authkey
		PendingOrderInfo mInfo = new PendingOrderInfo(str_UserID, str_Email,
				str_AuthKey);

		// Create the final object
		JSONObject jsonObj = new RequestFactory().getFinalRequestObject(mInfo);

		// Define response vo
		PendingOrderVOS responseVO = null;

		String mString_PendingOrderURL = AllURL.NEW_CRM1_URL
				+ Tags.GetPendingOrderDetails;
		try {
			JSONObject jObj = sendRequest(mString_PendingOrderURL, jsonObj);
			Utility.debugger("jvs Pending response....." + jObj.toString());

			responseVO = orederPendingResponse(context, jObj);
			responseVO.setResponse(jObj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return responseVO;
	}

	/**
	 * Asks the system ConnectivityManager through the stored context and mirrors the outcome in
	 * isNetError before returning it; a null active network counts as offline.
	 */
	public boolean check_Internet() {

		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		networkInfo = connectivityManager.getActiveNetworkInfo();

		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			isNetError = false;
			return true;
		} else {

			isNetError = true;
		}
		return false;
	}

	/**
	 * Fills a fresh PendingOrderVOS from the reply and never returns null. If data, status, msg or
	 * details is missing, the outer catch ends parsing and the object comes back with whatever was
	 * set so far.
	 */
	public PendingOrderVOS orederPendingResponse(Context context,
			JSONObject jsonObject) {
		PendingOrderVOS pendingOrder = new PendingOrderVOS();

		try {

			JSONObject jobjData = jsonObject
					.getJSONObject("data");
			// status arrives as a number and is stored as text, so 1 becomes "1"; a non-numeric
			// status throws here and skips everything after it.
			pendingOrder.setStatus(String.valueOf(jobjData.getInt("status")));
			pendingOrder.setMsg(jobjData.getString("msg"));
			JSONArray mJsonArrayDetails = jobjData
					.getJSONArray(PARAM_DETAILS);

			int i = 0;
			// Every entry calls the same setters, so with two details the second entry's values
			// replace the first; an empty array leaves only status and msg set.
			while (i < mJsonArrayDetails.length()) {
				JSONObject mJsonObjDetails = mJsonArrayDetails
						.getJSONObject(i);
				// Both lookups sit outside the per-field try blocks, so an entry lacking
				// delivery_address or item_list ends the whole loop through the outer catch and
				// later entries are dropped.
				JSONObject mJsonObjDeliveryAddress = mJsonObjDetails
						.getJSONObject(PARAM_DELIVERYADDRESS);
				JSONArray mJsonArrayItemList = mJsonObjDetails
						.getJSONArray(PARAM_ITEMLIST);

				// Each field has its own try, so a missing or mistyped key only leaves that field
				// unset while the remaining fields still copy.
				try {
					pendingOrder.setOrderNo(mJsonObjDetails
							.getString(PARAM_ORDERNO));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					pendingOrder.setDate(mJsonObjDetails
							.getString(PARAM_CUSTOMERDATE));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// Joins first and last name with one space, so "Ann" and "Lee" give "Ann Lee";
					// if either key is missing the name is left unset.
					pendingOrder.setName(mJsonObjDetails
							.getString(PARAM_CUSTOMERFNAME)
							+ " "
							+ mJsonObjDetails
									.getString(PARAM_CUSTOMERLNAME));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					pendingOrder.setOrderStatus(mJsonObjDetails
							.getString(PARAM_ORDERSTATUS));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					pendingOrder.setPaymentMode(mJsonObjDetails
							.getString(PARAM_PAYMENTMODE));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					pendingOrder.setPaymentStatus(mJsonObjDetails
							.getString(PARAM_PAYMENTSTATUS));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					// Amounts are read as doubles, while wallet_amt below is kept as a string.
					pendingOrder.setMyOrderGrandTotal(mJsonObjDetails
							.getDouble(PARAM_GRANDTOTAL));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					pendingOrder.setMyOrderSubTotal(mJsonObjDetails
							.getDouble(PARAM_SUBTOTAL));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					pendingOrder.setMyOrderShippingAmount(mJsonObjDetails
							.getDouble(PARAM_SHIPPING));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					pendingOrder.setMyOrderTax(mJsonObjDetails
							.getDouble(PARAM_TAX));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					pendingOrder.setMyOrderDiscount(mJsonObjDetails
							.getDouble(PARAM_DISCOUNT));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					pendingOrder.setMyOrderWalletAmount(mJsonObjDetails
							.getString(PARAM_WALLET));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					pendingOrder.setCustomerEmail(mJsonObjDetails
							.getString(PARAM_CUSTOMEREMAIL));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					pendingOrder.setStr_Currency(mJsonObjDetails
							.getString(PARAM_CURRENCY));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					pendingOrder.setStr_DeliveryType(mJsonObjDetails
							.getString(PARAM_DELIVERYTYPE));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					pendingOrder.setStr_ShippingMethod(mJsonObjDetails
							.getString(PARAM_SHIPPINGMETHOD));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					pendingOrder
							.setStr_ShipFullName(mJsonObjDeliveryAddress
									.getString(PARAM_SHIPFULLNAME));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					pendingOrder.setStr_ShipAddress(mJsonObjDeliveryAddress
							.getString(PARAM_ADDRESS));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					pendingOrder.setStr_ShipCountry(mJsonObjDeliveryAddress
							.getString(PARAM_COUNTRY));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					pendingOrder.setStr_ShipState(mJsonObjDeliveryAddress
							.getString(PARAM_STATE));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					pendingOrder.setStr_ShipCity(mJsonObjDeliveryAddress
							.getString(PARAM_CITY));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					pendingOrder.setStr_ShipZipcode(mJsonObjDeliveryAddress
							.getString(PARAM_ZIPCODE));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					pendingOrder
							.setStr_ShipPhone(mJsonObjDeliveryAddress
									.getString(PARAM_PHONE));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// The item list is stored as the raw JSONArray and is not parsed into items
					// here.
					pendingOrder.setJsonItemList(mJsonArrayItemList);
				} catch (Exception e) {
					e.printStackTrace();
				}
				i++;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return pendingOrder;
	}

	/**
	 * Thin wrapper over HttpConnector.getJSONObject that prints any failure and rethrows it, so
	 * the catch in PendingOrder sees the same exception.
	 */
	public JSONObject sendRequest(String url, JSONObject jsonObject)
			throws IOException, JSONException {
		JSONObject jsonObj = null;
		try {
			jsonObj = HttpConnector.getJSONObject(url, jsonObject);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return jsonObj;
	}

}
