/*
 * Fetches a feedback form definition from a web service and turns it into a list of FeedbackFormVO
 * fields. FetchFeedbackForm builds the request through RequestFactory and posts it with
 * sendRequest. It hands the reply to parseFeedBackFormData only when data.status equals "1".
 * Parsed fields give status "1" with the list as data, while an empty parse or another status
 * gives "0". A null reply or any exception gives a response on which no status is set.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;
import android.util.Log;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.FeedbackForm;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.FeedBackFormOptionsVO;
import com.fendano.Unknown.vos.FeedbackFormVO;
import com.fendano.Unknown.vos.ServerFeedbackResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackFormService {
/**
 * Keys of the reply envelope: "data" holds the status, a message and the "detail" array of fields.
 * The keys below are read inside each entry and inside its options.
 */
public static final String PARAM_DATA = "data";
public static final String PARAM_STATUS = "status";
public static final String PARAM_MSG = "message";
public static final String PARAM_DETAILS = "detail";

public static final String PARAM_KEY = "key";
public static final String PARAM_FIELDNAME = "field_name";
public static final String PARAM_OPTIONS = "options";
public static final String PARAM_VALUE = "value";
public static final String PARAM_IMAGEURL = "img_url";

/**
 * @param mContext context used for resources
 * @param mStringURL url of the feedback form web service
 * @return response holding the parsed feedback form
 */
public ServerFeedbackResponseVO FetchFeedbackForm(Context mContext,
												  String mStringURL) {
	ServerFeedbackResponseVO serverFeedbackResponseVO = new ServerFeedbackResponseVO();
	try {
		JSONObject requestObject = generateRequestJson();
		Utility.debugger("jvs FeedbackForm URL...."+mStringURL);
		// Failures thrown here reach the catch below, which returns an empty response instead of
		// passing the exception on.
		JSONObject responseJSON = sendRequest(mStringURL, requestObject,mContext);
		Utility.debugger("jvs FeedbackForm request...."+requestObject);
		if(responseJSON!=null) {
			JSONObject mJsonObject = responseJSON.getJSONObject(PARAM_DATA);
			// The status is compared as text, ignoring case. Any other status skips parsing and
			// sets "0" without a message.
			if(mJsonObject.getString(PARAM_STATUS).equalsIgnoreCase("1")) {
				Utility.debugger("jvs FeedbackForm response...."+responseJSON);
				ArrayList<FeedbackFormVO> mFBFVO = parseFeedBackFormData(mContext, responseJSON);
				// An empty list also results when the envelope cannot be read, for example status
				// "1" with no "message" key. Such a reply is reported as "0" with the generic
				// error_response text.
				if(mFBFVO != null && mFBFVO.size() > 0) {
					serverFeedbackResponseVO = new ServerFeedbackResponseVO();
					serverFeedbackResponseVO.setData(mFBFVO);
					serverFeedbackResponseVO.setStr_Status("1");
				}
				else {
					serverFeedbackResponseVO = new ServerFeedbackResponseVO();
					serverFeedbackResponseVO.setStr_Status("0");
					serverFeedbackResponseVO.setStr_Message(mContext.getResources()
							.getString(R.string.error_response));
				}
			}
			else {
				serverFeedbackResponseVO = new ServerFeedbackResponseVO();
				serverFeedbackResponseVO.setStr_Status("0");
			}
		}
	} catch (Exception e) {
		e.printStackTrace();
		serverFeedbackResponseVO = new ServerFeedbackResponseVO();
	}
	return serverFeedbackResponseVO;
}
/**
 * To generate FeedbackForm request json object
 *
 * @return jsonObject
 */
public JSONObject generateRequestJson() {
	RequestFactory mRequestObject = new RequestFactory();
	// FeedbackForm takes no arguments, and RequestFactory produces the JSON body from it.
	JSONObject requestObject = mRequestObject.getFinalRequestObject(new FeedbackForm());
	return requestObject;
}
/**
 * Parses the form fields; stops at the first entry that cannot be read
 * and returns what was parsed so far.
 *
 * @param context
 * @param responseBody
 * @return ArrayList<FeedBackFormVO>
 */
public ArrayList<FeedbackFormVO> parseFeedBackFormData(Context context,
													   JSONObject responseBody) {
	FeedbackFormVO feedbackFormVO = new FeedbackFormVO();
	ArrayList<FeedbackFormVO> feedbackFormVOs = new ArrayList<FeedbackFormVO>();
	ServerFeedbackResponseVO serveRespVO = new ServerFeedbackResponseVO();
	try {
		JSONObject mJsonObject = responseBody.getJSONObject(PARAM_DATA);
		serveRespVO.setStr_Status(String.valueOf(mJsonObject.getInt(PARAM_STATUS)));
		serveRespVO.setStr_Message(mJsonObject.getString(PARAM_MSG));

		JSONArray sdk = mJsonObject.getJSONArray(PARAM_DETAILS);

		for (int i = 0; i < sdk.length(); i++) {
			// A fresh object is made for each entry, so a field whose read fails stays unset
			// instead of carrying over from the previous entry.
			feedbackFormVO = new FeedbackFormVO();
			JSONObject sdkInfo = sdk.getJSONObject(i);

			// Name and key are read independently: a missing one is only printed, and the entry is
			// still added.
			try {
				feedbackFormVO.setFieldName(sdkInfo
						.getString(PARAM_FIELDNAME));
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				feedbackFormVO.setKey(sdkInfo.getString(PARAM_KEY));
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				JSONArray optionsByteId = sdkInfo
						.getJSONArray(PARAM_OPTIONS);
				ArrayList<FeedBackFormOptionsVO> optionsArrayList = new ArrayList<FeedBackFormOptionsVO>();

				// Options are attached only when the array has entries. With "options": [] nothing
				// is attached, but the entry is still flagged "1".
				if (optionsByteId.length() != 0) {
					for (int j = 0; j < optionsByteId.length(); j++) {
						JSONObject optionsById = optionsByteId
								.getJSONObject(j);
						FeedBackFormOptionsVO optionsByIdVO = new FeedBackFormOptionsVO();
						// "value" is read first. If it is missing, img_url is skipped too and the
						// option's value becomes "0"; a missing img_url keeps the value read.
						try {
							optionsByIdVO.setValue(optionsById
									.getString(PARAM_VALUE));
							optionsByIdVO.setImageURL(optionsById
									.getString(PARAM_IMAGEURL));
						} catch (Exception e) {
							e.printStackTrace();
							optionsByIdVO.setValue("0");
						}

						optionsArrayList.add(optionsByIdVO);
					}

					feedbackFormVO.setOptions(optionsArrayList);

				}
				// Reached only when the options array and every entry in it were read as objects.
				// A missing or non-array "options" key, or an option that is not an object, jumps
				// to the catch. That catch sets "0" and drops the options collected so far.
				feedbackFormVO.setStr_Text_Or_Options("1");
			} catch (Exception e) {
				e.printStackTrace();
				Log.v("log_tag", "Error " + e.getMessage());
				feedbackFormVO.setStr_Text_Or_Options("0");

			}
			feedbackFormVOs.add(feedbackFormVO);
		}

	} catch (Exception e) {
		e.printStackTrace();
		Log.v("log_tag", "FeedBack Form " + e.getMessage());
	}
	return feedbackFormVOs;
}

/**
 * Returns HttpConnector's reply unchanged, and logs each failure by kind before rethrowing it as
 * is. MalformedURLException and SocketTimeoutException come before IOException because they are
 * its subclasses, and Java rejects a catch placed after its parent's.
 */
public JSONObject sendRequest(String mStringURL, JSONObject requestObject, Context mContext)
		throws IOException, JSONException {
	JSONObject resObject = null;
	try {
		resObject = HttpConnector.getJSONObject(mStringURL, requestObject);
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
	return resObject;
}
}
