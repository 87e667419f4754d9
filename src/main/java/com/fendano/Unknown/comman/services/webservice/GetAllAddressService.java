/*
 * Fetches a customer's saved addresses from a server and turns the JSON reply into a
 * ServerResponseVO holding a list of UserDetailsVO. getAllAddress drives the flow:
 * generateRequestJson builds the request body from the user id and email, sendRequest posts it
 * through HttpConnector, and parseAllAddressListNew reads the status, the message and the address
 * array. The PARAM_ constants name the keys each address object is read by. The class keeps no
 * instance state, so its methods need no particular call order.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.GetAllAddressInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;
import com.fendano.Unknown.vos.UserDetailsVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAllAddressService {

	/**
	 * Key names used in the server's JSON; the parser looks up each address field by one of these,
	 * so changing a value changes which key is read.
	 */
	public static final String PARAM_CUSTOMER_ID = "app_customer_id";

	public static final String PARAM_FIRST_NAME = "firstname";

	public static final String PARAM_LAST_NAME = "lastname";

	public static final String PARAM_MOBILE = "telephone";

	public static final String PARAM_COMPANY = "company";

	public static final String PARAM_COUNTRY_ID = "country_id";

	public static final String PARAM_COUNTRY_NAME = "country_name";

	public static final String PARAM_STATE_ID = "region_id";

	public static final String PARAM_STATE_NAME = "region_name";

	/**
	 * The "city" value is stored through setApp_user_city_id.
	 */
	public static final String PARAM_CITY_ID = "city";

	/**
	 * "region" fills the state name, while the region_id key fills the state id.
	 */
	public static final String PARAM_STATE = "region";

	public static final String PARAM_ADDRESS_ONE = "street";

	public static final String PARAM_ADDRESS_TWO = "street1";

	public static final String PARAM_ZIP_CODE = "postcode";

	public static final String PARAM_ADDRESS = "address";

	public static final String PARAM_TYPE = "type";

	public static final String PARAM_ADDRESS_ID = "address_id";

	public static final String PARAM_IS_DEFAULT = "is_default";

	/**
	 * Wraps userId and email in a GetAllAddressInfo and has RequestFactory produce the final JSON
	 * body that sendRequest posts.
	 */
	public JSONObject generateRequestJson(String userId, String email) {
		RequestFactory reqFactory = new RequestFactory();
		return reqFactory.getFinalRequestObject(new GetAllAddressInfo(userId,
				email));
	}

	public ServerResponseVO getAllAddress(Context context, String serverUrl,
			String userId, String email) {
		// On any exception the catch below replaces this with an empty ServerResponseVO, so in
		// that case the caller gets no status, message or data instead of the exception.
		ServerResponseVO serverResponseVO = null;
		try {
			JSONObject requestData = generateRequestJson(userId, email);
			Utility.debugger("jvs getAllAddress url..." + serverUrl);
			Utility.debugger("jvs getAllAddress requestJSON..." + requestData);
			JSONObject reponceData = sendRequest(serverUrl, requestData,
					context);
			Utility.debugger("jvs getAllAddress responseJSON..." + reponceData);
			serverResponseVO = parseAllAddressListNew(context, reponceData);
		} catch (Exception e) {
			e.printStackTrace();
			serverResponseVO = new ServerResponseVO();
			throw e;
		} finally {
			// errors are swallowed; the caller always gets the current response object
			return serverResponseVO;
		}
	}
	
	
	/**
	 * Reads data.status and data.msg first, then data.address, and treats any nonzero status as
	 * success. For example, {"data":{"status":1,"msg":"ok","address":[{...},{...}]}} yields status
	 * "1", msg "ok" and a two-element list.
	 */
	public ServerResponseVO parseAllAddressListNew(Context context, JSONObject jsonRootObject) {

		UserDetailsVO userDetailVO = new UserDetailsVO();
		ArrayList<UserDetailsVO> userDetailsList = new ArrayList<UserDetailsVO>();
		ServerResponseVO serverResponseVO = new ServerResponseVO();
		try {

			JSONObject jsonObject_of_data = jsonRootObject
					.getJSONObject("data");

			// getInt fails when status is absent or not numeric, which jumps to the outer catch
			// with nothing yet set on the response.
			int status = jsonObject_of_data.getInt("status");

			serverResponseVO.setStatus(String.valueOf(status));

			serverResponseVO.setMsg(jsonObject_of_data.getString("msg"));
			// A zero status returns with status "0" and the server message but no data list, so
			// callers must check the status before reading data.
			if (status == 0) {

				userDetailVO = new UserDetailsVO();
				
				userDetailVO.setStatus(false);
				userDetailVO.setMsg(jsonObject_of_data.getString("msg"));
				
				return serverResponseVO;
			}


			userDetailVO = new UserDetailsVO();
			userDetailVO.setStatus(true);

			// If the address array is missing, this fails after status and msg are set, so the
			// result carries those two values without data.
			JSONArray jsonArray = jsonObject_of_data
					.getJSONArray("address");

			for (int i = 0; i < jsonArray.length(); i++) {

				userDetailVO = new UserDetailsVO();

				JSONObject jsonObject = jsonArray.getJSONObject(i);

				// Each field has its own try, so a missing key leaves only that field unset. An
				// entry lacking "company" still gets every other field and is still added to the
				// list.
				try {
					userDetailVO.setApp_user_firstname(jsonObject
							.getString(PARAM_FIRST_NAME));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					userDetailVO.setApp_user_lastname(jsonObject
							.getString(PARAM_LAST_NAME));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					userDetailVO
					.setApp_user_city_id(jsonObject.getString(PARAM_CITY_ID));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					userDetailVO
							.setApp_user_state_name(jsonObject.getString(PARAM_STATE));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					userDetailVO.setApp_user_state_id(jsonObject.getString(PARAM_STATE_ID));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					// The country_id value is copied into both setCountry_id and
					// setApp_user_country_id.
					userDetailVO.setCountry_id(jsonObject.getString(PARAM_COUNTRY_ID));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
				try {
					userDetailVO.setApp_user_country_id(jsonObject.getString(PARAM_COUNTRY_ID));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					userDetailVO.setCountry_name(jsonObject.getString(PARAM_COUNTRY_NAME));
				} catch (Exception e) {
					e.printStackTrace();
				}

				
				try {
					userDetailVO
							.setApp_user_address1(jsonObject.getString(PARAM_ADDRESS_ONE));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					userDetailVO
							.setApp_user_address2(jsonObject.getString(PARAM_ADDRESS_TWO));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					userDetailVO.setApp_user_company_name(jsonObject
							.getString(PARAM_COMPANY));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					userDetailVO.setApp_user_zip_id(jsonObject
							.getString(PARAM_ZIP_CODE));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					userDetailVO.setAddress_id(jsonObject
							.getString(PARAM_ADDRESS_ID));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					userDetailVO.setIs_default(jsonObject
							.getString(PARAM_IS_DEFAULT));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					userDetailVO.setApp_user_mobileno(jsonObject
							.getString(PARAM_MOBILE));
				} catch (Exception e) {
					e.printStackTrace();
				}
				userDetailsList.add(userDetailVO);
			}
			// The list is attached only after every entry has been read, so an error in the loop
			// outside the per-field tries, such as an element that is not an object, drops the
			// whole list.
			serverResponseVO.setData(userDetailsList);

		} catch (Exception e) {
			e.printStackTrace();
			
			userDetailVO = new UserDetailsVO();
			userDetailVO.setStatus(false);
			userDetailVO.setMsg("exception");
			
			throw e;
		} finally {
			// errors are swallowed; the caller always gets the response object
			return serverResponseVO;
		}
	}

	/**
	 * Delegates the network call to HttpConnector.getJSONObject and returns its result unchanged.
	 * Each catch only logs the exception type and rethrows the same exception.
	 */
	public JSONObject sendRequest(String serverURL, JSONObject requestObject,
			Context applicationContext) throws IOException, JSONException {
		try {
			Utility.debugger("jvs URL req" + requestObject.toString());
			JSONObject response = HttpConnector.getJSONObject(serverURL,
					requestObject);

			return response;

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

	/**
	 * Single-method callback that receives a result typed as Object, so the receiver has to cast
	 * it.
	 */
	public interface UpdateUI {

		public void setData(Object result);

	}
}
