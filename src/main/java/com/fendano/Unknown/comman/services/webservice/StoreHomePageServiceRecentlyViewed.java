/*
 * Fetches a user's recently viewed products from the server and caches them on the device rather
 * than returning them. getRecentlyViewData builds the request from the user id and email and posts
 * it through sendRequest. It then hands the response to parseJson, which saves the server's
 * view_type into shared preferences and writes the item_list array to a file named Recentlyview
 * through CreateAndSaveFile. The context field is set only by getRecentlyViewData, and parseJson
 * and CreateAndSaveFile both read it, so that method must run first. The list returned to the
 * caller is the empty one created at the start, and parseJson adds nothing to it.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.RecentlyViewedInfo;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.comman.utils.ui.Common_Data;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreHomePageServiceRecentlyViewed {
	/**
	 * Stored by getRecentlyViewData for the preference and file writes, and null until that method
	 * runs.
	 */
	Context context;
	/**
	 * JSON keys for product fields; of these, parseJson reads only item_list.
	 */
	public static final String PARAM_PRODUCT_DETAIL_TYPE = "product_detail_type";
	public static final String PARAM_ITEM_LIST = "item_list";
	public static final String PARAM_PRODUCT_ID = "productid";
	public static final String PARAM_NAME = "name";
	public static final String PARAM_CATEGORY_ID = "category_id";
	public static final String PARAM_PRICE = "price";
	public static final String PARAM_IMAGE = "image";
	public static final String PARAM_SKU = "sku";

	public ArrayList<StoreCategoryVO> getRecentlyViewData(Context context,
			String url, String user_id, String email) {
		// Starts empty with capacity zero and is returned as is when the request or parsing fails,
		// because the catch below swallows every exception.
		ArrayList<StoreCategoryVO> goalsVOs = new ArrayList<StoreCategoryVO>(0);

		this.context = context;
		long starttime = System.currentTimeMillis();
		try {

			JSONObject requestJSON = generateRequestJson(user_id, email);
			Utility.debugger("jvs homecount url..." + url);
			Utility.debugger("jvs homecount request..." + requestJSON);

			// Network, URL and JSON errors rethrown by sendRequest land in the catch below. A null
			// response makes parseJson throw a NullPointerException, which ends up there too.
			JSONObject responseJSON = sendRequest(url, requestJSON, context);

			goalsVOs = parseJson(goalsVOs, responseJSON);

			Utility.debugger("jvs homecount response..." + responseJSON);

			long endtime = System.currentTimeMillis();
			Utility.debugger("jvs time milliseconds gethomecount...."
					+ (endtime - starttime));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return goalsVOs;
	}

	public JSONObject generateRequestJson(String user_id, String email) {
		// Wraps the user id and email in a RecentlyViewedInfo, and RequestFactory turns that into
		// the final request body.
		RequestFactory factory = new RequestFactory();
		RecentlyViewedInfo requestJSON = new RecentlyViewedInfo(user_id,
				email);

		JSONObject requestObject = factory.getFinalRequestObject(requestJSON);

		return requestObject;
	}

	public JSONObject sendRequest(String url, JSONObject request,
			Context context) throws IOException, JSONException {
		// Each failure is logged by its type and rethrown unchanged, so getRecentlyViewData's
		// catch-all decides the outcome.
		try {
			Utility.debugger("jvs URL req" + request.toString());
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
			throw e;

		}
	}

	public ArrayList<StoreCategoryVO> parseJson(
			ArrayList<StoreCategoryVO> goalsVOs, JSONObject responseJSONObject) {

		try {
			// A status of 0 leaves everything untouched, and any other value caches the view type
			// and the items. A missing data object or status throws JSONException, which is caught
			// at the bottom, and the list comes back unchanged.
			if (responseJSONObject.getJSONObject("data").getInt(
					"status") == 0) {
			} else {

				// Store the view type returned by the server
				try {
					// Has its own catch, so a missing view_type or a preference failure still lets
					// the item list be cached.
					String view = responseJSONObject.getJSONObject(
							"data").getString("view_type");
					SharedPreferences homepagePreferences = context
							.getSharedPreferences(
									Tags.TAG_SHARED_PREFERENCE_APP_VIEW,
									Context.MODE_PRIVATE);
					SharedPreferences.Editor homepageeditor = homepagePreferences.edit();
					homepageeditor.putString(Tags.VIEWTYPE, view);
					// commit writes synchronously, so the new view type is stored before parsing
					// goes on.
					homepageeditor.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Cache the item list to a file
				try {
					// A missing item_list throws JSONException, and the empty catch below ignores
					// it.
					JSONArray featureproductList = responseJSONObject
							.getJSONObject("data").getJSONArray(
									PARAM_ITEM_LIST);

					// An empty array skips the write, so any file left by an earlier call stays as
					// it was.
					if (featureproductList != null
							&& featureproductList.length() > 0) {
						Utility.debugger("jvs home parse>>>>>>"
								+ featureproductList.toString());
						CreateAndSaveFile("Recentlyview",
								featureproductList.toString());
					}
				} catch (JSONException e) {
				}
			}

		} catch (JSONException e) {

		}

		return goalsVOs;
	}

	/**
	 * Writes json to a file named params inside a folder named after the app, under
	 * Common_Data.Filedata(context) plus Tags.FOLDERPATH, and creates the folder when it is
	 * absent. FileWriter replaces any earlier contents of the file. An IOException, including one
	 * caused by a folder that could not be created, is printed and swallowed.
	 */
	public void CreateAndSaveFile(String params, String json) {
		try {
			String FolderName = context.getString(R.string.app_name);
			String myfilepath = Common_Data.Filedata(context)
					+ Tags.FOLDERPATH + FolderName;
			File myfilename = new File(myfilepath);
			if (!myfilename.exists()) {
				myfilename.mkdirs();
				Utility.debugger("jvs recent in if CreateAndSaveFileWithText....");
			} else {
				Utility.debugger("jvs recent in else CreateAndSaveFileWithText....");

			}
			FileWriter filewriter = null;

			filewriter = new FileWriter(myfilename.toString() + "/" + params);

			try {
				filewriter.write(json.toString());

				filewriter.flush();
			} finally {
				// Runs even when write or flush fails, so the file handle is released before the
				// IOException reaches the outer catch.
				filewriter.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
