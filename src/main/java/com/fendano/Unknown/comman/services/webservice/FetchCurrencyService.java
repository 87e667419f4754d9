/*
 * Fetches a supplier's currency list from a server, saves every entry to the database and keeps
 * the first entry as the default currency in preferences. fetchCurrencyInfo builds the request
 * with generateRequestJSON, posts it through sendRequest, copies status and msg from the
 * response's data object into a ServerResponseVO, and then hands the whole response to
 * InsertAllCurrency. InsertAllCurrency turns data.details into a list of string maps for
 * DBService.insertCurrencyNew and passes the first entry to StoreCurrency, which writes one value
 * into each of five separate preference files. Network and parsing errors from the request step
 * reach the caller, while errors during storing are swallowed.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendano.Unknown.comman.db.helpers.DBService;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.GetCurrencyInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchCurrencyService {

	// Stores the given currency in the currency preferences unless one is stored already
	public static void StoreCurrency(Context context, String currency,
			String currency_name, String currency_rate,
			String currency_symbol, String base_currency) {

		// Any exception from the preference calls is caught and dropped, so a caller cannot tell
		// whether the currency was stored.
		try {

			SharedPreferences symbolpreference = context.getSharedPreferences(
					"SHARED_PREFRENCE_CURRENCY_SYMBOL",
					context.MODE_PRIVATE);
			SharedPreferences currencypreference = context.getSharedPreferences(
					"SHARED_PREFRENCE_CURRENCY", context.MODE_PRIVATE);
			SharedPreferences currencyrate = context.getSharedPreferences(
					"SHARED_PREFRENCE_CURRENCY_RATE", context.MODE_PRIVATE);
			SharedPreferences currencybase = context.getSharedPreferences(
					"SHARED_PREFRENCE_CURRENCY_BASE", context.MODE_PRIVATE);
			SharedPreferences currencyname = context.getSharedPreferences(
					"SHARED_PREFRENCE_CURRENCY_NAME", context.MODE_PRIVATE);

			SharedPreferences.Editor editorsymbol = symbolpreference.edit();
			SharedPreferences.Editor editorcurrency = currencypreference.edit();
			SharedPreferences.Editor editorrate = currencyrate.edit();
			SharedPreferences.Editor editorbase = currencybase.edit();
			SharedPreferences.Editor editorname = currencyname.edit();

			Utility.debugger("jvs symbol currency..." + currency);
			Utility.debugger("jvs symbol..." + currency_symbol);

			// Only the currency preference decides whether to write, and the other four files are
			// written or skipped along with it, so once a currency is stored, later calls through
			// this method change none of the five.
			if (currencypreference.getString("", null) == null) {

				editorsymbol.putString("",
						currency_symbol);
				editorcurrency
						.putString("", currency);
				editorrate.putString("",
						currency_rate);
				editorbase.putString("",
						base_currency);
				editorname.putString("",
						currency_name);

				// Each editor commits on its own, in the order base, symbol, currency, rate, name;
				// commit writes synchronously and its boolean result is not checked.
				editorbase.commit();
				editorsymbol.commit();
				editorcurrency.commit();
				editorrate.commit();
				editorname.commit();
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Requires data.details to be an array whose entries each carry currency, currency_name,
	 * currency_rate, currency_symbol and base_currency; a missing key throws JSONException, which
	 * is caught and printed before anything is inserted.
	 */
	public void InsertAllCurrency(Context context, JSONObject responseJSON) {
		DBService objService = new DBService();
		
		try {
			// Re-parses the response through its string form, so the method reads a separate copy
			// and never touches the caller's object.
			JSONObject obj = new JSONObject(String.valueOf(responseJSON));

			JSONObject data = obj.getJSONObject("data");
			JSONArray detailArray = data.getJSONArray("details");
			
			ArrayList<HashMap<String, String>> currencylist = new ArrayList<HashMap<String, String>>();
			Utility.debugger("jvs cur size..." + detailArray.length());

			for (int i = 0; i < detailArray.length(); i++) {

				JSONObject c = detailArray.getJSONObject(i);

				String currency = c.getString("currency");
				String currency_name = c.getString("currency_name");
				String currency_rate = c.getString("currency_rate");
				String currency_symbol = c.getString("currency_symbol");
				String base_currency = c.getString("base_currency");
				// iso2_code is optional; entries without it get an empty string, so every map has
				// the same six keys.
				String isocode = "";

				if (c.has("iso2_code")) {
					isocode = c.getString("iso2_code");
				}

				HashMap<String, String> map = new HashMap<String, String>();

				map.put("currency", currency);
				map.put("currency_name", currency_name);
				map.put("currency_rate", currency_rate);
				map.put("currency_symbol", currency_symbol);
				map.put("base_currency", base_currency);
				map.put("iso2_code", isocode);

				currencylist.add(map);

			}

			// The whole list goes to the database in one call, and only after every entry has
			// parsed.
			objService.insertCurrencyNew(context, currencylist);

			// The first currency of the list is stored as the default one
			JSONObject c = detailArray.getJSONObject(0);

			// An empty details array makes the getJSONObject(0) call just above throw, so the
			// empty list has already gone to insertCurrencyNew but StoreCurrency is never reached.
			String currency = c.getString("currency");
			String currency_name = c.getString("currency_name");
			String currency_rate = c.getString("currency_rate");
			String currency_symbol = c.getString("currency_symbol");
			String base_currency = c.getString("base_currency");
			StoreCurrency(context, currency, currency_name, currency_rate, currency_symbol, base_currency);

		} catch (Exception e) {
			e.printStackTrace();

		}

	}
	
	/**
	 * Sends the currency request for the given supplier to the url and stores
	 * the returned currencies. Errors are rethrown.
	 */

	public ServerResponseVO fetchCurrencyInfo(Context context, String url, String supplier_id) throws IOException, JSONException {
		ServerResponseVO vo = new ServerResponseVO();
		try {
		JSONObject requestJSON = generateRequestJSON(supplier_id);
		Utility.debugger("jvs fetchCurrencyInfo URL..." + url);
		JSONObject responseJSON = sendRequest(url, requestJSON, context);
		Utility.debugger("jvs responseJSON fetchCurrencyInfo..." + responseJSON);
		// A null response returns the VO as constructed, with no status or message and nothing
		// stored.
		if (responseJSON != null) {
			// status and msg are required, and if either is missing the JSONException is rethrown
			// to the caller; InsertAllCurrency handles its own errors, so a failed insert still
			// returns a VO with status and msg.
			vo.setStatus(responseJSON.getJSONObject("data").getString("status"));
			vo.setMsg(responseJSON.getJSONObject("data").getString("msg"));
			vo.setData(responseJSON);

			InsertAllCurrency(context, responseJSON);
		}
		} catch (Exception e) {
			// Prints and rethrows, so runtime exceptions propagate as well as the declared ones.
			e.printStackTrace();
			vo = new ServerResponseVO();
			throw e;
		}
		return vo;
	}

	/**
	 * Builds the request JSON through RequestFactory.
	 */
	public JSONObject generateRequestJSON(String supplier_id) {

		RequestFactory factory = new RequestFactory();
		JSONObject requestJSON = factory
				.getFinalRequestObject(new GetCurrencyInfo(supplier_id));
		return requestJSON;
	}

	/**
	 * Sends the request JSON to the url via HttpConnector.getJSONObject;
	 * errors are logged and rethrown.
	 */

	public JSONObject sendRequest(String url, JSONObject requestJSON,
			Context context) throws IOException, JSONException {

		// Every catch rethrows the same exception and differs only in the label it logs;
		// MalformedURLException and SocketTimeoutException are subclasses of IOException, so they
		// must stay above its catch to get their own label.
		try {

			Utility.debugger("jvs URL req..." + requestJSON.toString());
			JSONObject responseJSON = HttpConnector.getJSONObject(url, requestJSON);
			return responseJSON;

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
