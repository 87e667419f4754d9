/*
 * Shows the signed-in user's wishlist, fetched from a web service and mirrored into the local
 * database, and lets the user open or delete each entry. doWork starts loader 0 with
 * GetWishlistList, which stores the server answer in wishlistResponse; onLoadFinished then reads
 * that field together with the error flags on mPostParseGet. The list rows come from
 * MyBaseAdapter, and each row's delete button runs a confirm dialog and then
 * DeleteWishlistExecutor, which reports back through deleteResponse. Both tasks reuse loader id 0
 * and read loginData, so onCreate and onCreateView must have run before doWork or any delete.
 */
package com.fendano.Unknown.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.bumptech.glide.Glide;
import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.db.helpers.DBService;
import com.fendano.Unknown.comman.loaders.LoaderTask;
import com.fendano.Unknown.comman.loaders.TaskExecutor;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData.GetLanguage;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderData.ProductList;
import com.fendano.Unknown.comman.services.webservice.DeleteWishlistService;
import com.fendano.Unknown.comman.services.webservice.FetchHomeScreenDataIntentService;
import com.fendano.Unknown.comman.services.webservice.GetAllWishlistService;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.ClickGuard;
import com.fendano.Unknown.comman.utils.CommonHelper;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.SweetAlertDialog;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fragment for the wishlist screen; it keeps one product list, mProductLists, which the adapter,
 * the badge and the empty-state view all read.
 */
@SuppressLint("NewApi")
public class FragmentWishList extends NonCartFragment implements BundleInterface {
    // wishlist

    public static final String FRAGMENT_ID = "11";
    /**
     * The list and the empty-state layout are always shown in opposite states: one VISIBLE, the
     * other GONE.
     */
    ListView mListView;
    private TextView mTextViewNoData;
    LinearLayout linearLayoutEmpty;
    DBService mDBService;
    private CommonHelper mCommonHelper;
    PostParseGet mPostParseGet;
    /**
     * Starts as an empty list in onCreate. doWork replaces it with the server's list, so it is
     * never null when setBadge or updateListView reads it.
     */
    private ArrayList<ProductList> mProductLists;
    GetLanguage mGetLanguage;
    SharedPreferences sharedPreferences;
    /**
     * Written by GetWishlistList.executeTask and read in the matching onLoadFinished. It is null
     * when the request threw.
     */
    ServerResponseVO wishlistResponse;
    /**
     * Written by DeleteWishlistExecutor.executeTask and read by the delete callback, in the same
     * way as wishlistResponse.
     */
    ServerResponseVO deleteResponse;
    /**
     * Read once in onCreateView from shared preferences. Each row's item number is shown as
     * skuName followed by the SKU.
     */
    String skuName = "";
    /**
     * "1" shows the SKU line in every row, and any other non-empty value hides it.
     */
    String skuEnabled = "";
    private TextView mTextViewContinueShopping;
    GetLoginData loginData;
    private View fragmentView = null;
    MyBaseAdapter mBaseAdapter;
    MainActivity mainActivity;

    @Override
    public void doWork() {

        // The base work runs first, then the toolbar controls are shown again before the fetch
        // starts.
        super.doWork();

        onResumeData();

        // Loader id 0 is also used by the delete flow, so this restart replaces whichever
        // callbacks were last registered under that id.
        getLoaderManager().restartLoader(0, null,
                new LoaderManager.LoaderCallbacks<TaskExecutor>() {

                    @Override
                    public Loader<TaskExecutor> onCreateLoader(int id,
                                                               Bundle bundle) {
                        // The list task needs no arguments, so it gets a null bundle.
                        GetWishlistList getAllWishList = new GetWishlistList(mainActivity, null);
                        return new LoaderTask<TaskExecutor>(mainActivity,
                                getAllWishList);
                    }

                    @Override
                    public void onLoadFinished(
                            Loader<TaskExecutor> loadOperation,
                            TaskExecutor data) {

                        // Skips all view work once the fragment is detached, because the views and
                        // getString need an attached fragment.
                        if (isAdded()) {

                            // The two error flags are checked before the response. A network error
                            // wins over any other error, and both win over whatever is in
                            // wishlistResponse.
                            if (mPostParseGet.isNetError) {
                                Snackbar.with(mainActivity)
                                        .text(mGetLanguage.getCheckinternet())
                                        .show(mainActivity);
                            } else if (mPostParseGet.isOtherError) {
                                Snackbar.with(mainActivity)
                                        .text(mGetLanguage.getNotabletocommunicatewithserver())
                                        .show(mainActivity);
                            } else if (wishlistResponse != null && wishlistResponse.getStatus() != null) {

                                // Status "1" means success. Any other status shows the server's
                                // message and treats the wishlist as empty.
                                if (wishlistResponse.getStatus().equalsIgnoreCase("1")) {

                                    if (wishlistResponse.getData() != null) {
                                        mProductLists.clear();
                                        // The list is replaced by the response's own list, not
                                        // filled into the old one. The adapter built below
                                        // therefore shares this object with mProductLists.
                                        mProductLists = (ArrayList<ProductList>) wishlistResponse.getData();

                                        if (mProductLists != null
                                                && mProductLists.size() > 0) {

                                            linearLayoutEmpty.setVisibility(View.GONE);
                                            mListView.setVisibility(View.VISIBLE);

                                            // The server rows are written to the local table under
                                            // the user's id, so the navigation count read next
                                            // reflects the fresh data.
                                            mDBService.insertAllWishlist(mainActivity, mProductLists, loginData.getData().getUser().getQes_app_user_id());
                                        } else {
                                            linearLayoutEmpty.setVisibility(View.VISIBLE);
                                            mListView.setVisibility(View.GONE);
                                            // A fresh empty list, so the adapter below is never
                                            // built on null. The local rows go as well.
                                            mProductLists = new ArrayList<ProductList>(0);
                                            mDBService.deleteAllWishlistItem(mainActivity);
                                        }
                                        // This runs after the local table is written or cleared,
                                        // because the navigation count is taken from there.
                                        mainActivity.updateWishListCountNavigation();
                                        // A new adapter is built on every successful fetch, so the
                                        // rows always match this response, whether it had items or
                                        // was empty.
                                        mBaseAdapter = new MyBaseAdapter(
                                                mainActivity, R.layout.row_order_list,
                                                mProductLists);

                                        mListView.setAdapter(mBaseAdapter);
                                    }
                                } else {

                                    // Non-success path: the local wishlist table is emptied along
                                    // with the screen, so the navigation count drops to zero.
                                    Snackbar.with(mainActivity).text(wishlistResponse.getMsg()).show(mainActivity);
                                    linearLayoutEmpty.setVisibility(View.VISIBLE);
                                    mListView.setVisibility(View.GONE);
                                    mProductLists = new ArrayList<ProductList>(0);
                                    mDBService.deleteAllWishlistItem(mainActivity);
                                    mainActivity.updateWishListCountNavigation();
                                }

                            } else {
                                // Reached when neither error flag is set but no response or status
                                // came back, for example when the request threw.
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
     * Returns whether the device's package manager reports the camera feature. It needs an
     * attached activity.
     */
    public boolean isCameraAvailable() {
        return getActivity().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity. Every callback below uses its toolbar, badge and
        // fragment navigation.
        this.mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);

        mCommonHelper = new CommonHelper();
        mDBService = new DBService();
        this.mProductLists = new ArrayList<>();
        // Placeholder language object. onCreateView replaces it with the stored language data
        // before any text is set.
        this.mGetLanguage = new GetLanguage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.fragment_wishlist, container,
                false);

        // Every label and snackbar text on this screen comes from this object.
        this.mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);

        this.mListView = fragmentView
                .findViewById(R.id.fragment_order_listview);

        this.mTextViewNoData = fragmentView
                .findViewById(R.id.fragment_order_textview_nodata);

        this.mTextViewNoData.setText(mGetLanguage.getNoproductinwishlist());

        linearLayoutEmpty = fragmentView.findViewById(R.id.fragment_order_linear_empty);

        mTextViewContinueShopping = fragmentView
                .findViewById(R.id.fragment_order_textview_cart_shopping);

        mTextViewContinueShopping.setText(mGetLanguage.getContinueshopping());

        // The SKU label and its switch are read once per view creation, so changes made later show
        // only after the view is rebuilt.
        sharedPreferences = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Context.MODE_PRIVATE);
        skuName = sharedPreferences.getString("skuname", "");
        skuEnabled = sharedPreferences.getString("skuenabled", "");
        // Both executors and the database write in doWork take the user id and email from this
        // object.
        loginData = mPostParseGet.getUserDataObj(mainActivity);

        this.mTextViewContinueShopping.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the new-theme home screen with false stored under the app-name string key.
                // The call passes false as the second addFragment argument, while the row click in
                // the adapter passes true.
                Fragment fragmentHome_new_theme = new FragmentHomeNewTheme();
                Bundle bundle = new Bundle();
                bundle.putBoolean(getString(R.string.app_name), false);
                fragmentHome_new_theme.setArguments(bundle);
                mainActivity.addFragment(fragmentHome_new_theme, false,
                        FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                        Tags.TAG_FRAGMENT_HOME_NEW_THEME);

            }
        });

        ClickGuard.guard(mTextViewContinueShopping);

        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears all stored push-notification data when this view is torn down. commit writes the
        // change synchronously.
        mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The keyboard is hidden, and the window is also told to keep the soft input hidden while
        // this screen is shown.
        this.mCommonHelper.hideKeyboard(mainActivity);

        mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        onResumeData();
    }

    /**
     * Shared by onResume and doWork. It re-shows the options bar, the search icon and the toolbar,
     * and null-checks each because MainActivity may not have created them.
     */
    public void onResumeData() {

        this.mCommonHelper.hideKeyboard(mainActivity);
        if (mainActivity.mRelativeLayoutOptions != null) {
            mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        }
        if (mainActivity.mImageViewSearch != null) {
            mainActivity.mImageViewSearch.setVisibility(View.VISIBLE);
        }
        if (mainActivity.toolbar != null) {
            mainActivity.toolbar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * This fragment passes no data onward, so it returns null.
     */
    @Override
    public Bundle getBundle(Object data) {
        return null;

    }

    /**
     * Mirrors the size of mProductLists on the activity's wishlist badge. For example, 3 items
     * show "3", while 0 hides the badge and resets its text to "0".
     */
    public void setBadge() {

        if (mProductLists.size() == 0) {
            mainActivity.mTextViewWishlistBadge.setVisibility(View.GONE);
            mainActivity.mTextViewWishlistBadge.setText("0");
        } else {
            mainActivity.mTextViewWishlistBadge.setVisibility(View.VISIBLE);
            mainActivity.mTextViewWishlistBadge.setText(String.valueOf(mProductLists.size()));
        }

    }

    /**
     * Sorts the given list in place by SKU as text. A null SKU becomes the text "null" through
     * String.valueOf, and numbers compare by character, so "10" comes before "9". A null list is
     * left alone.
     */
    public void sortByOrderName(List<ProductList> passed_list) {
        if (passed_list != null) {
            Collections.sort(passed_list, new Comparator<ProductList>() {
                public int compare(ProductList first, ProductList second) {
                    String firstSku = String.valueOf(first.getSku());
                    String secondSku = String.valueOf(second.getSku());
                    return firstSku.compareTo(secondSku);
                }
            });
        }
    }

    /**
     * ArrayAdapter over the wishlist rows. It keeps the same list object it hands to ArrayAdapter,
     * so removing from items also changes what the adapter shows.
     */
    public class MyBaseAdapter extends ArrayAdapter<ProductList> {

        ArrayList<ProductList> items;

        public MyBaseAdapter(Context context, int textViewResourceId,
                             ArrayList<ProductList> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        /**
         * Returns the live backing list, not a copy. updateListView clears and refills it
         * directly.
         */
        public ArrayList<ProductList> getArrayList() {
            return this.items;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder viewHolder;

            // A new row is inflated only when there is no recycled view. Its child views are
            // cached in a ViewHolder kept as the view's tag.
            if (view == null) {
                view = mainActivity.getLayoutInflater().inflate(R.layout.row_wishlist, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.nameView = view.findViewById(R.id.row_order_list_textview_name);
                viewHolder.itemNumberView = view.findViewById(R.id.row_order_list_textview_item_number);
                viewHolder.imageView = view.findViewById(R.id.row_order_list_imageview_main);
                viewHolder.deleteView = view.findViewById(R.id.row_order_list_imageview_delete);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Rows with a null or empty image URL load the placeholder drawable itself, so a
            // recycled row never keeps another product's picture.
            if (this.items.get(position).getImage() != null && !this.items.get(position).getImage().equalsIgnoreCase("")) {
                Glide.with(mainActivity).load(this.items.get(position).getImage()).placeholder(R.drawable.bg_placeholder).into(viewHolder.imageView);

            } else {
                Glide.with(mainActivity).load(Integer.valueOf(R.drawable.bg_placeholder)).placeholder(R.drawable.bg_placeholder).into(viewHolder.imageView);
            }

            viewHolder.nameView.setText(this.items.get(position).getName());
            viewHolder.itemNumberView.setText(skuName + this.items.get(position).getSku());

            // An empty skuEnabled leaves the item number's visibility as it already is, whether
            // from the layout or from the row's last use.
            if (skuEnabled != null) {
                if (!skuEnabled.equalsIgnoreCase("")) {
                    if (skuEnabled.equalsIgnoreCase("1")) {
                        viewHolder.itemNumberView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.itemNumberView.setVisibility(View.GONE);
                    }
                }
            } else {
                viewHolder.itemNumberView.setVisibility(View.GONE);
            }

            // The listener is set again on each bind so it captures this row's current position.
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mainActivity);
                    String stringRemoveFromWishlist = mGetLanguage.getRemovefromwishlist();
                    // The localized prompt's "%1$s" is replaced with the product name, formatted
                    // through the dynamic_val string resource.
                    sweetAlertDialog.setContentText(stringRemoveFromWishlist.replace("%1$s", getString(R.string.dynamic_val, items.get(position).getName())))
                            .setConfirmText(mGetLanguage.getYes())
                            .setCancelText(mGetLanguage.getNo())
                            .showCancelButton(true)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {

                                    sweetAlertDialog.dismiss();

                                    final Bundle bundle = new Bundle();
                                    // The product id travels under the app-name string key, which
                                    // is the key DeleteWishlistExecutor reads back in its
                                    // constructor.
                                    bundle.putString(getString(R.string.app_name), items.get(position).getProductid());

                                    // Reusing id 0 replaces the list loader's callbacks, so this
                                    // delete result is not handled as a wishlist fetch.
                                    getLoaderManager().restartLoader(0, bundle, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

                                        @Override
                                        public Loader<TaskExecutor> onCreateLoader(int id,
                                                                                   Bundle args) {
                                            DeleteWishlistExecutor deleteWishlist = new DeleteWishlistExecutor(mainActivity, bundle);
                                            return new LoaderTask<TaskExecutor>(mainActivity,
                                                    deleteWishlist);
                                        }

                                        @Override
                                        public void onLoadFinished(
                                                Loader<TaskExecutor> loadOperation,
                                                TaskExecutor data) {

                                            if (isAdded()) {

                                                // Loader 0 is destroyed once its result arrives, so
                                                // the id is left free for the next fetch or delete.
                                                getLoaderManager().destroyLoader(0);

                                                if (mPostParseGet.isNetError) {
                                                    Snackbar.with(mainActivity)
                                                            .text(mGetLanguage.getCheckinternet())
                                                            .show(mainActivity);
                                                } else if (mPostParseGet.isOtherError) {
                                                    Snackbar.with(mainActivity)
                                                            .text(mGetLanguage.getNotabletocommunicatewithserver())
                                                            .show(mainActivity);
                                                } else if (deleteResponse != null && deleteResponse.getStatus() != null) {

                                                    // On success the row is removed from the local table
                                                    // before it leaves the list, because
                                                    // deleteSingleItem is given the row object at this
                                                    // position.
                                                    if (deleteResponse.getStatus().equalsIgnoreCase("1")) {

                                                        mDBService.deleteSingleItem(mainActivity, items.get(position));
                                                        // Removes the shared list entry.
                                                        // notifyDataSetChanged then redraws the rows from
                                                        // that same list.
                                                        items.remove(items.get(position));
                                                        mainActivity.updateWishListCountNavigation();
                                                        mBaseAdapter.notifyDataSetChanged();
                                                        // Starts the home-screen data service again after a
                                                        // successful delete.
                                                        Intent mServiceIntent = new Intent(mainActivity, FetchHomeScreenDataIntentService.class);
                                                        mainActivity.startService(mServiceIntent);

                                                        // The empty view appears once the last item is
                                                        // deleted. For example, deleting the only remaining
                                                        // item leaves size 0, which hides the list.
                                                        if (items != null
                                                                && items.size() > 0) {

                                                            linearLayoutEmpty.setVisibility(View.GONE);
                                                            mListView.setVisibility(View.VISIBLE);
                                                        } else {

                                                            linearLayoutEmpty.setVisibility(View.VISIBLE);
                                                            mListView.setVisibility(View.GONE);
                                                        }
                                                        Snackbar.with(mainActivity).text(deleteResponse.getMsg()).show(mainActivity);
                                                    } else {
                                                        // A failed status leaves the rows as they were.
                                                        Snackbar.with(mainActivity).text(deleteResponse.getMsg()).show(mainActivity);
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
                            })
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                }
            });

            // Tapping a row opens the product details screen with the row's SKU and product id.
            // isFromOrder is set true and isForSearchHide false.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Fragment fragmentProductDetails = new FragmentProductDetails();

                    Bundle bundle = new Bundle();
                    bundle.putString(Tags.Sku_id, items.get(position).getSku());
                    bundle.putString(Tags.Product_id, items.get(position).getProduct_id());
                    bundle.putBoolean(Tags.isFromOrder, true);
                    bundle.putBoolean(Tags.isForSearchHide, false);

                    fragmentProductDetails.setArguments(bundle);
                    mainActivity.addFragment(fragmentProductDetails, true,
                            FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                            FragmentProductDetails.class.getName());

                }
            });

            ClickGuard.guard(view);

            return view;
        }
    }

    /**
     * Holds a row's four child views, so a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView nameView;
        TextView itemNumberView;
        ImageView imageView;
        ImageView deleteView;
    }

    /**
     * Replaces the adapter's rows with the given list and refreshes the badge and the empty state.
     * When the adapter was built in doWork from mProductLists, both names point to one list, so
     * setBadge and the check below see the new rows.
     */
    public void updateListView(ArrayList<ProductList> passed_list) {
        mBaseAdapter.getArrayList().clear();
        mBaseAdapter.getArrayList().addAll(passed_list);
        setBadge();
        mBaseAdapter.notifyDataSetChanged();

        if (mProductLists != null
                && mProductLists.size() > 0) {
            linearLayoutEmpty.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            linearLayoutEmpty.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    /**
     * Loader task for the wishlist fetch. It returns nothing; the result is passed back through
     * the wishlistResponse field.
     */
    public class GetWishlistList extends TaskExecutor {

        protected GetWishlistList(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            // Cleared first, so a request that throws leaves null rather than the previous answer.
            wishlistResponse = null;
            try {

                GetAllWishlistService getAllWishlistService = new GetAllWishlistService();
                // The result is stored in a field rather than returned. On an exception the field
                // stays null, so an earlier response is not shown again.
                wishlistResponse = getAllWishlistService.getAllWishlist(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetWishlistWebservice,
                        loginData.getData().getUser().getQes_app_user_id(), loginData.getData().getUser().getApp_user_email());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Loader task for deleting one wishlist product. It needs a non-null bundle holding the
     * product id under the app-name string key.
     */
    public class DeleteWishlistExecutor extends TaskExecutor {

        String productId;

        protected DeleteWishlistExecutor(Context context, Bundle bundle) {
            super(context, bundle);

            // The id is read when the task is built, not when it runs.
            productId = bundle.getString(getString(R.string.app_name));

        }

        @Override
        protected Object executeTask() {
            // Cleared first, like wishlistResponse, so a failed call reaches the callback as a
            // null response.
            deleteResponse = null;
            try {
                DeleteWishlistService mDeleteWishlistService = new DeleteWishlistService();
                deleteResponse = mDeleteWishlistService.deleteWishlist(mainActivity, AllURL.NEW_CRM1_URL + Tags.DeleteWishlistWebservice,
                        loginData.getData().getUser().getApp_user_email(),
                        loginData.getData().getUser().getQes_app_user_id(),
                        productId);
            } catch (Exception e) {
                // The exception is only printed. The callback sees deleteResponse still null and
                // shows the server-communication message.
                e.printStackTrace();
            }
            return null;
        }
    }
}
