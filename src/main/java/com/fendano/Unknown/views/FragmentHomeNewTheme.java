/*
 * Shows the store's home page as a stack of sections built from the server's home reply.
 * onCreateView registers a refresh receiver and calls getHomeData. Its loader runs
 * HomeDataExecutor, which fetches the currency when none is stored and then the home page into
 * serverResponse. On success, onLoadFinished parses the reply into homeSections with parseHomeData
 * and draws them with setHomeData. setHomeData collects the video players of the rows it builds.
 * releasePlayers frees them before each rebuild and when the view is destroyed.
 */
package com.fendano.Unknown.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.exoplayer2.ui.PlayerView;
import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.loaders.LoaderTask;
import com.fendano.Unknown.comman.loaders.TaskExecutor;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.Unknown.comman.services.webservice.FetchCurrencyService;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.services.webservice.StoreHomePageServiceNewTheme_copy;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.ui.HorizontalListAdapter;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.ProductTagVO;
import com.fendano.Unknown.vos.ResponseVO;
import com.fendano.Unknown.vos.ServerResponseVO;
import com.fendano.Unknown.vos.StoreProduct;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The home screen of the new theme. Each section of the store's home page (data.details, sorted
 * by index) is shown under its title through a HorizontalListAdapter of its view_type; the bottom
 * banner goes through the adapter's Fresco row. A successful add to cart ("verticalview") and a
 * mute tap ("VideoView") rebuild the sections, since each row is bound only when its section is
 * built.
 */
public class FragmentHomeNewTheme extends NonCartFragment {

    private View fragmentView = null;
    private MainActivity mainActivity;
    private PostParseGet postParseGet;
    private GetLoginData loginData;
    private GetLanguageData.GetLanguage mGetLanguage;
    private LinearLayout mLinearLayoutMain;
    /**
     * Written by HomeDataExecutor on the loader thread and read in onLoadFinished after the task
     * ends.
     */
    ServerResponseVO serverResponse;
    /**
     * Kept between rebuilds, so a refresh broadcast redraws from these same objects without
     * fetching again.
     */
    ArrayList<StoreCategoryVO> homeSections;
    /**
     * Registered in every onCreateView and unregistered in every onDestroyView, so each view has
     * exactly one registration.
     */
    private BroadcastReceiver mReceiverRefresh;
    /**
     * The players of the rows on screen now. Filled by setHomeData and emptied by releasePlayers.
     */
    private ArrayList<PlayerView> mPlayerViews = new ArrayList<>();

    public FragmentHomeNewTheme() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        postParseGet = new PostParseGet(mainActivity);
        // Starts empty, so a refresh that arrives before the first load draws nothing.
        homeSections = new ArrayList<>();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_home_new_theme, container, false);
        mLinearLayoutMain = fragmentView.findViewById(R.id.fragment_home_new_theme_linear_main);

        loginData = postParseGet.getUserDataObj(mainActivity);
        mGetLanguage = postParseGet.getLangDataObj(mainActivity);

        mainActivity.setHomePageData();
        mainActivity.setSocialData();

        mReceiverRefresh = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setHomeData();
            }
        };
        // Both actions lead to the same full rebuild from homeSections.
        IntentFilter filter = new IntentFilter("verticalview");
        filter.addAction("VideoView");
        // Registered on the activity rather than the fragment, so it has to be removed in
        // onDestroyView or it would outlive this view.
        mainActivity.registerReceiver(mReceiverRefresh, filter);

        getHomeData();
        return fragmentView;
    }

    /**
     * Pairs with MainActivity.onStop, which unregisters the activity's notification and cart
     * receivers.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens.
        mainActivity.registerBroadcast();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreateView.
        mainActivity.unregisterReceiver(mReceiverRefresh);
        // Frees the players of the rows that were just removed with the view.
        releasePlayers();
    }

    @Override
    public void setDrawerStatus() {
        mainActivity.enableDrawer();
    }

    public void getHomeData() {
        // Loader 0; restarting it reruns the request each time.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<>(mainActivity, new HomeDataExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                if (isAdded()) {
                    // Destroying the loader stops the same result from being delivered again.
                    getLoaderManager().destroyLoader(0);
                    // There are three outcomes. With no reply or status, the communication error
                    // is shown. Status "1" parses and draws the page. Any other status shows the
                    // server's message.
                    if (serverResponse != null && serverResponse.getStatus() != null) {
                        if (serverResponse.getStatus().equalsIgnoreCase("1")) {
                            // parseHomeData looks for a "data" object inside this object and for
                            // "details" inside that.
                            homeSections = parseHomeData((JSONObject) serverResponse.getData());
                            setHomeData();
                        } else {
                            Snackbar.with(mainActivity).text(serverResponse.getMsg()).show(mainActivity);
                        }
                    } else {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    /**
     * Same request as FetchHomeScreenDataIntentService makes for the new theme; the reply is also
     * kept in offline_home_mst.
     */
    public class HomeDataExecutor extends TaskExecutor {

        protected HomeDataExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            // Supplier and group ids come from preferences and default to "" when they have not
            // been stored.
            String mStringSupplierId = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Context.MODE_PRIVATE).getString(Tags.TAG_SUP_ID, "");
            String mStringGroupID = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE).getString(Tags.GROUP_ID, "");
            String mStringUserId = loginData.getData().getUser().getQes_app_user_id();
            // The store's currency is fetched once, before the first prices show; a change of
            // store clears it (MainActivity).
            if (mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", Context.MODE_PRIVATE).getString("", "").equals("")) {
                try {
                    // A failed currency fetch is only logged, and the home page request still goes
                    // ahead.
                    new FetchCurrencyService().fetchCurrencyInfo(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetCurrencyWebservice, mStringSupplierId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ResponseVO mResponseVO = new ResponseVO();
            // The request params are supplier id plus user id, and the response id adds the page
            // id "4" in front. For supplier "12" and user "7" this gives "127" and "4127".
            mResponseVO.setRequestParams(mStringSupplierId + mStringUserId);
            mResponseVO.setResponseId("4" + mStringSupplierId + mStringUserId);
            mResponseVO.setPageId("4");
            // A blocking call on the loader thread. Its result is read in onLoadFinished.
            serverResponse = new StoreHomePageServiceNewTheme_copy().getStoreData(mainActivity,
                    AllURL.NEW_CRM1_URL + Tags.NewHomeScreenWebservice, mStringUserId,
                    loginData.getData().getUser().getApp_user_email(), "0", mStringGroupID,
                    Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID),
                    getString(R.string.device_type), Tags.mStringGCMID, mResponseVO, true);
            return null;
        }
    }

    /**
     * data.details[] of the home reply: {index, title, view_type, category_id, item_list[]}. Fields
     * an item lacks are left "", which the adapter reads as empty.
     */
    public ArrayList<StoreCategoryVO> parseHomeData(JSONObject response) {
        ArrayList<StoreCategoryVO> sections = new ArrayList<>();
        JSONArray details = response.optJSONObject("data").optJSONArray("details");
        // A missing "details" array makes the loop condition false at once, so the list comes back
        // empty.
        for (int i = 0; details != null && i < details.length(); i++) {
            JSONObject section = details.optJSONObject(i);
            StoreCategoryVO mStoreCategoryVO = new StoreCategoryVO();
            // optInt gives 0 when "index" is missing, so such sections sort as index 0.
            mStoreCategoryVO.setIndex(section.optInt("index"));
            mStoreCategoryVO.setTitle(section.optString("title"));
            mStoreCategoryVO.setView_type(section.optString("view_type"));
            mStoreCategoryVO.setCategory_id(section.optString("category_id"));
            ArrayList<StoreProduct> products = new ArrayList<>();
            JSONArray items = section.optJSONArray("item_list");
            // A section without "item_list" gets an empty product list, and setHomeData then adds
            // no rows for it.
            for (int j = 0; items != null && j < items.length(); j++) {
                JSONObject item = items.optJSONObject(j);
                StoreProduct mStoreProduct = new StoreProduct();
                mStoreProduct.setProduct_id(item.optString("productid"));
                mStoreProduct.setSku(item.optString("sku"));
                mStoreProduct.setName(item.optString("name"));
                mStoreProduct.setImgUrl(item.optString("image"));
                // A missing or non-numeric price becomes 0.
                mStoreProduct.setPrice(item.optDouble("price", 0));
                mStoreProduct.setSpecialprice(item.optString("specialprice"));
                mStoreProduct.setDiscount(item.optString("discount"));
                mStoreProduct.setCategoryId(item.optString("category_id"));
                mStoreProduct.setBrandID(item.optString("brand"));
                mStoreProduct.setExternalURL(item.optString("external_url"));
                // The same "product_detail_type" value is stored as both the home type and the
                // product detail type.
                mStoreProduct.setHomeType(item.optString("product_detail_type"));
                mStoreProduct.setProductDetailType(item.optString("product_detail_type"));
                mStoreProduct.setTypeId(item.optString("typeid"));
                mStoreProduct.setStock_status(item.optString("stock_status"));
                mStoreProduct.setCustomAttributeStock(item.optString("custom_attribute_stock"));
                mStoreProduct.setExpiration_date(item.optString("expiration_date"));
                mStoreProduct.setRestock_date(item.optString("restock_date"));
                // Every product starts with a mute check value of "0" on each parse. Rebuilds in
                // setHomeData reuse the objects and do not reset it.
                mStoreProduct.setMute_CheckValue("0");
                JSONArray tags = item.optJSONArray("product_tags");
                ArrayList<ProductTagVO> productTags = new ArrayList<>();
                // Tags are read the same way as items, and a missing "product_tags" array gives an
                // empty tag list.
                for (int n = 0; tags != null && n < tags.length(); n++) {
                    ProductTagVO mProductTagVO = new ProductTagVO();
                    mProductTagVO.setTitle(tags.optJSONObject(n).optString("title"));
                    mProductTagVO.setColor_code(tags.optJSONObject(n).optString("color_code"));
                    productTags.add(mProductTagVO);
                }
                mStoreProduct.setProductTagVOS(productTags);
                products.add(mStoreProduct);
            }
            mStoreCategoryVO.setProductList(products);
            sections.add(mStoreCategoryVO);
        }
        // Sorts only after every section has been read, so the server's array order does not
        // matter.
        Collections.sort(sections);
        return sections;
    }

    /**
     * One row layout per view type; a type with none is not shown. The vertical banner,
     * products_vertical and the bottom banner stack down the screen, the other rows scroll
     * sideways.
     */
    public void setHomeData() {
        // Players are freed before their rows are removed; after removal they would no longer be
        // reachable through mPlayerViews.
        releasePlayers();
        mLinearLayoutMain.removeAllViews();
        for (StoreCategoryVO section : homeSections) {
            String viewType = section.getView_type();
            // The bottom banner gets its own layout, a flag passed to the adapter, and vertical
            // stacking.
            boolean isBottomBanner = viewType.equalsIgnoreCase("bottom_banner");
            int layout;
            if (isBottomBanner) {
                layout = R.layout.row_product_bottom_banner;
            } else if (viewType.equalsIgnoreCase("video_banner")) {
                layout = R.layout.row_video_banner;
            } else if (viewType.equalsIgnoreCase("horizontal")) {
                layout = R.layout.row_banner_horizontal;
            } else if (viewType.equalsIgnoreCase("vertical")) {
                layout = R.layout.row_banner_vertical;
            } else if (viewType.equalsIgnoreCase("products_vertical")) {
                layout = R.layout.row_product_vertical;
            } else if (viewType.equalsIgnoreCase("singleproduct") || viewType.equalsIgnoreCase("products_horizontal") || viewType.equalsIgnoreCase("products_horizontal_recently")) {
                layout = R.layout.row_product_horizontal;
            } else if (viewType.equalsIgnoreCase("small") || viewType.equalsIgnoreCase("medium") || viewType.equalsIgnoreCase("medium_small") || viewType.equalsIgnoreCase("large") || viewType.equalsIgnoreCase("extra_large_banner") || viewType.equalsIgnoreCase("gif_banner")) {
                layout = R.layout.row_banner;
            } else {
                // Sections of an unknown type are skipped entirely, title included.
                continue;
            }
            // Inflated against the main layout only to get layout parameters. It is attached
            // later, once its rows are added.
            View sectionView = getLayoutInflater().inflate(R.layout.row_home_new_theme_section, mLinearLayoutMain, false);
            TextView title = sectionView.findViewById(R.id.row_home_new_theme_textview_title);
            title.setText(section.getTitle());
            // Hides the title when it is "", so a section without a title shows only its items.
            title.setVisibility(section.getTitle().equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
            LinearLayout items = sectionView.findViewById(R.id.row_home_new_theme_linear_items);
            if (viewType.equalsIgnoreCase("products_vertical") || viewType.equalsIgnoreCase("vertical") || isBottomBanner) {
                items.setOrientation(LinearLayout.VERTICAL);
            }
            HorizontalListAdapter adapter = new HorizontalListAdapter(mainActivity, layout, section.getProductList(), isBottomBanner, viewType);
            // The adapter is used without a list view: every row is built at once with no view
            // recycling.
            for (int i = 0; i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, items);
                // Rows that contain a player view are recorded so releasePlayers can free their
                // players later.
                if (row.findViewById(R.id.player_view) != null) {
                    mPlayerViews.add((PlayerView) row.findViewById(R.id.player_view));
                }
                items.addView(row);
            }
            mLinearLayoutMain.addView(sectionView);
        }
    }

    /**
     * Each video row owns a player that nothing else releases.
     */
    private void releasePlayers() {
        // Each recorded player is released once, and the list is then cleared so it is not
        // released twice.
        for (PlayerView playerView : mPlayerViews) {
            playerView.getPlayer().release();
        }
        mPlayerViews.clear();
    }
}
