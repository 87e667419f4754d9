/*
 * Shows the products from a web service in a grid, one page at a time, keyed by the category id,
 * search text, type and sort order held in fields. onCreate reads the arguments and a stored
 * currency rate, and onCreateView builds the grid and calls getProductList. getProductList runs
 * GetProductList through loader 0, the task leaves the reply in mServerResponseVO, and
 * onLoadFinished reads it, appends the page through parseProductList and shows or hides the
 * empty-state text. The scroll and sort listeners change mIntPageCount or mStringSort before
 * calling getProductList again, and isLoading stops scrolling from asking for another page while a
 * load runs.
 */
package com.fendano.Unknown.views;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.bumptech.glide.Glide;
import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.loaders.LoaderTask;
import com.fendano.Unknown.comman.loaders.TaskExecutor;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.services.webservice.ProductDetailServiceNew;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.ResponseVO;
import com.fendano.Unknown.vos.ServerResponseVO;
import com.fendano.Unknown.vos.StoreProduct;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The products of a category, brand or manufacturer (Tags.CATEGORY_KEY, typed by "cattype"), or of
 * a search (Tags.PRODUCT_KEY), one page at a time: the next page is fetched when the grid is
 * scrolled to its end. The sort spinner reloads from the first page. A tap opens the product.
 */
public class FragmentProductListing extends NonCartFragment {

    public static final String FRAGMENT_ID = "22";
    private View fragmentView = null;
    private MainActivity mainActivity;
    private PostParseGet mPostParseGet;
    private GetLanguageData.GetLanguage mGetLanguage;
    private GetLoginData mGetLoginData;
    /**
     * GetProductList writes this on the loader's thread and onLoadFinished reads it; it holds only
     * the latest reply, so each load overwrites the one before.
     */
    private ServerResponseVO mServerResponseVO;

    GridView mGridView;
    TextView mTextViewTitle, mTextViewNoData;
    Spinner mSpinnerSort;
    MyBaseAdapter mBaseAdapter;
    /**
     * The same list object is handed to MyBaseAdapter, so adding to or clearing it here changes
     * the grid once notifyDataSetChanged is called.
     */
    ArrayList<StoreProduct> mArrayListProducts = new ArrayList<>();

    String mStringCategoryId = "", mStringSearch = "", mStringProductName = "", mStringCategoryType = "", mStringSort = "";
    /**
     * mIntPageCount is the 1-based page sent with the next request; mIntTotalCount is the server's
     * count across all pages, 0 until a page is parsed, which keeps onScroll from paging before
     * then.
     */
    int mIntPageCount = 1, mIntTotalCount = 0;
    /**
     * getProductList sets this to true and onLoadFinished sets it to false; onScroll asks for no
     * page while it is true.
     */
    boolean isLoading = false;
    /**
     * Passed with every price to the formatter; it stays 1.0 when no rate is stored.
     */
    double mDoubleCurrencyRate = 1.0;

    /**
     * Runs off the main thread inside LoaderTask; it returns null and leaves its result in
     * mServerResponseVO for onLoadFinished.
     */
    public class GetProductList extends TaskExecutor {
        protected GetProductList(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            // With no logged-in user, the request is sent with an empty user id and email.
            String userId = "", email = "";
            if (mGetLoginData.getData() != null && mGetLoginData.getData().getUser() != null) {
                userId = mGetLoginData.getData().getUser().getQes_app_user_id();
                email = mGetLoginData.getData().getUser().getApp_user_email();
            }
            // Sends the current category id, search text, page number, sort, type and stored group
            // id, along with the device id, device type and messaging id; the three empty strings
            // and two false flags are the same on every call.
            mServerResponseVO = new ProductDetailServiceNew().getCategoryProduct(new ResponseVO(), mainActivity,
                    AllURL.NEW_CRM1_URL + Tags.GetCategoryProductSearchWebservice, mStringCategoryId, mStringSearch, "", "", "",
                    userId, email, String.valueOf(mIntPageCount), mStringSort,
                    mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE).getString(Tags.GROUP_ID, ""),
                    mStringCategoryType, Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID),
                    getString(R.string.device_type), Tags.mStringGCMID, false, false);
            return null;
        }
    }

    @Override
    public void doWork() {
        // Runs the same refresh as onResume after the superclass work.
        super.doWork();
        onResumeData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity, or this cast throws ClassCastException.
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        Bundle arguments = getArguments();
        // Without arguments every key stays an empty string, so the request carries no category or
        // search text.
        if (arguments != null) {
            mStringCategoryId = arguments.getString(Tags.CATEGORY_KEY, "");
            mStringSearch = arguments.getString(Tags.PRODUCT_KEY, "");
            mStringProductName = arguments.getString(Tags.PRODUCT_NAME, "");
            mStringCategoryType = arguments.getString("cattype", "");
            isForSearchHide = arguments.getBoolean(Tags.isForSearchHide);
        }
        String mStringRate = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", Context.MODE_PRIVATE).getString("", "");
        if (!mStringRate.equalsIgnoreCase("")) {
            mDoubleCurrencyRate = Double.parseDouble(mStringRate);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_product_listing, container, false);
        // GetProductList and the adapter use the language and login data, so both must be set here
        // before getProductList runs at the end of this method.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);

        mTextViewTitle = fragmentView.findViewById(R.id.fragment_product_listing_textview_title);
        mTextViewNoData = fragmentView.findViewById(R.id.fragment_product_listing_textview_nodata);
        mGridView = fragmentView.findViewById(R.id.fragment_product_listing_gridview);
        mSpinnerSort = fragmentView.findViewById(R.id.fragment_product_listing_spinner_sort);

        mTextViewTitle.setText(mStringProductName);
        mBaseAdapter = new MyBaseAdapter(mainActivity, mArrayListProducts);
        mGridView.setAdapter(mBaseAdapter);

        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The next page is asked for once the last row shows and the server has more.
                if (!isLoading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && mArrayListProducts.size() < mIntTotalCount) {
                    // With 20 products shown and total_count 45, the page goes from 1 to 2 and its
                    // rows are appended; at 40 it goes to 3; at 45 paging stops, because the list
                    // size is no longer below the total.
                    mIntPageCount++;
                    getProductList();
                }
            }
        });

        mSpinnerSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes product_sort_values, so that array must list its values in
                // the same order as the spinner's entries.
                String mStringNewSort = getResources().getStringArray(R.array.product_sort_values)[position];
                // The first call comes from the spinner's own layout and reloads nothing.
                if (!mStringNewSort.equalsIgnoreCase(mStringSort)) {
                    mStringSort = mStringNewSort;
                    // Going back to page 1 and emptying the list first keeps the new sort's first
                    // page from being appended after the old rows.
                    mIntPageCount = 1;
                    mArrayListProducts.clear();
                    mBaseAdapter.notifyDataSetChanged();
                    getProductList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Loads the first page when the view is created.
        getProductList();
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    public void getProductList() {
        // Setting this before the loader starts keeps onScroll from asking for the same page again
        // while this request runs.
        isLoading = true;
        // restartLoader on id 0 replaces any loader still running under that id, so only the
        // newest request reports back.
        LoaderManager.getInstance(this).restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new GetProductList(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // When the fragment is no longer attached, the result is dropped and isLoading
                // stays true.
                if (!isAdded()) {
                    return;
                }
                // Destroying the finished loader keeps its result from being delivered a second
                // time, for example when the fragment is recreated.
                LoaderManager.getInstance(FragmentProductListing.this).destroyLoader(0);
                isLoading = false;
                // The error flags on mPostParseGet are checked first; each shows a snackbar and
                // leaves the list as it is.
                if (mPostParseGet.isNetError) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else if (mPostParseGet.isOtherError) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                } else if (mServerResponseVO != null && mServerResponseVO.getStatus() != null
                        && mServerResponseVO.getStatus().equalsIgnoreCase("1")) {
                    // A status of "1" counts as success; the payload is cast to JSONObject, and
                    // parseProductList expects another "data" object inside it.
                    parseProductList((JSONObject) mServerResponseVO.getData());
                } else if (mArrayListProducts.size() == 0) {
                    // The failure message replaces the empty-state text only when nothing is
                    // listed yet; a failed later page keeps the rows already shown.
                    mTextViewNoData.setText(mServerResponseVO == null || mServerResponseVO.getMsg() == null
                            ? mGetLanguage.getNodatafound() : mServerResponseVO.getMsg());
                }
                // Runs on every outcome, errors included, so an empty list always shows the
                // no-data text.
                mTextViewNoData.setVisibility(mArrayListProducts.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    /**
     * Adds the page's data.item_list to the grid; data.total_count says how many there are in all.
     */
    void parseProductList(JSONObject mJsonObject) {
        try {
            JSONObject data = mJsonObject.getJSONObject("data");
            // A missing total gives 0, which stops any further paging.
            mIntTotalCount = data.optInt("total_count");
            // getJSONArray throws when item_list is missing; on any exception the catch keeps the
            // items already added from this page.
            JSONArray items = data.getJSONArray("item_list");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                StoreProduct product = new StoreProduct();
                product.setProduct_id(item.optString("productid"));
                product.setSku(item.optString("sku"));
                product.setName(item.optString("name"));
                product.setImgUrl(item.optString("image"));
                // A missing or non-numeric price becomes 0.
                product.setPrice(item.optDouble("price", 0));
                product.setSpecialprice(item.optString("specialprice"));
                product.setStock_status(item.optString("stock_status"));
                mArrayListProducts.add(product);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a parse failure, so the grid always matches the list.
        mBaseAdapter.notifyDataSetChanged();
    }

    /**
     * The price a product sells at: its special price when it has one below the price.
     */
    static double sellingPrice(StoreProduct product) {
        try {
            // With price 50, a special price of "39.99" gives 39.99; "60" or "0" gives 50;
            // non-numeric text throws, is caught, and also gives 50.
            double special = Double.parseDouble(product.getSpecialprice());
            if (special > 0 && special < product.getPrice()) {
                return special;
            }
        } catch (Exception e) {
            Utility.debugger("jvs no special price..." + product.getSpecialprice());
        }
        return product.getPrice();
    }

    public class MyBaseAdapter extends ArrayAdapter<StoreProduct> {

        /**
         * The same list the ArrayAdapter was built with, which is the fragment's
         * mArrayListProducts.
         */
        ArrayList<StoreProduct> mProducts;

        public MyBaseAdapter(Context context, ArrayList<StoreProduct> products) {
            super(context, R.layout.row_product_listing, products);
            mProducts = products;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // A recycled row still shows its old product, so every view below is bound again on
            // each call, not only when a row is first inflated.
            if (v == null) {
                v = mainActivity.getLayoutInflater().inflate(R.layout.row_product_listing, parent, false);
            }
            final StoreProduct product = mProducts.get(position);
            ImageView imageView = v.findViewById(R.id.row_product_listing_imageview);
            TextView name = v.findViewById(R.id.row_product_listing_textview_name);
            TextView price = v.findViewById(R.id.row_product_listing_textview_price);
            TextView outOfStock = v.findViewById(R.id.row_product_listing_textview_outofstock);

            Glide.with(mainActivity).load(product.getImgUrl()).placeholder(R.drawable.bg_placeholder).into(imageView);
            name.setText(product.getName());
            price.setText(Utility.getDecimalFormateForCheckout(mainActivity, sellingPrice(product), mDoubleCurrencyRate, "##,###,##0.00"));
            outOfStock.setText(mGetLanguage.getOutofstock());
            // Only a stock_status of "0" shows the label; any other or missing value hides it.
            outOfStock.setVisibility("0".equalsIgnoreCase(product.getStock_status()) ? View.VISIBLE : View.GONE);

            // The listener is replaced on every bind, so a recycled row opens the product now at
            // its position.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentProductDetails fragmentProductDetails = new FragmentProductDetails();
                    Bundle bundle = new Bundle();
                    bundle.putString(Tags.Sku_id, product.getSku());
                    bundle.putString(Tags.Product_id, product.getProduct_id());
                    bundle.putBoolean(Tags.isFromOrder, false);
                    bundle.putBoolean(Tags.isForSearchHide, false);
                    fragmentProductDetails.setArguments(bundle);
                    // Opens the details fragment under the product-detail tag, with the product's
                    // sku and id as arguments.
                    mainActivity.addFragment(fragmentProductDetails, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                            Tags.TAG_FRAGMENT_PRODUCT_DETAIL);
                }
            });
            return v;
        }
    }
}
