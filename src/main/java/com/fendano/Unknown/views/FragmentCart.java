/*
 * Shows the server-side cart and lets the user change quantities, remove rows and go on to
 * checkout. Each network call runs in a TaskExecutor inside a LoaderTask under loader id 0. The
 * executor stores the server reply in one of this fragment's response fields, and the loader
 * callback reads that field once the load finishes. MyBaseAdapter draws rows from the same list
 * that loadCart refills. Quantity buttons call updateQuantity, which updates a row, the local
 * DBService cart and the total only after the store accepts the change.
 */
package com.fendano.Unknown.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.webservice.AddWishlistService;
import com.fendano.Unknown.comman.services.webservice.DeleteCartService;
import com.fendano.Unknown.comman.services.webservice.FetchCartDataIntentService;
import com.fendano.Unknown.comman.services.webservice.GetAllCartService;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.services.webservice.UpdateCartService;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.UpdateCartVO;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.CommonHelper;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.ProductDetailVO;
import com.fendano.Unknown.vos.ProductVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's cart on the store server: a row per product with its quantity, the remove / move to
 * wishlist control (CartItemClickListener), the total, and the way on to checkout.
 */
public class FragmentCart extends CartFragments {

    public MainActivity mainActivity;
    public GetLanguageData.GetLanguage mGetLanguage;
    public CommonHelper mCommonHelper;
    public PostParseGet mPostParseGet;
    public GetLoginData userResponse;
    /**
     * Each field is written by its executor on the loader's thread and read in the matching
     * onLoadFinished.
     */
    public ServerResponseVO cartResponse, deleteResponse, addResponse, updateResponse;

    public View fragmentView, emptyCartLayout;
    public RelativeLayout mRelativeLayoutTop;
    public TextView mTextViewCartEmptyShopping, mTextViewTotal, mTextViewCheckout;
    ListView mListView;

    /**
     * The adapter holds this same list instance, so loadCart refills it in place with clear and
     * addAll instead of replacing it.
     */
    public ArrayList<ProductDetailVO> mProductDetailVOList = new ArrayList<ProductDetailVO>();
    public MyBaseAdapter mBaseAdapter;
    /**
     * The products that AddWishlistData sends; it copies them into a new list before the call.
     */
    public List<ProductVO> selectedProducts = new ArrayList<ProductVO>();
    public SharedPreferences mSharedPreferencesPiece, mSharedPreferencesSets;
    public SharedPreferences.Editor mEditorPiece, mEditorSets;
    /**
     * Recomputed by updateTotal and passed to the review screen as Tags.CART_TOTAL.
     */
    double mCartTotal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mCommonHelper = new CommonHelper();
        mPostParseGet = new PostParseGet(mainActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_cart, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        userResponse = mPostParseGet.getUserDataObj(mainActivity);
        mListView = fragmentView.findViewById(R.id.fragment_cart_listview);
        mRelativeLayoutTop = fragmentView.findViewById(R.id.fragment_cart_relative_top);
        mTextViewTotal = fragmentView.findViewById(R.id.fragment_cart_textview_total);
        mTextViewCheckout = fragmentView.findViewById(R.id.fragment_cart_textview_checkout);
        emptyCartLayout = fragmentView.findViewById(R.id.fragment_cart_linear_empty);
        mTextViewCartEmptyShopping = fragmentView.findViewById(R.id.fragment_cart_textview_cart_shopping);
        mTextViewCartEmptyShopping.setText(mGetLanguage.getContinueshopping());
        mBaseAdapter = new MyBaseAdapter(this, mProductDetailVOList);
        mListView.setAdapter(mBaseAdapter);

        mTextViewCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout opens the review screen with the current total and the delivery key,
                // and adds it to the back stack so Back returns to the cart.
                Fragment fragmentProductReview = new FragmentProductReview();
                Bundle bundle = new Bundle();
                bundle.putDouble(Tags.CART_TOTAL, mCartTotal);
                bundle.putString(Tags.DELIVERY_TYPE, getString(R.string.key_delivery));
                fragmentProductReview.setArguments(bundle);
                mainActivity.addFragment(fragmentProductReview, true,
                        FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductReview.class.getName());
            }
        });
        mTextViewCartEmptyShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue shopping clears every fragment and then adds the home screen without a
                // back stack entry, so Back does not return to the empty cart.
                mainActivity.RemoveAllFragment();
                Fragment fragmentHomeNewTheme = new FragmentHomeNewTheme();
                Bundle bundle = new Bundle();
                bundle.putBoolean(getString(R.string.app_name), false);
                fragmentHomeNewTheme.setArguments(bundle);
                mainActivity.addFragment(fragmentHomeNewTheme, false,
                        FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME_NEW_THEME);
            }
        });
        // The cart is fetched again each time the view is created.
        loadCart();
        return fragmentView;
    }

    /**
     * Called by MainActivity when the user backs out of the cart: the local cart and the cart
     * badge are brought in line with the store's cart.
     */
    public void sendAndUpdateCart() {
        mainActivity.startService(new Intent(mainActivity, FetchCartDataIntentService.class));
    }

    public void loadCart() {
        // restartLoader with id 0 cancels any load still running under that id, including a
        // quantity update, because updateQuantity uses the same id.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new GetCartExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // Callbacks that arrive after the fragment is detached are ignored, so views and
                // getString are never touched without an activity.
                if (isAdded()) {
                    // Destroying the finished loader keeps its result from being delivered again
                    // when the fragment restarts.
                    getLoaderManager().destroyLoader(0);
                    // A network error takes priority over whatever the response field still holds
                    // from an earlier load.
                    if (mPostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (cartResponse != null && cartResponse.getStatus() != null
                            && cartResponse.getStatus().equalsIgnoreCase("1")) {
                        mProductDetailVOList.clear();
                        mProductDetailVOList.addAll((ArrayList<ProductDetailVO>) cartResponse.getData());
                        mBaseAdapter.notifyDataSetChanged();
                        updateTotal();
                        emptyCartLayout.setVisibility(View.GONE);
                        mTextViewCartEmptyShopping.setVisibility(View.GONE);
                        mRelativeLayoutTop.setVisibility(View.VISIBLE);
                    } else {
                        emptyCartLayout.setVisibility(View.VISIBLE);
                        mTextViewCartEmptyShopping.setVisibility(View.VISIBLE);
                        mRelativeLayoutTop.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    /**
     * Sends the new quantity of the row at position; the row, the total and the local cart take
     * it once the store accepts it (it refuses more than it has in stock).
     */
    public void updateQuantity(final int position, final int quantity) {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                // The row object is looked up when the loader is created, so it is the item at
                // this position at that moment.
                return new LoaderTask<TaskExecutor>(mainActivity, new UpdateCartExecutor(mainActivity, null,
                        mProductDetailVOList.get(position), quantity));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    if (mPostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (updateResponse.getStatus() != null && updateResponse.getStatus().equalsIgnoreCase("1")) {
                        ProductDetailVO item = mProductDetailVOList.get(position);
                        item.setQty(String.valueOf(quantity));
                        ArrayList<ProductDetailVO> changed = new ArrayList<ProductDetailVO>();
                        changed.add(item);
                        // Only the changed row is written to the local cart, so other local rows
                        // keep their stored values.
                        new DBService().addOrUpdateMultipleItemToCart(mainActivity, changed);
                        mBaseAdapter.notifyDataSetChanged();
                        updateTotal();
                    } else {
                        Snackbar.with(mainActivity).text(updateResponse.getMsg()).show(mainActivity);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    /**
     * The cart total: each row's unit price times its quantity.
     */
    public void updateTotal() {
        // Prices and quantities are parsed from strings and throw on non-numeric text. For
        // example, rows "12.50" × "2" and "3.00" × "1" give 25.0 + 3.0 = 28.0, formatted with the
        // pattern "0.00".
        mCartTotal = 0;
        for (ProductDetailVO item : mProductDetailVOList) {
            mCartTotal += Double.parseDouble(item.getPrice()) * Integer.parseInt(item.getQty());
        }
        mTextViewTotal.setText(Utility.getDecimalFormateForCheckout(mainActivity, mCartTotal, 1, "0.00"));
    }

    /**
     * Piece / set prices of variant products; only shown when Tags.Listing_Varient_Product_DetailsPage
     * is on, which this store leaves off.
     */
    public void PieceSetDisplay(ArrayList<ProductDetailVO> productDetailVOList) {
    }

    /**
     * Leaves cartResponse unchanged when check_Internet fails, so onLoadFinished may read the
     * reply from an earlier load. The executor returns null because the result travels through the
     * field.
     */
    public class GetCartExecutor extends TaskExecutor {

        protected GetCartExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            try {
                if (mPostParseGet.check_Internet()) {
                    cartResponse = new GetAllCartService().getAllCart(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetAllCartWebservice,
                            userResponse.getData().getUser().getQes_app_user_id(), userResponse.getData().getUser().getApp_user_email());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public class UpdateCartExecutor extends TaskExecutor {

        ProductDetailVO item;
        int quantity;

        protected UpdateCartExecutor(Context context, Bundle bundle, ProductDetailVO item, int quantity) {
            super(context, bundle);
            this.item = item;
            this.quantity = quantity;
        }

        @Override
        protected Object executeTask() {
            try {
                updateResponse = new ServerResponseVO();
                if (mPostParseGet.check_Internet()) {
                    // The request carries a fresh product with only the id, sku and new quantity,
                    // so the row's other fields are not sent.
                    ProductDetailVO product = new ProductDetailVO();
                    product.setProductId(item.getProductId());
                    product.setSku(item.getSku());
                    product.setQty(String.valueOf(quantity));
                    ArrayList<ProductDetailVO> products = new ArrayList<ProductDetailVO>();
                    products.add(product);
                    String userId = userResponse.getData().getUser().getQes_app_user_id();
                    // The user id is passed in two argument places of UpdateCartVO, followed by
                    // the email.
                    String request = new RequestFactory().getFinalRequestObject(new UpdateCartVO(products, userId, userId,
                            userResponse.getData().getUser().getApp_user_email())).toString();
                    updateResponse = new UpdateCartService().updateCart(mainActivity, request);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * The product and item ids come from the executor's bundle keys "productid" and "itemid", not
     * from the item field.
     */
    public class DeleteCartExecutor extends TaskExecutor {

        ProductDetailVO item;

        protected DeleteCartExecutor(Context context, Bundle bundle, ProductDetailVO item) {
            super(context, bundle);
            this.item = item;
        }

        @Override
        protected Object executeTask() {
            try {
                if (mPostParseGet.check_Internet()) {
                    deleteResponse = new DeleteCartService().deleteCart(mainActivity, AllURL.NEW_CRM1_URL + Tags.DeleteCartWebservice,
                            userResponse.getData().getUser().getApp_user_email(), userResponse.getData().getUser().getQes_app_user_id(),
                            mBundle.getString("productid"), mBundle.getString("itemid"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Calls the service without the check_Internet test used by the other executors.
     */
    public class AddWishlistData extends TaskExecutor {

        protected AddWishlistData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            try {
                addResponse = new AddWishlistService().addWishlist(mainActivity, new ArrayList<ProductVO>(selectedProducts),
                        userResponse.getData().getUser().getApp_user_email(), userResponse.getData().getUser().getQes_app_user_id(),
                        Tags.SUPPLIER_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Static so it holds no hidden reference to the fragment; the fragment is passed in explicitly
     * for its activity and for updateQuantity.
     */
    public static class MyBaseAdapter extends BaseAdapter {

        FragmentCart fragment;
        List<ProductDetailVO> items;

        MyBaseAdapter(FragmentCart fragment, List<ProductDetailVO> items) {
            this.fragment = fragment;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, so ids change whenever the list is refilled.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Recycled rows are reused as they are; every view and listener below is set again on
            // each bind.
            if (v == null) {
                v = fragment.mainActivity.getLayoutInflater().inflate(R.layout.row_cart, parent, false);
            }
            final ProductDetailVO item = items.get(position);
            ImageView imageView = v.findViewById(R.id.row_cart_imageview_main);
            Glide.with(fragment.mainActivity).load(item.getImage()).placeholder(R.drawable.bg_placeholder).into(imageView);
            ((TextView) v.findViewById(R.id.row_cart_textview_name)).setText(item.getProduct_name());
            ((TextView) v.findViewById(R.id.row_cart_textview_price)).setText(Utility.getDecimalFormateForCheckout(
                    fragment.mainActivity, Double.parseDouble(item.getPrice()), 1, "0.00"));
            ((TextView) v.findViewById(R.id.row_cart_textview_qty)).setText(item.getQty());
            // The quantity is captured at bind time. With qty 3, minus requests 2 and plus
            // requests 4. The shown value changes only after the store accepts and the list
            // redraws.
            final int quantity = Integer.parseInt(item.getQty());
            View minus = v.findViewById(R.id.row_cart_textview_minus);
            // Minus is disabled at 1, so this button never requests a quantity below 1.
            minus.setEnabled(quantity > 1);
            minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.updateQuantity(position, quantity - 1);
                }
            });
            v.findViewById(R.id.row_cart_textview_plus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.updateQuantity(position, quantity + 1);
                }
            });
            View remove = v.findViewById(R.id.row_cart_imageview_remove);
            // The tag carries the row's item to CartItemClickListener, which also gets the adapter
            // and the position.
            remove.setTag(item);
            remove.setOnClickListener(new CartItemClickListener(this, position));
            return v;
        }
    }
}
