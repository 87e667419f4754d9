/*
 * Lists the coupons carried in the arguments' tax-charge parcel and lets the user pick one.
 * onCreateView reads the parcel and the cart total, and the adapter binds each coupon's code and
 * description to a row. Tapping a row leaves this screen and opens the product review screen. The
 * cart total, the delivery key and the chosen code are passed to it as arguments.
 */
package com.fendano.Unknown.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.CounponlistTypeVO;
import com.fendano.Unknown.vos.TaxChargeVO2;

import java.util.ArrayList;

public class FragmentCouponCode extends NonCartFragment implements BundleInterface {

	public static final String FRAGMENT_ID = "35";
	private View fragmentView = null;
	private PostParseGet mPostParseGet;
	/**
	 * Static, so it is shared by all instances; each onCreate sets it, and the adapter inflates
	 * rows and navigates through it.
	 */
	private static MainActivity mainActivity;
	private GetLanguageData.GetLanguage mGetLanguage;

	TextInputLayout mTextInputLayout;

	public ListView mListView;

	ArrayList<CounponlistTypeVO> mCouponList;
	private ListView mListViewReview;
	private MyBaseAdapter mBaseAdapter;
	private ViewGroup headerView = null;
	/**
	 * Static and shared by all instances; the CART_TOTAL argument, sent on to the review screen.
	 */
	static double mCartTotal;
	Bundle mArguments;
	TaxChargeVO2 mTaxCharge;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity) getActivity();
		mCouponList = new ArrayList<CounponlistTypeVO>();
		mGetLanguage = new GetLanguageData.GetLanguage();
		mPostParseGet = new PostParseGet(mainActivity);
		// An empty default; onCreateView replaces it when arguments are present and reads its
		// coupon list in either case.
		mTaxCharge = new TaxChargeVO2();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.fragment_coupon_code, container, false);
		mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
		mListView = fragmentView.findViewById(R.id.fragment_coupon_listview);
		mArguments = getArguments();
		if (mArguments != null) {
			mTaxCharge = mArguments.getParcelable("coupon_code");
			mCartTotal = mArguments.getDouble(Tags.CART_TOTAL);

		}
		// The adapter keeps this same list object, so its size is the row count.
		mCouponList = mTaxCharge.getCounponlistTypeVOS();
		headerView = (ViewGroup) inflater.inflate(
				R.layout.fragment_payment, container, false);
		// The header layout is inflated only to set the enter-code hint on its input field.
		mTextInputLayout = headerView.findViewById(R.id.fragment_review_textinput);
		mTextInputLayout.setHint(mGetLanguage.getEntercode());
		mBaseAdapter = new MyBaseAdapter(mainActivity, R.layout.row_coupon, mCouponList);
		mListView.setAdapter(mBaseAdapter);
		return fragmentView;
	}

	public class MyBaseAdapter extends ArrayAdapter<CounponlistTypeVO> {

		ArrayList<CounponlistTypeVO> mCoupons;

		public MyBaseAdapter(Context context, int resource, ArrayList<CounponlistTypeVO> couponlistTypeVOS) {
			super(context, resource, couponlistTypeVOS);
			this.mCoupons = couponlistTypeVOS;

		}

		@Override
		public int getCount() {
			return mCoupons.size();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			ViewHolder holder = null;
			// A recycled row reuses the holder stored in its tag, so findViewById runs only when a
			// row is first inflated.
			if (v == null) {
				v = mainActivity.getLayoutInflater().inflate(R.layout.row_coupon, parent, false);
				holder = new ViewHolder();
				holder.couponName = v
						.findViewById(R.id.row_coupon_textview_couponname);
				holder.description = v
						.findViewById(R.id.row_coupon_textview_description);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			holder.couponName.setText("Coupon Code :- " + mCoupons.get(position).getCoupon_code());
			holder.description.setText(mCoupons.get(position).getCoupon_description());
			// The listener is set again on every bind so the captured position matches the coupon
			// now shown in the row.
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Fragment fragmentProductReview = new FragmentProductReview();
					Bundle bundle = new Bundle();
					bundle.putDouble(Tags.CART_TOTAL, mCartTotal);
					bundle.putString(Tags.DELIVERY_TYPE, mainActivity.getResources().
							getString(R.string.key_delivery));
					bundle.putString("getCoupon_code", mCoupons.get(position).getCoupon_code());
					fragmentProductReview.setArguments(bundle);
					// onBackPressed runs before the review fragment is added, so the coupon screen
					// is left first and review opens in its place.
					mainActivity.onBackPressed();
					mainActivity.addFragment(fragmentProductReview, true,
							FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductReview.class.getName());
				}
			});
			return v;
		}
	}

	/**
	 * Caches a row's two text views so that binding does not look them up again.
	 */
	static class ViewHolder {
		TextView couponName;
		TextView description;
	}

	@Override
	public Bundle getBundle(Object object) {
		// Always returns null.
		return null;
	}
}
