/*
 * Runs product search. Each text change restarts loader 0 with GetSearchResult, which sends the
 * trimmed text, the logged-in user id (or empty) and the supplier id to the intelligent search.
 * When the loader finishes it refills two lists kept in the same order: the products and their
 * names, which back the list's ArrayAdapter. Tapping a row uses that position in the product list
 * to open the product's details. The keyboard's search key opens the product listing with the text
 * and the category from the arguments.
 */
package com.fendano.Unknown.views;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.fendano.Unknown.comman.loaders.TaskExecutor;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderData;
import com.fendano.Unknown.comman.services.webservice.FetchIntelligentSearchResult;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.util.ArrayList;

/**
 * Search: each change of the text asks the intelligent search for matching products, listed by
 * name; a tap opens the product. The keyboard's search key opens the product listing of the whole
 * search (the product-list search, Tags.PRODUCT_KEY) within the category given, if any.
 */
public class FragmentSearchScreen extends NonCartFragment {

    public static final String FRAGMENT_ID = "23";
    private View fragmentView = null;
    private MainActivity mainActivity;
    private PostParseGet mPostParseGet;
    private GetLanguageData.GetLanguage mGetLanguage;
    private GetLoginData mGetLoginData;
    /**
     * Written by the background task and read in onLoadFinished after the loader completes.
     */
    private ServerResponseVO mServerResponseVO;

    EditText mEditTextSearch;
    ListView mListViewResult;
    TextView mTextViewNoData;
    /**
     * Both lists are filled in the same order, so a list position maps straight to a product. The
     * names list backs the adapter, so it is cleared and refilled in place rather than replaced.
     */
    ArrayList<GetOrderData.ProductList> mArrayListResult = new ArrayList<>();
    ArrayList<String> mArrayListNames = new ArrayList<>();
    ArrayAdapter<String> mAdapterNames;
    String mStringCategoryId = "", mStringSearch = "";

    public class GetSearchResult extends TaskExecutor {
        protected GetSearchResult(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            // A guest without login data searches with an empty user id.
            String userId = "";
            if (mGetLoginData.getData() != null && mGetLoginData.getData().getUser() != null) {
                userId = mGetLoginData.getData().getUser().getQes_app_user_id();
            }
            // Reads mStringSearch when the task runs, so it uses the latest text set before this
            // loader started.
            mServerResponseVO = new FetchIntelligentSearchResult().fetchIntelligentSearch(mainActivity,
                    AllURL.NEW_CRM1_URL + Tags.IntelligentSearchWebservice, userId, "", Tags.SUPPLIER_ID, "", "", "", mStringSearch);
            return null;
        }
    }

    @Override
    public void doWork() {
        super.doWork();
        onResumeData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        isForSearchHide = true;
        if (getArguments() != null) {
            // Without a category argument the id stays empty and is passed on unchanged to the
            // listing.
            mStringCategoryId = getArguments().getString(Tags.CATEGORY_KEY, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_search_screen, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);

        mEditTextSearch = fragmentView.findViewById(R.id.fragment_search_screen_edittext_search);
        mListViewResult = fragmentView.findViewById(R.id.fragment_search_screen_listview);
        mTextViewNoData = fragmentView.findViewById(R.id.fragment_search_screen_textview_nodata);

        mAdapterNames = new ArrayAdapter<>(mainActivity, android.R.layout.simple_list_item_1, mArrayListNames);
        mListViewResult.setAdapter(mAdapterNames);

        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change starts a search, including clearing the box, in which case the
                // empty string is sent.
                mStringSearch = s.toString().trim();
                getSearchResult();
            }
        });

        mEditTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    FragmentProductListing fragmentProductListing = new FragmentProductListing();
                    Bundle bundle = new Bundle();
                    // The same trimmed text serves as both the search key and the listing title.
                    bundle.putString(Tags.PRODUCT_KEY, v.getText().toString().trim());
                    bundle.putString(Tags.PRODUCT_NAME, v.getText().toString().trim());
                    bundle.putString(Tags.CATEGORY_KEY, mStringCategoryId);
                    bundle.putBoolean("FROM_SEARCH", true);
                    bundle.putBoolean(Tags.isForSearchHide, true);
                    fragmentProductListing.setArguments(bundle);
                    mainActivity.addFragment(fragmentProductListing, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                            Tags.TAG_FRAGMENT_PRODUCTLISTING_DESIGN);
                    return true;
                }
                return false;
            }
        });

        mListViewResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragmentProductDetails fragmentProductDetails = new FragmentProductDetails();
                Bundle bundle = new Bundle();
                // The tapped position indexes mArrayListResult directly, which holds because the
                // names were built from it in order.
                bundle.putString(Tags.Sku_id, mArrayListResult.get(position).getSku());
                bundle.putString(Tags.Product_id, mArrayListResult.get(position).getProduct_id());
                bundle.putBoolean(Tags.isFromOrder, false);
                bundle.putBoolean(Tags.isForSearchHide, false);
                fragmentProductDetails.setArguments(bundle);
                mainActivity.addFragment(fragmentProductDetails, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                        Tags.TAG_FRAGMENT_PRODUCT_DETAIL);
            }
        });

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    public void getSearchResult() {
        // Restarting id 0 replaces any earlier search loader, so a result is applied only for the
        // latest text.
        LoaderManager.getInstance(this).restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                // Runs without a progress dialog.
                return new LoaderTaskWithoutProgressDialog<TaskExecutor>(mainActivity, new GetSearchResult(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // A result arriving after the fragment is detached is dropped.
                if (!isAdded()) {
                    return;
                }
                LoaderManager.getInstance(FragmentSearchScreen.this).destroyLoader(0);
                // Both lists are cleared before refilling, so a failed or null response leaves an
                // empty list.
                mArrayListResult.clear();
                mArrayListNames.clear();
                // Only a non-null response with status "1" adds products. Any other case shows the
                // no-data text.
                if (mServerResponseVO != null && mServerResponseVO.getStatus() != null
                        && mServerResponseVO.getStatus().equalsIgnoreCase("1")) {
                    mArrayListResult.addAll((ArrayList<GetOrderData.ProductList>) mServerResponseVO.getData());
                    for (GetOrderData.ProductList product : mArrayListResult) {
                        mArrayListNames.add(product.getName());
                    }
                }
                mAdapterNames.notifyDataSetChanged();
                mTextViewNoData.setText(mGetLanguage.getNodatafound());
                // For example, zero products shows the no-data text; one or more hides it.
                mTextViewNoData.setVisibility(mArrayListResult.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }
}
