package com.fendano.Unknown.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.vos.ResponseVO;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class FetchProductDetailIntentService extends IntentService {


	/**
	 * Read once in onCreate. A value changed in preferences while the service is alive is not seen
	 * until it is recreated.
	 */
	String mStringSupplierId = "";
	String mStringGroupID = "";

	private SharedPreferences mSharedPreferencesSupplier;
	private SharedPreferences mSharedPreferencesGroupID;

	// Instance Of Class
	GetLoginData loginData;
	PostParseGet postParseGet;

	/**
	 * Calls the super IntentService(String) constructor with a name for the
	 * worker thread.
	 */
	public FetchProductDetailIntentService() {
		super(FetchProductDetailIntentService.class.getName());
	}

	@Override
	public void onCreate() {
		super.onCreate();
		loginData = new GetLoginData();

		postParseGet = new PostParseGet(this);

		mSharedPreferencesSupplier = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, MODE_PRIVATE);
		mStringSupplierId = mSharedPreferencesSupplier.getString(
				Tags.TAG_SUP_ID, "");


		mSharedPreferencesGroupID = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, MODE_PRIVATE);
		mStringGroupID=mSharedPreferencesGroupID.getString(Tags.GROUP_ID,"");

	}

	/**
	 * The IntentService calls this method from the default worker thread with
	 * the intent that started the service. When this method returns,
	 * IntentService stops the service, as appropriate.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		// GETTING THE LOGIN OBJ FROM SHARED PREF
		loginData = postParseGet.getUserDataObj(this);

		// Missing extras arrive as null and become the text "null" in the keys built below.
		String mStringSku = intent.getStringExtra(Tags.INTENT_PARAM_SKU);
		String mStringProductId = intent.getStringExtra(Tags.INTENT_PARAM_PRODUCT_ID);
		ResponseVO mResponseVOProductDetail = new ResponseVO();

		// Setting the page id of product detail
		mResponseVOProductDetail.setPageId("12");

		Utility.debugger("jvs detail intent mStringSku...." + mStringSku);
		Utility.debugger("jvs detail intent mStringProductId...." + mStringProductId);

		// Setting the request parameters in the response object
		mResponseVOProductDetail.setRequestParams(mStringSupplierId + mStringSku+mStringProductId);
		// Keys are plain concatenation with no separator. For example, supplier "7", sku "AB" and
		// product "15" give "127AB15", so different inputs can produce the same id.
		mResponseVOProductDetail.setResponseId("12" + mStringSupplierId + mStringSku+mStringProductId);
		MultiAttributeProductService productDetailService = new MultiAttributeProductService();

		// A failed detail call is only logged, and the recently-viewed step below still runs.
		try {
			// Start the service (call the web service)

			productDetailService.getProductDetailVONamePare(FetchProductDetailIntentService.this,
					mResponseVOProductDetail, mStringProductId,
					loginData.getData().getUser().getQes_app_user_id(),
					loginData.getData().getUser().getApp_user_email(), mStringGroupID,
					Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID),
					getString(R.string.device_type), Tags.mStringGCMID,true);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// Users whose is_active is "2" skip the recently-viewed call. This read is outside any
		// try, so loginData, its data and its user must be non-null here.
		if(!loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")){
			//GET RECENTTLY VIEWED DATA FROM SERVICE
			StoreHomePageServiceRecentlyViewed storeHomePageServiceRecentlyViewed = new StoreHomePageServiceRecentlyViewed();
			try {
				storeHomePageServiceRecentlyViewed.getRecentlyViewData(this, AllURL.NEW_CRM1_URL
						+ Tags.GetHomeCountWebservice, loginData.getData().getUser().getQes_app_user_id(), loginData.getData()
						.getUser().getApp_user_email());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
