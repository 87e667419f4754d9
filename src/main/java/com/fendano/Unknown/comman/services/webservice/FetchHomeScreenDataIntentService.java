/*
 * Loads the home screen data for the logged-in user on an IntentService worker thread. onCreate
 * reads the supplier id and the group id from their preference files once; onHandleIntent loads
 * the stored user through PostParseGet and, when a user is present, builds a ResponseVO keyed on
 * supplier and user id and calls one of two home-page services. Tags.AppTheme picks the service:
 * an empty value or "1" uses StoreHomePageService with the home screen endpoint, and any other
 * value uses StoreHomePageServiceNewTheme_copy with the new endpoint and device details. Errors
 * from either call are only printed.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.vos.ResponseVO;

public class FetchHomeScreenDataIntentService extends IntentService {
	
	GetLoginData obj_GetLoginData;
	PostParseGet obj_SQLData;
	
	private String mStringSupplierId = "";
	private String mStringGroupID = "";
	
	public FetchHomeScreenDataIntentService() {
		super(FetchHomeScreenDataIntentService.class.getName());
	}
	
	SharedPreferences spSupplierID,spGroupID;
	@Override
	public void onCreate() {
		super.onCreate();
		
		obj_GetLoginData = new GetLoginData();
		obj_SQLData = new PostParseGet(this);
		
		// Get Supplier ID
		spSupplierID = getSharedPreferences(
				Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, MODE_PRIVATE);

		mStringSupplierId = spSupplierID.getString(Tags.TAG_SUP_ID, "");

		// Get Group ID
		spGroupID = getSharedPreferences(
				Tags.TAG_SHARED_PREFERENCE_GROUP_ID, MODE_PRIVATE);
		String mStringTemp = spGroupID.getString(
				Tags.GROUP_ID,"");

		// The group id is read under Tags.GROUP_ID, where the guest login writes it. Otherwise it
		// stays empty.
		if (!mStringTemp.equalsIgnoreCase(""))
			mStringGroupID = spGroupID.getString(Tags.GROUP_ID, "");

	}

	/**
	 * The IntentService calls this method from the default worker thread with
	 * the intent that started the service. When this method returns, IntentService
	 * stops the service, as appropriate.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		
		obj_GetLoginData = obj_SQLData.getUserDataObj(FetchHomeScreenDataIntentService.this);
		
		// Fetch the home page data for the current theme
		StoreHomePageService cartService = new StoreHomePageService();
		StoreHomePageServiceNewTheme_copy mStoreHomePageNewTheme = new StoreHomePageServiceNewTheme_copy();
		 
		ResponseVO mResponseVO = new ResponseVO();
		
		// Nothing is fetched unless the stored login data has a data object with a user inside it.
		if (obj_GetLoginData != null && obj_GetLoginData.getData() != null
				&& obj_GetLoginData.getData().getUser() != null) {
			// The request params are the supplier id and the user id joined with no separator; for
			// example, "12" and "345" give "12345".
			mResponseVO.setRequestParams(mStringSupplierId+obj_GetLoginData.getData().getUser().getQes_app_user_id());
				
			// For any non-empty theme the response id gets a "4" prefix, so the example becomes
			// "412345", and the page id is "4"; with an empty theme neither is set.
			if (!Tags.AppTheme.equalsIgnoreCase("")) {
				mResponseVO.setResponseId("4"+mStringSupplierId+obj_GetLoginData.getData().getUser().getQes_app_user_id());
				mResponseVO.setPageId("4");
			}
			
			if (!Tags.AppTheme.equalsIgnoreCase("")) {
				if (Tags.AppTheme.equalsIgnoreCase("1")) {
					try {
						cartService.getStoreData(FetchHomeScreenDataIntentService.this,
								AllURL.NEW_CRM1_URL
										+ Tags.HomeScreenWebservice, obj_GetLoginData
										.getData().getUser().getQes_app_user_id(),
								obj_GetLoginData.getData().getUser()
										.getApp_user_email(), mStringGroupID,
								mResponseVO, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					try {
						// Besides user id, email and group id, this call also passes "0", the
						// device's ANDROID_ID, the device_type string resource and
						// Tags.mStringGCMID.
						mStoreHomePageNewTheme.getStoreData(FetchHomeScreenDataIntentService.this,
								AllURL.NEW_CRM1_URL + Tags.NewHomeScreenWebservice,
								obj_GetLoginData.getData().getUser().getQes_app_user_id(),
								obj_GetLoginData.getData().getUser().getApp_user_email(),
								"0", 
								mStringGroupID,
								Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
								getString(R.string.device_type),
								Tags.mStringGCMID,
								mResponseVO, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} else {
				try {
					cartService.getStoreData(FetchHomeScreenDataIntentService.this,
							AllURL.NEW_CRM1_URL
									+ Tags.HomeScreenWebservice, obj_GetLoginData
									.getData().getUser().getQes_app_user_id(),
							obj_GetLoginData.getData().getUser()
									.getApp_user_email(), mStringGroupID,
							mResponseVO, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			
		}
		
		
	}
}
