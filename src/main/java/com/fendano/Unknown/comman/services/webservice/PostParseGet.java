package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.ViewProfileInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;

import org.json.JSONObject;

/**
 * Keeps the stored user and language objects (replies kept as JSON text in preferences) and
 * fetches the user's profile. The user lives in Tags.TAG_SHARED_PREFERENCE_MYID, which the app
 * clears when it drops the user.
 */
public class PostParseGet {

	static final String PREF_USER_DATA = "userdata";
	static final String PREF_LANGUAGE = "SHARED_PREFRENCE_LANGUAGE_DATA";

	Context mContext;
	Gson gson = new Gson();
	public boolean isNetError = false;
	public boolean isOtherError = false;

	public PostParseGet(Context context) {
		mContext = context;
	}

	/**
	 * Never null. With no stored user, getData() of the result is null.
	 */
	public GetLoginData getUserDataObj(Context context) {
		String mStringUser = context.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_MYID, Context.MODE_PRIVATE)
				.getString(PREF_USER_DATA, "");
		if (mStringUser.equalsIgnoreCase(""))
			return new GetLoginData();
		return gson.fromJson(mStringUser, GetLoginData.class);
	}

	public void setUserDataObj(Context context, JSONObject userData) {
		context.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_MYID, Context.MODE_PRIVATE).edit()
				.putString(PREF_USER_DATA, userData.toString()).commit();
	}

	public void setUserDataObj(Context context, GetLoginData userData) {
		context.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_MYID, Context.MODE_PRIVATE).edit()
				.putString(PREF_USER_DATA, gson.toJson(userData)).commit();
	}

	/**
	 * The labels of the stored language reply {"data":{...}}; empty labels when none is stored.
	 */
	public GetLanguageData.GetLanguage getLangDataObj(Context context) {
		String mStringLanguage = context.getSharedPreferences(PREF_LANGUAGE, Context.MODE_PRIVATE).getString(PREF_LANGUAGE, "");
		GetLanguageData mGetLanguageData = gson.fromJson(mStringLanguage, GetLanguageData.class);
		if (mGetLanguageData == null || mGetLanguageData.getData() == null)
			return new GetLanguageData.GetLanguage();
		return mGetLanguageData.getData();
	}

	public void setLangDataObj(Context context, JSONObject languageData) {
		context.getSharedPreferences(PREF_LANGUAGE, Context.MODE_PRIVATE).edit()
				.putString(PREF_LANGUAGE, languageData.toString()).commit();
	}

	/**
	 * Fetches the user's profile as a GetLoginData, or null when offline (isNetError) or on any
	 * failure (isOtherError).
	 */
	public Object ShowProfile(GetLoginData loginData, String userId) {
		JSONObject requestJSON = new RequestFactory().getFinalRequestObject(new ViewProfileInfo(userId));
		String url = AllURL.NEW_CRM1_URL + Tags.ViewProfileWebservice;
		Utility.debugger("jvs profile url..." + url);
		return sendUrl(url, requestJSON, new GetLoginData());
	}

	public boolean check_Internet() {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		isNetError = networkInfo == null || !networkInfo.isConnectedOrConnecting();
		return !isNetError;
	}

	public Object sendUrl(String url, JSONObject request, Object object) {
		isOtherError = false;
		if (!check_Internet())
			return null;
		try {
			JSONObject responseObject = HttpConnector.getJSONObject(url, request);
			Utility.debugger("jvs response..." + responseObject);
			return gson.fromJson(responseObject.toString(), object.getClass());
		} catch (Exception e) {
			isOtherError = true;
			e.printStackTrace();
			return null;
		}
	}
}
