/*
 * Fetches a customer's wallet data from a server and turns the JSON reply into a ServerResponseVO.
 * fetwalletdata drives the flow. generateRequestJSON wraps the customer id in a MyWalletInfo and
 * lets RequestFactory build the request body, and sendRequest posts it through HttpConnector. The
 * reply's "data" object is then read into a status, a message, an optional referral code and up to
 * three optional lists. The class holds no state, so each call is independent.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.MyWalletInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.AddBankinfoVo;
import com.fendano.Unknown.vos.ServerResponseVO;
import com.fendano.Unknown.vos.WalletDeatils;
import com.fendano.Unknown.vos.WalletInfoVo;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchMyWalletInfoService {

	/**
	 * Never throws: any failure is printed and the partly filled VO is returned, so callers must
	 * check its fields rather than expect an exception. Fields are filled in the order status,
	 * msg, referral code, bank_info, details, wallet_info, raw data, and an exception at any step
	 * leaves every later one unset. For example, a reply without "msg" yields a VO with only the
	 * status set and no raw data.
	 */
	public ServerResponseVO fetwalletdata(Context context, String url,
										  String customer_id) {
		ServerResponseVO mServerResponseVO = new ServerResponseVO();
		try {
			JSONObject mRequest = generateRequestJSON(customer_id);
			Utility.debugger("jvs wallet url...." + url);
			Utility.debugger("jvs wallet request...." + mRequest);
			// sendRequest rethrows network and parse errors into the outer catch below, so
			// reaching the next line means either a parsed reply or a null returned by
			// HttpConnector.
			JSONObject responseJSON = sendRequest(url, mRequest, context);
			Utility.debugger("jvs wallet responseJSON..." + responseJSON);

			// A null reply returns the VO empty, with no status, message or data.
			if(responseJSON==null){
				return mServerResponseVO;
			}

			// status and msg are required: a missing "data" object or a missing key throws
			// JSONException, and the outer catch returns whatever was set before.
			mServerResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
			mServerResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));

			if(responseJSON.getJSONObject("data").has("referral_code")){
				mServerResponseVO.setReferalcode(responseJSON.getJSONObject("data").getString("referral_code"));
			}

			// Each list below is set only when its key is present, and an absent key leaves that
			// setter uncalled. A present key whose value is not an array throws and ends parsing
			// for all later sections.
			if(responseJSON.getJSONObject("data").has("bank_info")){
				JSONArray bankinfo= responseJSON.getJSONObject("data").getJSONArray("bank_info");
				AddBankinfoVo addBankinfoVo;

				ArrayList<AddBankinfoVo> mStatements = new ArrayList<>();

				for (int i = 0; i < bankinfo.length(); i++) {

					// getJSONObject throws when an element is not an object, which aborts the
					// whole parse rather than skipping that element.
					JSONObject statementOBJ = bankinfo.getJSONObject(i);
					addBankinfoVo = new AddBankinfoVo();

					// Each field sits in its own try, so a missing key leaves only that field
					// unset. With two entries where the second lacks "bank_ifsc", the list still
					// holds two objects, and only the second has no IFSC. Android's org.json
					// getString coerces numeric values to strings, so numeric ids are accepted.
					try {
						addBankinfoVo.setBank_id(statementOBJ.getString("bank_id"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						addBankinfoVo.setSeller_id(statementOBJ.getString("seller_id"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						addBankinfoVo.setApp_customer_id(statementOBJ.getString("app_customer_id"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						addBankinfoVo.setBank_name(statementOBJ.getString("bank_name"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						addBankinfoVo.setBank_account_number(statementOBJ.getString("bank_account_number"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						addBankinfoVo.setBank_ifsc(statementOBJ.getString("bank_ifsc"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						addBankinfoVo.setStatus(statementOBJ.getString("status"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						addBankinfoVo.setCreated_at(statementOBJ.getString("created_at"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						addBankinfoVo.setFirst_name(statementOBJ.getString("first_name"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						addBankinfoVo.setLast_name(statementOBJ.getString("last_name"));
					} catch (Exception e) {
						e.printStackTrace();
					}



					// Every element that is a JSON object adds one entry, even if all its keys are
					// missing, so the list keeps the array's order and length.
					mStatements.add(addBankinfoVo);
				}

				mServerResponseVO.setAddBankinfos(mStatements);

			}


			if(responseJSON.getJSONObject("data").has("details")){

				JSONArray details = responseJSON.getJSONObject("data").getJSONArray("details");
				JSONObject detailsOBJ;


				ArrayList<WalletDeatils> walletDeatilsArrayList = new ArrayList<WalletDeatils>();


				for (int j = 0; j < details.length(); j++) {
					detailsOBJ = details.getJSONObject(j);

					WalletDeatils walletDeatils = new WalletDeatils();

					// Same per-field pattern as bank_info: a missing key leaves one WalletDeatils
					// field unset and the entry is still added.
					try {
						walletDeatils.setTransaction_id(detailsOBJ.getString("transaction_id"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						walletDeatils.setWallet_id(detailsOBJ.getString("wallet_id"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						walletDeatils.setSeller_id(detailsOBJ.getString("seller_id"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						walletDeatils.setTo_customer_id(detailsOBJ.getString("to_customer_id"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						walletDeatils.setFrom_customer_id(detailsOBJ.getString("from_customer_id"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						walletDeatils.setW_amount(detailsOBJ.getString("w_amount"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						walletDeatils.setW_desc(detailsOBJ.getString("w_desc"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						walletDeatils.setW_type(detailsOBJ.getString("w_type"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						walletDeatils.setCredit(detailsOBJ.getString("credit"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						walletDeatils.setDebit(detailsOBJ.getString("debit"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						walletDeatils.setTotal_summary(detailsOBJ.getString("total_summary"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						walletDeatils.setCurrency_symbol(detailsOBJ.getString("currency_symbol"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						walletDeatils.setCurrency(detailsOBJ.getString("currency"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						walletDeatils.setStatus(detailsOBJ.getString("status"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						walletDeatils.setCreated_at(detailsOBJ.getString("created_at"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						walletDeatils.setFirst_name(detailsOBJ.getString("first_name"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						walletDeatils.setLast_name(detailsOBJ.getString("last_name"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					walletDeatilsArrayList.add(walletDeatils);

				}
				mServerResponseVO.setWalletDeatils(walletDeatilsArrayList);


			}

			if(responseJSON.getJSONObject("data").has("wallet_info")){

				// Parsed like the other arrays, giving one WalletInfoVo per element with the same
				// per-field tolerance.
				JSONArray walletinfoJsonArray= responseJSON.getJSONObject("data").getJSONArray("wallet_info");
				JSONObject walletinfo;
				ArrayList<WalletInfoVo> arrayList = new ArrayList<WalletInfoVo>();


				for (int i = 0; i < walletinfoJsonArray.length(); i++) {
					walletinfo= walletinfoJsonArray.getJSONObject(i);
					WalletInfoVo walletInfoVo = new WalletInfoVo();

					try {
						walletInfoVo.setWallet_id(walletinfo.getString("wallet_id"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						walletInfoVo.setSeller_id(walletinfo.getString("seller_id"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						walletInfoVo.setApp_customer_id(walletinfo.getString("app_customer_id"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						walletInfoVo.setW_amount(walletinfo.getString("w_amount"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						walletInfoVo.setLast_updated_at(walletinfo.getString("last_updated_at"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					arrayList.add(walletInfoVo);

				}
				mServerResponseVO.setWalletInfoVos(arrayList);

			}

			// The raw reply is attached last, so getData is non-null only when every earlier step
			// succeeded, which callers can use as a sign of a full parse.
			mServerResponseVO.setData(responseJSON);




		} catch (Exception e) {
			e.printStackTrace();
		}
		return mServerResponseVO;
	}

	/**
	 * create request
	 */
	public JSONObject generateRequestJSON(String customer_id) {
		// Wraps the id in MyWalletInfo and lets RequestFactory produce the final JSONObject; no
		// network work happens here.
		RequestFactory mRequestFactory;

		MyWalletInfo myWalletInfo  = new MyWalletInfo(customer_id);



		mRequestFactory = new RequestFactory();
		JSONObject finalRequest = mRequestFactory
				.getFinalRequestObject(myWalletInfo);

		return finalRequest;

	}

	/**
	 * send request to server
	 *
	 * @param requestObj
	 *            request object to be send to the server
	 * @return responce from the server
	 * @throws IOException
	 *             network related issue
	 */
	public JSONObject sendRequest(String urlpath, JSONObject requestObj,
			Context context) throws IOException, JSONException {
		// Stays null only if HttpConnector itself returns null; every exception is rethrown
		// instead.
		JSONObject responceObject = null;
		try {
			responceObject = HttpConnector
					.getJSONObject(urlpath, requestObj);



		} catch (MalformedURLException e) {
			// MalformedURLException and SocketTimeoutException extend IOException, so Java
			// requires them to be caught before it. Each branch only logs the type name and
			// rethrows, leaving handling to the caller.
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
