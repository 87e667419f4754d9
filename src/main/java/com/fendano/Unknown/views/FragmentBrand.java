/*
 * Fetches a brand list from a web service in a loader and shows it in a grid, or a no-data message
 * when the reply has no items. Arguments read in onCreate feed the request built in GetBrandData,
 * which runs inside a LoaderTask that getBrandData restarts from onCreateView. The task stores its
 * reply in the shared field mServerResponseVO, and onLoadFinished reads that field together with
 * the error flags of mPostParseGet to choose a snackbar, the grid or the empty view. A reply whose
 * status is not "1" also sends the activity back after a short delay. onResume and doWork both
 * make the activity's options bar, search icon and toolbar visible again.
 */
package com.fendano.Unknown.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.loaders.LoaderTask;
import com.fendano.Unknown.comman.loaders.TaskExecutor;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.webservice.BrandResultNew;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.CommonHelper;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.ui.BrandAdapter;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.BrandVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class FragmentBrand extends NonCartFragment implements BundleInterface {
	public View fragmentView = null;
	private GridView mGridViewMain;
	private RelativeLayout mRelativeLayoutGrid;
	TextView textViewNoData;
	private MainActivity mainActivity;
	private GetLanguageData.GetLanguage mGetLanguage;
	private PostParseGet mPostParseGet;
	CommonHelper commonHelper;
	Bundle arguments;
	private ServerResponseVO mServerResponseVO;

	private BrandAdapter mGridViewAdapter;
	private ArrayList<BrandVO> arrayListBrandDetails;
	private String mStringType = "";
	private String mStringCategoryId = "";
	private String mStringCategoryType = "";
	public static final String FRAGMENT_ID = "30";

	@SuppressWarnings("rawtypes")
	public class GetBrandData extends TaskExecutor {
		protected GetBrandData(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object executeTask() {
			try {
				// One request carrying the category id, the brand type, the device's ANDROID_ID,
				// the device type string and Tags.mStringGCMID.
				mServerResponseVO = new BrandResultNew().fetchBrandResult(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetBrandsWebservice, mStringCategoryId,
						mStringType, Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID),
						getString(R.string.device_type), Tags.mStringGCMID);
			} catch (Exception e) {
				e.printStackTrace();
				// No earlier reply stands in for this failed one.
				mServerResponseVO = null;
			}
			// The callbacks never read the returned object, so null is enough here.
			return null;
		}
	}
	public static FragmentBrand newInstance() {
		return new FragmentBrand();
	}

	/**
	 * Runs the base work, then shows the activity's bars again, as onResume does.
	 */
	@Override
	public void doWork() {

		super.doWork();

		onResumeData();
	}

	@SuppressWarnings("unchecked")
	public void getBrandData() {
		// Restarting loader 0 drops any earlier loader with that id, so each call issues a fresh
		// request.
		getLoaderManager().restartLoader(0, null,
				new LoaderManager.LoaderCallbacks<TaskExecutor>() {

					@Override
					public Loader<TaskExecutor> onCreateLoader(int id,
															   Bundle args) {
						return new LoaderTask(mainActivity, new GetBrandData(mainActivity, null));
					}

					@Override
					public void onLoadFinished(
							Loader<TaskExecutor> listLoader,
							TaskExecutor mExecutor) {
						// The result can arrive after the fragment is detached, when its views and
						// resources must not be used.
						if (!isAdded()) {
							return;
						}

						// Destroying the loader after use keeps the same result from being
						// delivered to these callbacks a second time.
						getLoaderManager().destroyLoader(0);

						// Network errors are checked first, then other errors; only when neither
						// flag is set is the status read.
						if (mPostParseGet.isNetError) {
							Snackbar.with(mainActivity)
									.text(mGetLanguage.getCheckinternet())
									.show(mainActivity);

						} else if (mPostParseGet.isOtherError) {
							Snackbar.with(mainActivity)
									.text(mGetLanguage
											.getNotabletocommunicatewithserver())
									.show(mainActivity);

						} else {
							if (mServerResponseVO != null && mServerResponseVO.getStatus() != null) {
								// Status "1" is success; any other non-null status takes the
								// failure branch below.
								if (mServerResponseVO.getStatus().equalsIgnoreCase("1")) {
									mRelativeLayoutGrid.setVisibility(View.VISIBLE);
									// The old list is emptied, then the reference is swapped for
									// the server list, which may be null or empty, hence the checks
									// here and below.
									if (arrayListBrandDetails != null) {
										arrayListBrandDetails.clear();
									}
									arrayListBrandDetails = (ArrayList) mServerResponseVO.getData();

									if (arrayListBrandDetails != null && arrayListBrandDetails.size() > 0) {
										// A new adapter is built for each successful load,
										// replacing the grid's previous one.
										mGridViewAdapter = new BrandAdapter(
												mainActivity,
												arrayListBrandDetails,
												R.layout.row_product_brand, true, mStringCategoryType);
										mGridViewMain.setAdapter(mGridViewAdapter);


									} else {
										// Status "1" with a null or empty list: the grid is hidden
										// and the server's message is shown instead.
										mRelativeLayoutGrid.setVisibility(View.GONE);
										textViewNoData.setText(mServerResponseVO.getMsg());
										textViewNoData.setVisibility(View.VISIBLE);
										Snackbar.with(mainActivity).text(mGetLanguage.getNodatafound())
												.show(mainActivity);
									}
								} else {
									commonHelper.hideKeyboard(mainActivity);
									mRelativeLayoutGrid.setVisibility(View.GONE);
									textViewNoData.setText(mServerResponseVO.getMsg());
									textViewNoData.setVisibility(View.VISIBLE);
									Snackbar.with(mainActivity).text(mGetLanguage.getNodatafound())
											.show(mainActivity);
									// Go back shortly after showing the failure message
									new Handler() {
										@Override
										public void handleMessage(Message msg) {
											// The message is sent with what set to 1 just below,
											// so this check passes; the inner handler then waits
											// 800 ms before going back.
											if (msg.what == 1) {
												new Handler().postDelayed(new Runnable() {
													@Override
													public void run() {
														mainActivity.onBackPressed();
													}
												}, 800);

											}
										}
									}.sendEmptyMessage(1);
								}
							} else {
								// No status: the request failed or its reply was not understood.
								Snackbar.with(mainActivity)
										.text(mGetLanguage
												.getNotabletocommunicatewithserver())
										.show(mainActivity);
							}
						}
					}

					@Override
					public void onLoaderReset(
							Loader<TaskExecutor> listLoader) {

					}
				});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be MainActivity, otherwise this cast throws.
		mainActivity = (MainActivity) getActivity();
		mPostParseGet = new PostParseGet(mainActivity);
		mGetLanguage = new GetLanguageData.GetLanguage();
		commonHelper = new CommonHelper(mainActivity);
		// Placeholder until the first reply replaces it.
		mServerResponseVO = new ServerResponseVO();
		arguments = getArguments();
		arrayListBrandDetails = new ArrayList<BrandVO>();
		if (arguments != null) {
			mStringType = arguments.getString(Tags.BRAND_TYPE);
			mStringCategoryId = arguments.getString(Tags.CATEGORY_KEY);
			mStringCategoryType = arguments.getString("cattype");
		}
		// Only the category id is defaulted to empty; the type and category type stay null when
		// their keys are absent.
		if (mStringCategoryId == null) {
			mStringCategoryId = "";
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.fragment_brand, container,
				false);

		// Replaces the language object made in onCreate with the one loaded through mPostParseGet,
		// before any text is set from it.
		mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
		mGridViewMain = fragmentView.findViewById(R.id.fragment_brand_gridview);
		mRelativeLayoutGrid = fragmentView.findViewById(R.id.fragment_brand_viewFlipper);
		textViewNoData = fragmentView.findViewById(R.id.fragment_brand_textview_no_data);
		textViewNoData.setText(mGetLanguage.getNodataavailable());
		// The load starts only after the views are found, because onLoadFinished writes to them.
		getBrandData();

		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Keeps the soft keyboard hidden whenever this screen returns.
		mainActivity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		onResumeData();
	}

	/**
	 * Each activity view is null-checked, since it may not be set up when this runs.
	 */
	public void onResumeData() {
		RelativeLayout mRelativeLayoutOptions = mainActivity.mRelativeLayoutOptions;
		if (mRelativeLayoutOptions != null) {
			mRelativeLayoutOptions.setVisibility(View.VISIBLE);
		}
		ImageView mImageViewSearch = mainActivity.mImageViewSearch;
		if (mImageViewSearch != null) {
			mImageViewSearch.setVisibility(View.VISIBLE);
		}
		ViewGroup toolbar = mainActivity.toolbar;
		if (toolbar != null) {
			toolbar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public Bundle getBundle(Object o) {
		// Supplies no bundle to callers.
		return null;
	}
}
