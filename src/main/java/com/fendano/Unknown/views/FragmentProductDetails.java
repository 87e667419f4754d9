/*
 * Every request on this screen has a LOADER_* id: product detail, reviews, related products, add
 * to cart, add to wishlist, zip code check and price drop. startLoader restarts the loader under
 * that id. ProductDetailExecutor runs the matching service call in the background and stores the
 * reply in a mResponse* field. onLoadFinished then passes the id to onResult, which binds that
 * field on the main thread. A successful detail reply builds mStoreProduct and starts the reviews
 * and related requests; until then mStoreProduct is null and taps on the six action views are
 * ignored. Local cart and wishlist rows are written only after the server reports success.
 */
package com.fendano.Unknown.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.db.helpers.DBService;
import com.fendano.Unknown.comman.loaders.LoaderTask;
import com.fendano.Unknown.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.fendano.Unknown.comman.loaders.TaskExecutor;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderData;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.Unknown.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.Unknown.comman.services.webservice.AddCartService;
import com.fendano.Unknown.comman.services.webservice.AddWishlistService;
import com.fendano.Unknown.comman.services.webservice.FetchPriceDropService;
import com.fendano.Unknown.comman.services.webservice.FetchProductDetailIntentService;
import com.fendano.Unknown.comman.services.webservice.FetchUserZipcodeService;
import com.fendano.Unknown.comman.services.webservice.GetReviewsService;
import com.fendano.Unknown.comman.services.webservice.MultiAttributeProductService;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.services.webservice.RelatedProductDetailService;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.InfinitePagerAdapter;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.ui.HorizontalListAdapter;
import com.fendano.Unknown.comman.utils.ui.MyTagHandler;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.GetReviewVO;
import com.fendano.Unknown.vos.ProductDetailVO;
import com.fendano.Unknown.vos.ProductVO;
import com.fendano.Unknown.vos.ResponseVO;
import com.fendano.Unknown.vos.ServerResponseVO;
import com.fendano.Unknown.vos.StoreProduct;
import com.fendano.Unknown.vos.ZipCodeVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One product (Tags.Product_id, Tags.Sku_id) from the store server: its images (a tap opens them
 * full screen), price, stock, description (the whole of it in FragmentCommonDescription), reviews
 * (written in FragmentRatingReviews), related products, add to cart and to the wishlist, the
 * delivery check of a zip code and the price-drop alert.
 */
public class FragmentProductDetails extends NonCartFragment {

    public static final String FRAGMENT_ID = "12";
    /**
     * Each id is the LoaderManager id and also the selector in ProductDetailExecutor and onResult.
     * Restarting an id replaces only a request of the same kind, so requests of different kinds
     * can run at the same time.
     */
    static final int LOADER_DETAIL = 0, LOADER_REVIEWS = 1, LOADER_RELATED = 2, LOADER_CART = 3, LOADER_WISHLIST = 4,
            LOADER_ZIPCODE = 5, LOADER_PRICE_DROP = 6;

    private View fragmentView = null;
    private MainActivity mainActivity;
    private PostParseGet mPostParseGet;
    private GetLanguageData.GetLanguage mGetLanguage;
    private GetLoginData mGetLoginData;
    /**
     * Written by executeTask in the background and read by onResult; each field belongs to one
     * LOADER_* id.
     */
    ServerResponseVO mResponseDetail, mResponseReviews, mResponseRelated, mResponseCart, mResponseWishlist,
            mResponseZipcode, mResponsePriceDrop;

    ViewPager mViewPagerImages;
    TextView mTextViewName, mTextViewSku, mTextViewPrice, mTextViewOutOfStock, mTextViewRating, mTextViewDescription,
            mTextViewMore, mTextViewAddCart, mTextViewAddWishlist, mTextViewPriceDrop, mTextViewCheckZipcode,
            mTextViewZipcodeResult, mTextViewWriteReview, mTextViewNoReviews;
    EditText mEditTextZipcode;
    LinearLayout mLinearLayoutReviews, mLinearLayoutRelated;

    /**
     * All start empty: sku and product id come from the arguments, category, type and description
     * from the detail reply, and the zip code from the edit text when its check is tapped.
     */
    String mStringSku = "", mStringProductId = "", mStringCategoryId = "", mStringProductType = "",
            mStringDescription = "", mStringZipcode = "";
    /**
     * Null until a detail reply is bound; the cart, wishlist and review actions all read it.
     */
    StoreProduct mStoreProduct;
    /**
     * Backs the image pager and is handed to the full-screen viewer; showProduct clears and
     * refills it on each detail reply.
     */
    ArrayList<String> mArrayListImages = new ArrayList<>();

    public class ProductDetailExecutor extends TaskExecutor {
        /**
         * Picks which service call executeTask makes.
         */
        int mIntLoaderId;

        protected ProductDetailExecutor(Context context, int loaderId) {
            super(context, null);
            mIntLoaderId = loaderId;
        }

        @Override
        protected Object executeTask() {
            // A guest sends an empty user id and email; onResult repeats the same null check.
            String userId = "", email = "";
            if (mGetLoginData.getData() != null && mGetLoginData.getData().getUser() != null) {
                userId = mGetLoginData.getData().getUser().getQes_app_user_id();
                email = mGetLoginData.getData().getUser().getApp_user_email();
            }
            // Group id from shared preferences, empty when none is saved; it is sent with the
            // detail and price-drop requests.
            String groupId = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE).getString(Tags.GROUP_ID, "");
            // The device's Android id, sent with the detail and price-drop requests.
            String androidId = Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
            switch (mIntLoaderId) {
                case LOADER_DETAIL:
                    mResponseDetail = new MultiAttributeProductService().getProductDetailVONamePare(mainActivity, new ResponseVO(),
                            mStringProductId, userId, email, groupId, androidId, mainActivity.getString(R.string.device_type),
                            Tags.mStringGCMID, false);
                    break;
                case LOADER_REVIEWS:
                    mResponseReviews = new GetReviewsService().getRatingProduct(mainActivity,
                            AllURL.NEW_CRM1_URL + Tags.GetReviewsWebservice, mStringProductId);
                    break;
                case LOADER_RELATED:
                    mResponseRelated = new RelatedProductDetailService().getCategoryProduct(mainActivity,
                            AllURL.NEW_CRM1_URL + Tags.NewGETProductRelatedsWebservice, mStringProductId, mStringCategoryId,
                            Tags.SUPPLIER_ID, userId);
                    break;
                case LOADER_CART:
                    // One unit of the product, built from mStoreProduct; the click listener makes
                    // sure it is set before this request can start.
                    ProductDetailVO cartItem = new ProductDetailVO();
                    cartItem.setProductId(mStoreProduct.getProduct_id());
                    cartItem.setSku(mStoreProduct.getSku());
                    cartItem.setProduct_name(mStoreProduct.getName());
                    cartItem.setImage(mStoreProduct.getImgUrl());
                    cartItem.setProductdetailtype(mStoreProduct.getProductDetailType());
                    cartItem.setSupplierId(Tags.SUPPLIER_ID);
                    cartItem.setUniqueId(userId);
                    cartItem.setQty("1");
                    ArrayList<ProductDetailVO> cartItems = new ArrayList<>();
                    cartItems.add(cartItem);
                    mResponseCart = new AddCartService().addCart(mainActivity, cartItems, email, userId, Tags.SUPPLIER_ID);
                    break;
                case LOADER_WISHLIST:
                    ArrayList<ProductVO> wishlistItems = new ArrayList<>();
                    // getWishlistItem builds this item; the same form is stored locally when the
                    // server accepts it.
                    wishlistItems.add(getWishlistItem());
                    mResponseWishlist = new AddWishlistService().addWishlist(mainActivity, wishlistItems, email, userId, Tags.SUPPLIER_ID);
                    break;
                case LOADER_ZIPCODE:
                    // Sends the trimmed text captured on tap, which may be empty.
                    mResponseZipcode = new FetchUserZipcodeService().UesrLoginOtp(mainActivity,
                            AllURL.NEW_CRM1_URL + Tags.GetZipcodeWebservice, mStringZipcode);
                    break;
                case LOADER_PRICE_DROP:
                    mResponsePriceDrop = new FetchPriceDropService().fetchPriceDrop(mainActivity,
                            AllURL.NEW_CRM1_URL + Tags.PriceDropWebservice, mStringProductId, Tags.SUPPLIER_ID, groupId, userId,
                            androidId, mainActivity.getString(R.string.device_type), Tags.mStringGCMID, "0");
                    break;
            }
            // No result object; onResult reads the response fields instead.
            return null;
        }
    }

    @Override
    public void doWork() {
        super.doWork();
        onResumeData();
        // Back from writing a review: the list is read again.
        if (mStoreProduct != null) {
            startLoader(LOADER_REVIEWS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        Bundle arguments = getArguments();
        // Without arguments the ids stay empty and the requests are sent with empty ids.
        if (arguments != null) {
            mStringSku = arguments.getString(Tags.Sku_id, "");
            mStringProductId = arguments.getString(Tags.Product_id, "");
            isForSearchHide = arguments.getBoolean(Tags.isForSearchHide);
        }
        // Keeps the recently viewed products of the home screen up to date.
        Intent intent = new Intent(mainActivity, FetchProductDetailIntentService.class);
        intent.putExtra(Tags.INTENT_PARAM_SKU, mStringSku);
        intent.putExtra(Tags.INTENT_PARAM_PRODUCT_ID, mStringProductId);
        mainActivity.startService(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_product_details, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        // Read each time the view is built; executeTask and onResult check its data and user for
        // null, so a guest gets empty ids.
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);

        mViewPagerImages = fragmentView.findViewById(R.id.fragment_product_details_view_pager);
        mTextViewName = fragmentView.findViewById(R.id.fragment_product_details_textview_name);
        mTextViewSku = fragmentView.findViewById(R.id.fragment_product_details_textview_sku);
        mTextViewPrice = fragmentView.findViewById(R.id.fragment_product_details_textview_price);
        mTextViewOutOfStock = fragmentView.findViewById(R.id.fragment_product_details_textview_outofstock);
        mTextViewRating = fragmentView.findViewById(R.id.fragment_product_details_textview_rating);
        mTextViewAddCart = fragmentView.findViewById(R.id.fragment_product_details_textview_add_cart);
        mTextViewAddWishlist = fragmentView.findViewById(R.id.fragment_product_details_textview_add_wishlist);
        mTextViewPriceDrop = fragmentView.findViewById(R.id.fragment_product_details_textview_price_drop);
        mEditTextZipcode = fragmentView.findViewById(R.id.fragment_product_details_edittext_zipcode);
        mTextViewCheckZipcode = fragmentView.findViewById(R.id.fragment_product_details_textview_check_zipcode);
        mTextViewZipcodeResult = fragmentView.findViewById(R.id.fragment_product_details_textview_zipcode_result);
        mTextViewDescription = fragmentView.findViewById(R.id.fragment_product_details_textview_description);
        mTextViewMore = fragmentView.findViewById(R.id.fragment_product_details_textview_more);
        mTextViewWriteReview = fragmentView.findViewById(R.id.fragment_product_details_textview_write_review);
        mTextViewNoReviews = fragmentView.findViewById(R.id.fragment_product_details_textview_no_reviews);
        mLinearLayoutReviews = fragmentView.findViewById(R.id.fragment_product_details_linear_reviews);
        mLinearLayoutRelated = fragmentView.findViewById(R.id.fragment_product_details_linear_related);

        // Page count and pages come from mArrayListImages; showProduct notifies the adapter after
        // refilling the list.
        mViewPagerImages.setAdapter(new InfinitePagerAdapter() {
            @Override
            public int getItemCount() {
                return mArrayListImages.size();
            }

            @Override
            public View getView(final int position, View view, ViewGroup viewGroup) {
                if (view == null) {
                    // Reuses a given page view; its image and click listener are set again for the
                    // new position.
                    view = mainActivity.getLayoutInflater().inflate(R.layout.item_pager_image, viewGroup, false);
                }
                ImageView imageView = view.findViewById(R.id.item_pager_image_imageview);
                Glide.with(mainActivity).load(mArrayListImages.get(position)).placeholder(R.drawable.bg_placeholder).into(imageView);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full-screen viewer with the whole image list and the tapped
                        // page's position.
                        Fragment fragment = FragmentProductDetailFullImage.newInstance();
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList(Tags.IMAGES_INTENT, mArrayListImages);
                        bundle.putInt(Tags.IMAGES_POSITION, position);
                        fragment.setArguments(bundle);
                        mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                                FragmentProductDetailFullImage.class.getName());
                    }
                });
                return view;
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that come before the detail reply is bound are ignored, because the cart
                // and wishlist requests and the review screen all read mStoreProduct.
                if (mStoreProduct == null) {
                    return;
                }
                if (view == mTextViewAddCart) {
                    startLoader(LOADER_CART);
                } else if (view == mTextViewAddWishlist) {
                    startLoader(LOADER_WISHLIST);
                } else if (view == mTextViewPriceDrop) {
                    startLoader(LOADER_PRICE_DROP);
                } else if (view == mTextViewCheckZipcode) {
                    // The zip code is read on the main thread at tap time, so the background task
                    // never touches the view.
                    mStringZipcode = mEditTextZipcode.getText().toString().trim();
                    startLoader(LOADER_ZIPCODE);
                } else if (view == mTextViewMore) {
                    Fragment fragment = FragmentCommonDescription.newInstance();
                    Bundle bundle = new Bundle();
                    // Passes the full HTML description under the app_name key; the inline preview
                    // shows the same text.
                    bundle.putString(getString(R.string.app_name), mStringDescription);
                    fragment.setArguments(bundle);
                    mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                            FragmentCommonDescription.class.getName());
                } else if (view == mTextViewWriteReview) {
                    // The review screen takes an order item as its argument, so one is built from
                    // this product's id, name and type.
                    GetOrderDetailsData.ItemList item = new GetOrderDetailsData.ItemList();
                    item.setProduct_id(mStringProductId);
                    item.setName(mStoreProduct.getName());
                    item.setProduct_type(mStringProductType);
                    Fragment fragment = FragmentRatingReviews.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(getString(R.string.app_name), item);
                    fragment.setArguments(bundle);
                    mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                            FragmentRatingReviews.class.getName());
                }
            }
        };
        mTextViewAddCart.setOnClickListener(clickListener);
        mTextViewAddWishlist.setOnClickListener(clickListener);
        mTextViewPriceDrop.setOnClickListener(clickListener);
        mTextViewCheckZipcode.setOnClickListener(clickListener);
        mTextViewMore.setOnClickListener(clickListener);
        mTextViewWriteReview.setOnClickListener(clickListener);

        // The detail request starts each time the view is created; onResult then starts reviews
        // and related.
        startLoader(LOADER_DETAIL);
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    /**
     * Wishlist form of mStoreProduct, which must be set; its sku is sent both as sku and as upc.
     */
    ProductVO getWishlistItem() {
        ProductVO product = new ProductVO();
        product.setIsAvailable(true);
        product.setProduct_id(mStoreProduct.getProduct_id());
        product.setSupplier_id(Tags.SUPPLIER_ID);
        product.setProductdetailtype(mStoreProduct.getProductDetailType());
        product.setImage(mStoreProduct.getImgUrl());
        product.setSku(mStoreProduct.getSku());
        product.setName(mStoreProduct.getName());
        product.setUpc(mStoreProduct.getSku());
        return product;
    }

    /**
     * Runs one request (a LOADER_* id); the detail and the actions the user asked for show the
     * progress dialog, the reviews and related products load without it.
     */
    void startLoader(final int loaderId) {
        LoaderManager.getInstance(this).restartLoader(loaderId, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                // Reviews and related load without a progress dialog; every other request uses
                // LoaderTask.
                if (id == LOADER_REVIEWS || id == LOADER_RELATED) {
                    return new LoaderTaskWithoutProgressDialog<TaskExecutor>(mainActivity, new ProductDetailExecutor(mainActivity, id));
                }
                return new LoaderTask<TaskExecutor>(mainActivity, new ProductDetailExecutor(mainActivity, id));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // A result that arrives after the fragment has left its activity is dropped.
                if (!isAdded()) {
                    return;
                }
                // Destroyed after use so the finished result is not delivered again, and the next
                // startLoader with this id runs a new request.
                LoaderManager.getInstance(FragmentProductDetails.this).destroyLoader(loaderId);
                // Network and server errors are read from flags on mPostParseGet. In either case
                // only a Snackbar is shown and onResult is not called, so the response field is
                // left unread.
                if (mPostParseGet.isNetError) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else if (mPostParseGet.isOtherError) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                } else {
                    onResult(loaderId);
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    static boolean isSuccess(ServerResponseVO response) {
        // True only for a reply whose status is "1", compared without case; a null reply, a null
        // status or e.g. "0" gives false.
        return response != null && response.getStatus() != null && response.getStatus().equalsIgnoreCase("1");
    }

    void onResult(int loaderId) {
        // Empty for a guest; it becomes the owner of the local cart and wishlist rows.
        String userId = mGetLoginData.getData() != null && mGetLoginData.getData().getUser() != null
                ? mGetLoginData.getData().getUser().getQes_app_user_id() : "";
        switch (loaderId) {
            case LOADER_DETAIL:
                if (isSuccess(mResponseDetail)) {
                    showProduct((JSONObject) mResponseDetail.getData());
                    // Reviews and related start only after showProduct, because the related
                    // request sends mStringCategoryId, which showProduct sets.
                    startLoader(LOADER_REVIEWS);
                    startLoader(LOADER_RELATED);
                } else {
                    // Shows the server's message, or the no-data text when there is no reply or no
                    // message.
                    Snackbar.with(mainActivity).text(mResponseDetail == null || mResponseDetail.getMsg() == null
                            ? mGetLanguage.getNodatafound() : mResponseDetail.getMsg()).show(mainActivity);
                }
                break;
            case LOADER_REVIEWS:
                showReviews();
                break;
            case LOADER_RELATED:
                if (isSuccess(mResponseRelated)) {
                    // A failed related request leaves the section as it was and shows no message.
                    showRelated((ArrayList<StoreCategoryVO>) mResponseRelated.getData());
                }
                break;
            case LOADER_CART:
                if (isSuccess(mResponseCart)) {
                    DBService dbService = new DBService();
                    // The local cart row is added or updated and the badge set to the new total;
                    // showMsg then runs on success and failure alike.
                    dbService.addOrUpdateSingleItemToCartHomeScreen(mainActivity, mStoreProduct, userId);
                    mainActivity.updateCartCount(dbService.getTotalCartCount(mainActivity, Tags.SUPPLIER_ID, userId));
                }
                showMsg(mResponseCart);
                break;
            case LOADER_WISHLIST:
                if (isSuccess(mResponseWishlist)) {
                    // One row per product: a product added again replaces its row.
                    DBService dbService = new DBService();
                    GetOrderData.ProductList row = new GetOrderData.ProductList();
                    row.setSku(mStoreProduct.getSku());
                    dbService.deleteSingleItem(mainActivity, row);
                    dbService.insertSingleOrderItem(mainActivity, getWishlistItem(), userId);
                    mainActivity.updateWishListCountNavigation();
                }
                showMsg(mResponseWishlist);
                break;
            case LOADER_ZIPCODE:
                if (isSuccess(mResponseZipcode) && mResponseZipcode.getData() != null) {
                    ZipCodeVO zipCode = (ZipCodeVO) mResponseZipcode.getData();
                    // Joins city, state and country with commas, e.g. city A, state B and country
                    // C show "A, B, C".
                    mTextViewZipcodeResult.setText(zipCode.getCity() + ", " + zipCode.getState() + ", " + zipCode.getCountry());
                } else {
                    // On failure it shows the server's message, or clears the text when there is
                    // no reply.
                    mTextViewZipcodeResult.setText(mResponseZipcode == null ? null : mResponseZipcode.getMsg());
                }
                break;
            case LOADER_PRICE_DROP:
                showMsg(mResponsePriceDrop);
                break;
        }
    }

    void showMsg(ServerResponseVO response) {
        // Falls back to the generic server-communication text when there is no reply or no
        // message.
        if (response != null && response.getMsg() != null) {
            Snackbar.with(mainActivity).text(response.getMsg()).show(mainActivity);
        } else {
            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
        }
    }

    /**
     * Binds data.details of the product-detail reply.
     */
    void showProduct(JSONObject mJsonObject) {
        try {
            // getJSONObject throws when data or details is missing, before mStoreProduct is
            // created, so mStoreProduct stays as it was (null on the first load).
            JSONObject details = mJsonObject.getJSONObject("data").getJSONObject("details");
            mStoreProduct = new StoreProduct();
            // Product id and sku fall back to the argument values; every other missing key gives
            // "" through optString, and a missing price gives 0.
            mStoreProduct.setProduct_id(details.optString("productid", mStringProductId));
            mStoreProduct.setSku(details.optString("sku", mStringSku));
            mStoreProduct.setName(details.optString("name"));
            mStoreProduct.setImgUrl(details.optString("image"));
            mStoreProduct.setPrice(details.optDouble("price", 0));
            mStoreProduct.setSpecialprice(details.optString("specialprice"));
            mStoreProduct.setStock_status(details.optString("stock_status"));
            mStoreProduct.setProductDetailType(details.optString("product_detail_type"));
            mStoreProduct.setTypeId(details.optString("typeid"));
            mStoreProduct.setAvailable_stock(details.optString("custom_attribute_stock"));
            mStoreProduct.setMinimum_qty(details.optString("minimum_quantity"));
            mStoreProduct.setMaximum_qty(details.optString("maximum_quantity"));
            mStringCategoryId = details.optString("category_id");
            mStringProductType = details.optString("product_type");
            mStringDescription = details.optString("shortdescription");

            mArrayListImages.clear();
            // A missing product_image array is treated as empty.
            JSONArray images = details.optJSONArray("product_image");
            for (int i = 0; images != null && i < images.length(); i++) {
                mArrayListImages.add(images.getString(i));
            }
            // With no gallery, the main image becomes the only page unless it is empty too; e.g.
            // no product_image and image "a.jpg" gives one page.
            if (mArrayListImages.size() == 0 && !mStoreProduct.getImgUrl().equalsIgnoreCase("")) {
                mArrayListImages.add(mStoreProduct.getImgUrl());
            }
            // The pager reads mArrayListImages directly, so it must be told the list changed.
            mViewPagerImages.getAdapter().notifyDataSetChanged();

            mTextViewName.setText(mStoreProduct.getName());
            mTextViewSku.setText(mStoreProduct.getSku());
            // Selling price from FragmentProductListing.sellingPrice, scaled by 1.0 and formatted
            // with thousands grouping and two decimals.
            mTextViewPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, FragmentProductListing.sellingPrice(mStoreProduct),
                    1.0, "##,###,##0.00"));
            mTextViewOutOfStock.setText(mGetLanguage.getOutofstock());
            // The out-of-stock label shows only when stock_status is "0".
            mTextViewOutOfStock.setVisibility("0".equalsIgnoreCase(mStoreProduct.getStock_status()) ? View.VISIBLE : View.GONE);
            // Shown as "average (count)", e.g. "4.5 (12)".
            mTextViewRating.setText(details.optString("average_rating") + " (" + details.optString("total_reviews") + ")");
            // Rendered as HTML; Html passes the tags it does not handle itself to MyTagHandler.
            mTextViewDescription.setText(Html.fromHtml(mStringDescription, null, new MyTagHandler()));
        } catch (Exception e) {
            // A parse error part-way leaves whatever was bound before it in place.
            e.printStackTrace();
        }
    }

    void showReviews() {
        // Cleared first, so a reload such as the one from doWork does not add to the old rows.
        mLinearLayoutReviews.removeAllViews();
        if (isSuccess(mResponseReviews)) {
            // Each review becomes one inflated row with name, star rating, title and text.
            for (GetReviewVO review : (ArrayList<GetReviewVO>) mResponseReviews.getData()) {
                View row = mainActivity.getLayoutInflater().inflate(R.layout.row_review, mLinearLayoutReviews, false);
                ((TextView) row.findViewById(R.id.row_review_textview_name)).setText(review.getName());
                ((RatingBar) row.findViewById(R.id.row_review_ratingbar)).setRating(Float.parseFloat(review.getRating()));
                ((TextView) row.findViewById(R.id.row_review_textview_title)).setText(review.getReview_title());
                ((TextView) row.findViewById(R.id.row_review_textview_description)).setText(review.getReview_description());
                mLinearLayoutReviews.addView(row);
            }
            mTextViewNoReviews.setVisibility(View.GONE);
        } else {
            // On failure the server's message replaces the list, or the text is cleared when there
            // is no reply.
            mTextViewNoReviews.setText(mResponseReviews == null ? null : mResponseReviews.getMsg());
            mTextViewNoReviews.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each group of related products: its title, then its products as the home screen draws them.
     */
    void showRelated(ArrayList<StoreCategoryVO> groups) {
        // Cleared first, so a second reply does not add to the old groups.
        mLinearLayoutRelated.removeAllViews();
        for (StoreCategoryVO group : groups) {
            TextView title = (TextView) mainActivity.getLayoutInflater().inflate(R.layout.row_related_title, mLinearLayoutRelated, false);
            title.setText(group.getTitle());
            mLinearLayoutRelated.addView(title);
            View row = mainActivity.getLayoutInflater().inflate(R.layout.row_related_products, mLinearLayoutRelated, false);
            // The adapter is used only to build views. Each product view goes into a plain
            // LinearLayout, so all of a group's products are created at once, with no recycling.
            HorizontalListAdapter adapter = new HorizontalListAdapter(mainActivity, R.layout.row_product_horizontal,
                    group.getProductList(), false, "products_horizontal");
            LinearLayout items = row.findViewById(R.id.row_related_products_linear);
            for (int i = 0; i < adapter.getCount(); i++) {
                items.addView(adapter.getView(i, null, items));
            }
            mLinearLayoutRelated.addView(row);
        }
    }
}
