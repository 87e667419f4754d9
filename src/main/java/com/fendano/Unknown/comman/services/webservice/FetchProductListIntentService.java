package com.fendano.Unknown.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.vos.ResponseVO;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class FetchProductListIntentService extends IntentService {


	/**
	 * Read once per service instance in onCreate, then sent as the group id and appended to the
	 * response id.
	 */
	String groupId = "";
	private SharedPreferences mSharedPreferencesGroupID;


	// Instance Of Class
	PostParseGet postParseGet;

	/**
	 * Calls the super IntentService(String) constructor with a name for the
	 * worker thread.
	 */
	public FetchProductListIntentService() {
		super(FetchProductListIntentService.class.getName());
	}

	@Override
	public void onCreate() {
		super.onCreate();
		postParseGet = new PostParseGet(this);
		mSharedPreferencesGroupID = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, MODE_PRIVATE);
		groupId = mSharedPreferencesGroupID.getString(Tags.GROUP_ID, "");
	}

	/**
	 * The IntentService calls this method from the default worker thread with
	 * the intent that started the service. When this method returns,
	 * IntentService stops the service, as appropriate.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		// GETTING THE LOGIN OBJ FROM SHARED PREF
		postParseGet.getUserDataObj(this);

		// Extras are read under these exact keys, so the sender must use the same names.
		String mStringCategoryId = intent.getStringExtra("mStringCategoryId");
		String mStringUserID = intent.getStringExtra("mStringUserID");
		String mStringUserEmail = intent.getStringExtra("mStringUserEmail");
		String mStringSearch = intent.getStringExtra("mStringSearch");
		String mStringMinPrice = intent.getStringExtra("mStringMinPrice");
		String mStringMaxPrice = intent.getStringExtra("mStringMaxPrice");
		String mStringSortType = intent.getStringExtra("mStringSortType");
		// The page count is read as a String under "mIntPageCount". getStringExtra returns null if
		// the sender put it as an int.
		String mStringPageCount = intent.getStringExtra("mIntPageCount");
		String mStringTypeDealAndNormal = intent.getStringExtra("type");
		ResponseVO mResponseVOProductList = new ResponseVO();

		// Setting the page id of product list
		mResponseVOProductList.setPageId("22");

		Utility.debugger("jvs list intent mStringCategoryId...." + mStringCategoryId);
		Utility.debugger("jvs list intent mStringUserID...." + mStringUserID);
		Utility.debugger("jvs list intent mStringUserEmail...." + mStringUserEmail);

		// Setting the request parameters in the response object
		mResponseVOProductList.setRequestParams(Tags.SUPPLIER_ID + mStringCategoryId);
		// Parts are joined with no separator, and missing extras appear as the text "null".
		mResponseVOProductList.setResponseId("22" + Tags.SUPPLIER_ID + mStringCategoryId+mStringSearch+mStringMinPrice+mStringMaxPrice+mStringPageCount+mStringSortType+groupId);

		ProductDetailServiceNew productDetailService = new ProductDetailServiceNew();
		// The attribute filter is always sent empty. A failure here is only logged.
		try {
			productDetailService.getCategoryProduct(
					mResponseVOProductList,
					FetchProductListIntentService.this,
					AllURL.NEW_CRM1_URL+Tags.GetCategoryProductSearchWebservice,
					mStringCategoryId, //category
					mStringSearch, //search
					mStringMinPrice, //minprice
					mStringMaxPrice, //maxprice
					"", //attribute
					mStringUserID,  //userid
					mStringUserEmail, //email
					mStringPageCount, //page
					mStringSortType, //sort
					groupId, //groupid
					mStringTypeDealAndNormal, //type
					Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID), //deviceid
					getString(R.string.device_type), //devicetype
					Tags.mStringGCMID, //gcmid
					true,
					true);
		} catch (Exception e1) {
			e1.printStackTrace();
		}


	}
}
