/*
 * Binds a list of StoreProduct items into the rows of a home-screen strip. The isBottomBanner flag
 * and the bannerType string given at construction pick the row layout and how it is bound. The
 * constructor reads screen metrics and several SharedPreferences settings once. Banner types then
 * load one image and send row taps through performClick, which opens a web view, product details
 * or a product listing on the MainActivity. The three product types end in a shared tail that
 * binds image, name, SKU, price and row tap. In products_vertical rows the add-to-cart button
 * restarts a loader whose AddCartData task stores the server reply in serverResponse, and the
 * loader callback then reads it.
 */
package com.fendano.Unknown.comman.utils.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.db.helpers.DBService;
import com.fendano.Unknown.comman.loaders.LoaderTaskAndroid;
import com.fendano.Unknown.comman.loaders.TaskExecutor;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.webservice.AddCartServiceNew;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.ClickGuard;
import com.fendano.Unknown.comman.utils.CommonHelper;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.allcommon.CommonClass;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.controllers.VideoPlayer;
import com.fendano.Unknown.views.FragmentCart;
import com.fendano.Unknown.views.FragmentProductDetails;
import com.fendano.Unknown.views.FragmentProductListing;
import com.fendano.Unknown.views.FragmentWebviewGeneral;
import com.fendano.Unknown.vos.ProductTagVO;
import com.fendano.Unknown.vos.ServerResponseVO;
import com.fendano.Unknown.vos.StoreProduct;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The adapter overrides getCount and getView and never asks ArrayAdapter to build a row. Its own
 * list field, and the settings read in the constructor, drive everything. It inherits
 * notifyDataSetChanged, which the add-to-cart handler calls to rebind the visible rows.
 */
public class HorizontalListAdapter extends ArrayAdapter<StoreProduct> {

    /**
     * The Activity passed to the constructor. The activity field holds the same object cast to
     * MainActivity, and the two are used interchangeably for resources, Glide and the player
     * builder.
     */
    Context context;
    /**
     * getView reassigns these holder fields to the holder of the row it is binding. They describe
     * the row of the latest call, not any particular row, and each branch reads only the one that
     * matches its bannerType.
     */
    Holder holder;
    HolderVertical holderVertical;
    HolderBottom holderBottom;
    HolderBanner holderBanner;
    HolderBannerlarge holderBannerLarge;
    HolderVideoPlay holderVideoPlay;
    HolderSplit holderSplit;
    HolderSplitVertical holderSplitVertical;
    /**
     * Reassigned on every video_banner bind. It is either a newly built player or the one taken
     * back from a recycled row's PlayerView. Elsewhere, only openVideoPlayer reads it.
     */
    SimpleExoPlayer player;
    /**
     * Holds at most one product at a time. The add-to-cart tap and the video mute tap both clear
     * it and then add one item. AddCartData sends whatever it holds when its task runs.
     */
    ArrayList<StoreProduct> cartProducts;
    /**
     * Inflated for every row type. The caller must therefore pass a layout that contains the view
     * ids looked up by the branch that matches bannerType, or findViewById returns null and the
     * later setters throw.
     */
    int layoutResId;
    /**
     * Public and returned by getCurrentPosition. Nothing in this class assigns it after it is
     * initialised to 0.
     */
    public int currPosition = 0;
    MainActivity activity;
    /**
     * Built once from the activity. It supplies the stored login data and language strings in the
     * constructor, and its isNetError and isOtherError flags are read when an add-to-cart request
     * finishes.
     */
    PostParseGet postParser;
    /**
     * The local cart store. It is read for the SKUs already in the cart on each products_vertical
     * bind, and written with the product and recounted after the server accepts an add.
     */
    DBService dbService;
    /**
     * Read once at construction. Price mode 3, the add-to-cart request and the loader callback
     * call getData().getUser() on it. Apart from the products_vertical visibility check, they do
     * so without null checks, so those paths need a logged-in user object.
     */
    GetLoginData loginData;
    CommonHelper commonHelper;
    /**
     * Localized strings used in rows and snackbars: the out-of-stock badge, the suffix after a
     * discount figure, and the no-internet and server-failure messages.
     */
    private GetLanguageData.GetLanguage mGetLanguage;
    /**
     * Shared by all rows. AddCartData writes it when its task runs, and the loader callback reads
     * it afterwards. Each new request overwrites the previous reply.
     */
    ServerResponseVO serverResponse;
    /**
     * Last total read from the database after a successful add. It is handed to
     * activity.updateCartCount for the badge.
     */
    int cartCount = 0;
    /**
     * Static, so every adapter instance shares these formatters and the two parse results below.
     * They are used only inside getView, which parses the API date string and reformats it with
     * monthYearFormat. monthYearFormat gives a short month name in the device's default locale
     * plus a four-digit year.
     */
    static SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyy-MM-dd");
    static SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM yyyy");
    /**
     * Scratch values overwritten on each date bind and read only right after being set. Their
     * static state carries no meaning between calls.
     */
    static Date parsedDate;
    static String expiryText = "";
    /**
     * Each setting defaults to "" when its preference is missing. bannerType comes from the
     * constructor argument and is compared case-insensitively in getView, so "Small" and "small"
     * pick the same branch.
     */
    String imageSize = "", bannerType = "", addButtonSetting = "", imageScale = "", wishlistPriceSetting = "", skuLabel = "", skuEnabled = "", currency = "";
    /**
     * Multiplier handed to Utility.getDecimalFormateForCheckout with every displayed price. It
     * stays 1.0 unless the constructor finds a stored rate.
     */
    double currencyRate = 1.0;
    /**
     * densityDpi is density times DENSITY_DEFAULT (160), truncated to int. A density of 2.75 gives
     * 440, which matches DENSITY_440, and 3.0 gives 480, which matches DENSITY_XXHIGH. Only those
     * two values trigger the fixed-size branches in getView.
     */
    DisplayMetrics displayMetrics;
    int densityDpi;
    /**
     * Pixel width of the default display, taken in the constructor. It sizes the banner layouts
     * and the video view, and is passed to the CommonClass height helpers.
     */
    int screenWidth;
    SharedPreferences addButtonPrefs, imageScalePrefs, imageSizePrefs, currencyRatePrefs, wishlistPricePrefs, skuPrefs, currencyPrefs;
    /**
     * isTablet comes from the R.bool.isTablet resource. isBottomBanner sends every row to the
     * Fresco bottom-banner path and overrides bannerType.
     */
    boolean isTablet, isBottomBanner;
    /**
     * DeviceWidth is the value CommonClass.DeviceWidth_DP returns for the activity. It is appended
     * to banner image URLs as the width query. HalfWidth and Divide4Width are integer divisions of
     * it: a DeviceWidth of 411 gives 205 and 102.
     */
    private int DeviceWidth, HalfWidth, Divide4Width;
    /**
     * Reassigned on each bind to the current item's tag list, which may be null. It is read only
     * within the same getView call.
     */
    ArrayList<ProductTagVO> productTags;
    /**
     * Marker placed in categorytype when a tapped banner carries a brand but no product or
     * category. performClick compares its brandID argument against this value, ignoring case.
     */
    private String mBrands = "Brand";




    /**
     * Reads every display value and preference once. Changes saved to those preferences later are
     * not seen by this adapter. activity must be a MainActivity, or the cast below throws
     * ClassCastException. The data list is kept by reference, so the inCart and mute flags set on
     * its elements are visible to the caller's list.
     */
    public HorizontalListAdapter(Activity activity, int layoutResourceId, ArrayList<StoreProduct> data, boolean isBottomBanner, String BannerType) {
        // The simple_list_item_1 layout given to ArrayAdapter is never inflated, because getView
        // never calls super. Rows come from layoutResId instead.
        super(activity, android.R.layout.simple_list_item_1, data);
        this.context = activity;
        // Every binding, the per-bind cart flag loop and getCount read this same list. Replacing
        // or resizing it outside the adapter changes what the next layout pass sees.
        this.storeProductList = data;
        this.isBottomBanner = isBottomBanner;
        this.bannerType = BannerType;
        cartProducts = new ArrayList<StoreProduct>();
        layoutResId = layoutResourceId;
        this.activity = (MainActivity) this.context;
        postParser = new PostParseGet(this.activity);
        dbService = new DBService();
        // Both calls load the stored login and language objects through the same parser, so they
        // reflect whatever was saved before this adapter was built.
        loginData = postParser.getUserDataObj(this.activity);
        commonHelper = new CommonHelper();
        mGetLanguage = postParser.getLangDataObj(this.activity);
        productTags = new ArrayList<>();
        displayMetrics = this.activity.getResources().getDisplayMetrics();
        densityDpi = (int) (displayMetrics.density * DisplayMetrics.DENSITY_DEFAULT);
        Utility.debugger("jvs densiity...." + densityDpi);
        // This local DisplayMetrics shadows the field. The field keeps the resource metrics used
        // for densityDpi, while screenWidth comes from the window's default display as filled
        // here.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        addButtonPrefs = this.activity.getSharedPreferences(Tags.TAG_SHARED_ADD_BUTTON, Context.MODE_PRIVATE);
        imageScalePrefs = this.activity.getSharedPreferences(Tags.TAG_SHARED_IMAGE_SCALE, Context.MODE_PRIVATE);
        imageSizePrefs = this.activity.getSharedPreferences(Tags.TAG_SHARED_IMAGE_SIZE, Context.MODE_PRIVATE);
        currencyRatePrefs = this.activity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", Context.MODE_PRIVATE);
        if(!currencyRatePrefs.getString("", "").equalsIgnoreCase("")) {
            currencyRate = Double.parseDouble(currencyRatePrefs.getString("", ""));
        }
        // The preference values below are read once each. "" stands for unset, and each branch in
        // getView treats "" as "leave the XML default" or as "hidden", depending on the setting.
        imageScale = imageScalePrefs.getString(Tags.TAG_SHARED_IMAGE_SCALE, "");
        addButtonSetting = addButtonPrefs.getString(Tags.TAG_SHARED_ADD_BUTTON, "");
        wishlistPricePrefs = this.activity.getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE", Context.MODE_PRIVATE);
        wishlistPriceSetting = wishlistPricePrefs.getString(Tags.TAG_WISHLIST_PRICE, "");
        // skuname is a label prepended to every shown SKU, and skuenabled must be "1" for SKUs to
        // show at all. With a label of "SKU: " and a SKU of "A12", the row reads "SKU: A12".
        skuPrefs = this.activity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Context.MODE_PRIVATE);
        skuLabel = skuPrefs.getString("skuname", "");
        skuEnabled = skuPrefs.getString("skuenabled", "");
        Utility.debugger("jvs mStringSkuName...." + skuLabel);
        Utility.debugger("jvs mStringSkuEnable...." + skuEnabled);
        currencyPrefs = this.activity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", Context.MODE_PRIVATE);
        currency = currencyPrefs.getString("", "");
        imageSize = imageSizePrefs.getString(Tags.TAG_SHARED_IMAGE_SIZE, "");
        // Picks the tablet or phone branch in the product sizing code. Both branches currently
        // load the same three dimensions.
        isTablet = this.activity.getResources().getBoolean(R.bool.isTablet);

        CommonClass cmn_cls = new CommonClass();
        // Computed once. HalfWidth is used for product images and split banners, and DeviceWidth
        // for full-width banners.
        DeviceWidth =  cmn_cls.DeviceWidth_DP(this.activity);
        HalfWidth = DeviceWidth / 2;
        Divide4Width = DeviceWidth / 4;

    }

    /**
     * Row holder for the bottom-banner path. It has a Fresco view instead of an ImageView, so that
     * path loads through an image pipeline controller instead of Glide.
     */
    private class HolderBottom {
        SimpleDraweeView bannerImage;

    }

    /**
     * Shared by the small, medium and medium_small branches. Only the small branch looks up
     * bannerLayout; in the other two it stays null.
     */
    private class HolderBanner {
        ImageView bannerImage;
        RelativeLayout bannerLayout;

    }

    /**
     * Holder for video_banner rows. It is filled once, at inflate.
     */
    private class HolderVideoPlay {
        ImageView muteButton;
        PlayerView playerView;
        RelativeLayout bannerLayout;

    }
    private class HolderVideoThumb {


    }

    /**
     * Used by the large, extra_large_banner and gif_banner branches, which differ only in banner
     * height and whether a width query is added to the URL.
     */
    private class HolderBannerlarge {
        ImageView bannerImage;
        RelativeLayout bannerLayout;

    }

    private class HolderBannerMultiple {


    }

    /**
     * Holder for "horizontal" banner rows, with the banner's two tag badges.
     */
    private class HolderSplit {

        ImageView bannerImage;
        TextView tag1Text, tag2Text;


    }

    /**
     * Holder for vertical banner rows. Both views are stretched to screen width on every bind.
     */
    private class HolderSplitVertical {

        ImageView bannerImage;
        RelativeLayout bannerLayout;


    }

    /**
     * Holder for singleproduct rows. It has no tag badges or add-to-cart button, so only stock,
     * SKU and price views are bound.
     */
    private class HolderVertical {
        ImageView productImage;
        TextView nameText, skuText, priceText, mainPriceText, strikePriceText, outOfStockText;

    }

    /**
     * One holder type for all three product layouts. addCartText and topLayout are looked up only
     * for products_vertical, and the two horizontal branches leave them null.
     */
    private class Holder {
        ImageView productImage;
        TextView nameText, skuText, priceText, mainPriceText, strikePriceText, addCartText, expiryDateText, tag1Text, tag2Text, outOfStockText;
        RelativeLayout topLayout, discountLayout, mainLayout;

    }
    /** Empties both tag badges, so a recycled row shows none of its previous item's tags. */
    private void clearTags(TextView tag1Text, TextView tag2Text) {
        tag1Text.setText("");
        // Removing the background drops the GradientDrawable left by a previous item's tag. The
        // outOfStockText view is not cleared here.
        tag1Text.setBackground(null);
        tag2Text.setText("");
        tag2Text.setBackground(null);
    }

    /**
     * Acts only when the global Tags flag is on. A null stockValue1 leaves the view untouched. "0"
     * shows it with the localized out-of-stock text on a red badge, and any other value hides it.
     * The radii array holds x/y pairs for top-left, top-right, bottom-right and bottom-left, so
     * {0,0,20,20,20,20,0,0} rounds only the two right corners, by 20 px.
     */
    private  void FunctionOutOfStock(TextView mTextView, String stockValue1){
        if(Tags.bln_OutOfStockDisplayToAllPage) {
            if(stockValue1 != null) {
                Log.v("log_tag", "Out Of Stock " + stockValue1);
                if (stockValue1.equalsIgnoreCase("0")) {

                    mTextView.setVisibility(View.VISIBLE);
                    mTextView.setText(mGetLanguage.getOutofstock());
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                    gradientDrawable.setColor(Color.RED);
                    mTextView.setBackground(gradientDrawable);
                } else {
                    mTextView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns a progressive source for uri, built from a default data source factory that uses the
     * given user-agent string. The inferred content type does not change which kind of source is
     * built.
     */
    private MediaSource buildMediaSource(Uri uri) {
        Util.inferContentType(uri);
        return new ProgressiveMediaSource.Factory(
                new DefaultDataSourceFactory(context, Util.getUserAgent(context, "yourApplicationName")))
                .createMediaSource(uri);
    }

    /**
     * Pauses, stops and rewinds the inline player before starting the full-screen VideoPlayer
     * activity, so the strip does not keep playing underneath. Only the player held in the field
     * is stopped, which is the one of the most recently bound video row. The URL
     * travels as the "VideoURL" extra.
     */
    private void openVideoPlayer(int position, String videoUrl, View v) {
        // position must still be a valid index into storeProductList when the tap happens, or get
        // throws IndexOutOfBoundsException before the player is touched.
        Log.v("log_tag", "Click " + storeProductList.get(position).getImgUrl());
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.seekTo(0);
        }
        Intent intent = new Intent(activity, VideoPlayer.class);
        intent.putExtra("VideoURL", videoUrl);
        activity.startActivity(intent);
    }

    @Override
    public int getCount() {
        return this.storeProductList.size();
    }
    /**
     * Assigned once in the constructor to the caller's list. Every click listener reads it by
     * position at click time, not at bind time.
     */
    private ArrayList<StoreProduct> storeProductList;


    /**
     * Returns the public currPosition field as last set. This class leaves it at 0.
     */
    public int getCurrentPosition() {
        return currPosition;
    }

    /**
     * Suppresses lint's ResourceAsColor check for this method, where colour values are set on text
     * views.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (isBottomBanner) {
            View row = convertView;
            if (row == null) {
                 // View.inflate is called with a null parent and the root is cast to
                 // RelativeLayout. The bottom-banner layout's root must therefore be a
                 // RelativeLayout, or this cast throws ClassCastException.
                 row = (RelativeLayout) View.inflate(context, layoutResId, null);
                holderBottom = new HolderBottom();

                holderBottom.bannerImage = row.findViewById(R.id.row_product_bottom_banner_imageview_main);


                row.setTag(holderBottom);
            } else {
                holderBottom = (HolderBottom) row.getTag();
            }
            // Any exception while building or attaching the request is only printed. The row is
            // still returned, showing whatever the recycled view held. Bottom rows get no click
            // listener.
            try {
                // Progressive rendering lets Fresco show a progressive JPEG in stages as bytes
                // arrive, instead of waiting for the whole file.
                ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(storeProductList.get(position).getImgUrl())).setProgressiveRenderingEnabled(true)
                        .build();

                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()

                        .setImageRequest(imageRequest)
                        .setOldController(holderBottom.bannerImage.getController()).build();


                holderBottom.bannerImage.setController(controller);


            } catch (Exception e) {
                e.printStackTrace();
            }
            return row;

        } else {
            View row;

            // Small banners are full-width. The layout gets screenWidth, and the image gets the
            // height CommonClass.HeightSmallBanner derives from screenWidth. Both are reset on
            // every bind, so a recycled row takes the current screen width.
            if (bannerType.equalsIgnoreCase("small")) {
                row = convertView;
                if (row == null) {
                    row = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    holderBanner = new HolderBanner();

                    holderBanner.bannerImage = row.findViewById(R.id.row_banner_imageview_main);
                    holderBanner.bannerLayout = row.findViewById(R.id.row_banner_main);

                    row.setTag(holderBanner);
                } else {
                    holderBanner = (HolderBanner) row.getTag();
                }
                  CommonClass cls = new CommonClass();
                   int Height = cls.HeightSmallBanner(screenWidth);
                    // Fresh LayoutParams replace whatever the XML gave bannerLayout, so any
                    // margins or rules set there are dropped. Only width and wrap-content height
                    // remain.
                    RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holderBanner.bannerLayout.setLayoutParams(mLayoutParams);
                    holderBanner.bannerLayout.requestLayout();
                    holderBanner.bannerImage.getLayoutParams().height = Height;
                    holderBanner.bannerImage.requestLayout();
                // imageScale "0" means FIT_CENTER here and any other non-empty value CENTER_CROP.
                // An empty setting leaves the scale type already on the view. The horizontal and
                // vertical branches map the same setting to CENTER_INSIDE and FIT_CENTER instead.
                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        holderBanner.bannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    } else {
                        holderBanner.bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    }
                }
                // getImgUrl must be non-null, because equalsIgnoreCase is called on it. A
                // non-empty URL is requested with "?width=" plus DeviceWidth, e.g. "?width=411".
                // An empty one loads the placeholder drawable as the image itself.
                if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    try {
                        RequestBuilder<Drawable> thumbnailRequest = Glide.with(activity)
                                .load(storeProductList.get(position).getImgUrl() + "?width=" + DeviceWidth)
                                .placeholder(R.drawable.bg_placeholder);

                        thumbnailRequest
                                .into(holderBanner.bannerImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Glide.with(activity).load(R.drawable.bg_placeholder).into(holderBanner.bannerImage);
                }

                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String categoryId = "";
                        String categorytype = "";
                        // Resolves what the tap opens. By default the item's categoryId is passed.
                        // Only when both product id and category id are empty and the brand id is
                        // not is the brand id passed as the category, with the "Brand" marker.
                        // Example: ids "", "", "12" give performClick(..., "", "12", sku,
                        // "Brand"), which opens the brand listing.
                        if (storeProductList.get(position).getProduct_id().equalsIgnoreCase("") && storeProductList.get(position).getCategoryId().equalsIgnoreCase("")) {
                            // Unlike the shared product tail, this branch calls equalsIgnoreCase
                            // on getBrandID without a null check. A null brand id on an item with
                            // empty product and category ids makes the tap throw
                            // NullPointerException.
                            if (storeProductList.get(position).getBrandID().equalsIgnoreCase("")) {
                                categoryId = storeProductList.get(position).getCategoryId();
                            } else {
                                categoryId = storeProductList.get(position).getBrandID();
                                categorytype = mBrands;
                            }
                        } else {
                            categoryId = storeProductList.get(position).getCategoryId();
                        }
                        performClick(position,storeProductList.get(position).getExternalURL(),storeProductList.get(position).getProduct_id(),categoryId,storeProductList.get(position).getSku(),categorytype);
                    }
                });
                // ClickGuard.guard is called on the row after its listener is set, on every bind.
                // Each clickable view in this adapter follows that same order.
                ClickGuard.guard(row);

                return row;
            } else if (bannerType.equalsIgnoreCase("video_banner")) {
                // A one-element array, so that the surface tap lambda, which may only capture
                // effectively final locals, can read a URL assigned later in this call.
                final String[] mStringVideoUrl = {""};
                row = convertView;

                // The views, size and player of a video row are set up when the row is inflated.
                // Its source, volume, mute tag and both listeners are set on every bind, so a
                // recycled row plays and links to the video of its new position.
                if (row == null) {
                    row = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    holderVideoPlay = new HolderVideoPlay();

                    holderVideoPlay.playerView = row.findViewById(R.id.player_view);
                    holderVideoPlay.bannerLayout = row.findViewById(R.id.row_banner_main);
                    holderVideoPlay.muteButton = row.findViewById(R.id.row_video_mute);
                    row.setTag(holderVideoPlay);

                    Log.v("log_tag", "Size " + storeProductList.size());
                    // Height comes from the _170sdp dimension and width from screenWidth. These
                    // are set only when the row is inflated, so a recycled video row keeps its
                    // first size.
                    holderVideoPlay.playerView.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen._170sdp);
                    holderVideoPlay.playerView.getLayoutParams().width = screenWidth;
                    holderVideoPlay.playerView.requestLayout();

                    // One SimpleExoPlayer per inflated video row, on the row's view from the start,
                    // so that the owner of the rows can release it there. A recycled row keeps
                    // its own player and drops the previous video. The player field keeps the one
                    // bound last.
                    player = new SimpleExoPlayer.Builder(context).build();
                    holderVideoPlay.playerView.setPlayer(player);
                } else {
                    holderVideoPlay = (HolderVideoPlay) row.getTag();
                    player = (SimpleExoPlayer) holderVideoPlay.playerView.getPlayer();
                    player.clearMediaItems();
                }
                    // With an empty URL, no source is prepared, so the player holds no media after
                    // clearMediaItems. The captured URL stays "", which the surface tap still
                    // forwards.
                    if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                        try {

                            String videoUrl = storeProductList.get(position).getImgUrl();
                            mStringVideoUrl[0] = videoUrl;
                            // The mute button's tag is the list element itself. The mute handler
                            // flips the flag on the element through it.
                            holderVideoPlay.muteButton.setTag(storeProductList.get(position));
                            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "simpleExoPlayer"));
                            // ProgressiveMediaSource plays progressive container files such as MP4,
                            // not adaptive streaming manifests.
                            MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).
                                    createMediaSource(Uri.parse(videoUrl));
                            // Playback starts as soon as the player is ready, at volume 0, and
                            // repeat mode ONE loops the single video. Each bound video therefore
                            // starts silent unless the global URL check below raises its volume.
                            player.prepare(videoSource);
                            player.setPlayWhenReady(true);
                            player.setVolume(0f);
                            player.setRepeatMode(Player.REPEAT_MODE_ONE);
                            Log.v("log_tag", "Video Data " + videoUrl);
                            // getMute_CheckValue must be non-null. A "0" sets the volume to zero
                            // again and shows the mute icon. Any exception from building the
                            // source or these calls is only printed, leaving the row without a
                            // playing source.
                            if (storeProductList.get(position).getMute_CheckValue().equalsIgnoreCase("0")) {
                                Log.v("log_tag", "Video Data Mute");
                                player.setVolume(0);
                                holderVideoPlay.muteButton.setBackgroundResource(R.drawable.mute);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // With the controller disabled and not auto-shown, no playback controls
                    // appear. Taps reach the surface listener set below.
                    holderVideoPlay.playerView.setControllerAutoShow(false);
                    holderVideoPlay.playerView.setUseController(false);

                    // Tags.str_Click_VideoURL is a global holding the URL of the video last
                    // unmuted. A row bound to that same URL starts unmuted, with the unmute
                    // icon.
                    if (Tags.str_Click_VideoURL.equalsIgnoreCase(storeProductList.get(position).getImgUrl())) {
                        holderVideoPlay.muteButton.setBackgroundResource(R.drawable.unmute);
                        player.setVolume(10.0f);
                    }

                    // Tapping the video itself, rather than the mute button, opens the full-screen
                    // player with the URL captured at bind. With an empty URL, the array still
                    // holds "".
                    holderVideoPlay.playerView.getVideoSurfaceView().setOnClickListener(view -> {
                        openVideoPlayer(position, mStringVideoUrl[0], view);
                    });

                    // Toggles the item's Mute_CheckValue between "0" and "1", remembers an unmuted
                    // URL in the global and sends the "VideoView" broadcast. The player's volume is
                    // not changed in this handler; FragmentHomeNewTheme's receiver rebuilds the
                    // rows, and the new row takes its volume from the global. The product also
                    // replaces the contents of cartProducts.
                    holderVideoPlay.muteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.v("log_tag", "Video Click " + storeProductList.get(position).getImgUrl());
                            // The tag is the list element itself, set at bind, so the flag
                            // change is also visible through storeProductList.
                            StoreProduct productObj = (StoreProduct) v.getTag();
                            if (storeProductList.get(position).getMute_CheckValue().equalsIgnoreCase("0")) {
                                productObj.setMute_CheckValue("1");
                                holderVideoPlay.muteButton.setBackgroundResource(R.drawable.unmute);
                            } else {
                                productObj.setMute_CheckValue("0");
                                holderVideoPlay.muteButton.setBackgroundResource(R.drawable.mute);
                            }
                            productObj.setImgUrl(storeProductList.get(position).getImgUrl());
                            cartProducts.clear();
                            cartProducts.add(productObj);
                            Log.v("log_tag", "Video Mute " + storeProductList.get(position).getMute_CheckValue());
                            // Only an unmuted video is remembered, so a rebuilt row comes back
                            // muted after the next tap.
                            Tags.str_Click_VideoURL = productObj.getMute_CheckValue().equalsIgnoreCase("1") ? storeProductList.get(position).getImgUrl() : "";
                            Intent intent = new Intent();
                            intent.setAction("VideoView");
                            activity.sendBroadcast(intent);

                        }
                    });
                    ClickGuard.guard(holderVideoPlay.muteButton);


                return row;
            } else if (bannerType.equalsIgnoreCase("large") || bannerType.equalsIgnoreCase("extra_large_banner") || bannerType.equalsIgnoreCase("gif_banner")) {
                row = convertView;
                if (row == null) {
                    row = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    holderBannerLarge = new HolderBannerlarge();

                    holderBannerLarge.bannerImage = row.findViewById(R.id.row_banner_imageview_main);
                    holderBannerLarge.bannerLayout = row.findViewById(R.id.row_banner_main);


                    row.setTag(holderBannerLarge);
                } else {
                    holderBannerLarge = (HolderBannerlarge) row.getTag();
                }
                CommonClass cls = new CommonClass();
                int Height = (bannerType.equalsIgnoreCase("extra_large_banner")) ? cls.HeightExtraLargeBanner(screenWidth) : cls.HeightLargeBanner(screenWidth);
                    RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holderBannerLarge.bannerLayout.setLayoutParams(mLayoutParams);
                    holderBannerLarge.bannerLayout.requestLayout();
                    holderBannerLarge.bannerImage.getLayoutParams().height = Height;
                    holderBannerLarge.bannerImage.getLayoutParams().width = screenWidth;
                    holderBannerLarge.bannerImage.requestLayout();

                Utility.debugger("jvs mStringScaleType in adapter..." + imageScale);
                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        holderBannerLarge.bannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        holderBannerLarge.bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    try {
                        RequestBuilder<Drawable> thumbnailRequest;
                        RequestBuilder<Drawable> thumbnailRequest1;
                        // gif_banner requests the URL unchanged, with no width query.
                        // extra_large_banner and large both append "?width=" plus DeviceWidth, and
                        // apart from the log line, their requests are the same.
                        if (bannerType.equalsIgnoreCase("extra_large_banner")) {

                             thumbnailRequest1 = Glide.with(activity)
                                    .load(storeProductList.get(position).getImgUrl() + "?width=" + DeviceWidth)
                                    .placeholder(R.drawable.bg_placeholder);

                            thumbnailRequest1
                                    .into(holderBannerLarge.bannerImage);
                        } else if (bannerType.equalsIgnoreCase("gif_banner")) {
                            thumbnailRequest1 = Glide.with(activity)
                                    .load(storeProductList.get(position).getImgUrl())
                                    .placeholder(R.drawable.bg_placeholder);

                            thumbnailRequest1
                                    .into(holderBannerLarge.bannerImage);
                        } else {
                            Log.v("log_tag", "Large Banner " + storeProductList.get(position).getImgUrl() + "?width=" + DeviceWidth);
                             thumbnailRequest = Glide.with(activity)
                                    .load(storeProductList.get(position).getImgUrl() + "?width=" + DeviceWidth)
                                    .placeholder(R.drawable.bg_placeholder);

                            thumbnailRequest
                                    .into(holderBannerLarge.bannerImage);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Glide.with(activity).load(R.drawable.bg_placeholder).into(holderBannerLarge.bannerImage);
                }

                // Same target resolution as the small banner. An empty brand id means the category
                // id is passed, and otherwise the brand id and the "Brand" marker are.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String categoryId = "";
                        String categorytype = "";
                        if (storeProductList.get(position).getProduct_id().equalsIgnoreCase("") && storeProductList.get(position).getCategoryId().equalsIgnoreCase("")) {
                            if (storeProductList.get(position).getBrandID().equalsIgnoreCase("")) {
                                categoryId = storeProductList.get(position).getCategoryId();
                            } else {
                                categoryId = storeProductList.get(position).getBrandID();
                                categorytype = mBrands;
                            }
                        } else {
                            categoryId = storeProductList.get(position).getCategoryId();
                        }

                        performClick(position,storeProductList.get(position).getExternalURL(),storeProductList.get(position).getProduct_id(),categoryId,storeProductList.get(position).getSku(),categorytype);
                    }
                });
                ClickGuard.guard(row);
                return row;

            } else if (bannerType.equalsIgnoreCase("medium")) {
                if (convertView == null) {
                    row = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    holderBanner = new HolderBanner();

                    holderBanner.bannerImage = row.findViewById(R.id.row_banner_imageview_main);
                    row.setTag(holderBanner);
                } else {
                    row = convertView;
                    holderBanner = (HolderBanner) convertView.getTag();
                }
                // DENSITY_440 is 440 dpi, e.g. a display density of 2.75. The image is set to the
                // padding_160 height by padding_370 width.
                if (densityDpi == DisplayMetrics.DENSITY_440) {
                    holderBanner.bannerImage.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.padding_160);
                    holderBanner.bannerImage.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.padding_370);
                    holderBanner.bannerImage.requestLayout();
                }
                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        holderBanner.bannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        holderBanner.bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
                if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    try {
                        // This branch loads the raw URL with neither a width query nor a
                        // placeholder. Until the image arrives, the view shows what it held
                        // before.
                        Glide.with(activity)
                                .load(storeProductList.get(position).getImgUrl())

                                .into(holderBanner.bannerImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Glide.with(activity).load(R.drawable.bg_placeholder).into(holderBanner.bannerImage);
                }

                // Same target resolution as the small banner, including the unguarded getBrandID
                // call.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String categoryId = "";
                        String categorytype = "";
                        if (storeProductList.get(position).getProduct_id().equalsIgnoreCase("") && storeProductList.get(position).getCategoryId().equalsIgnoreCase("")) {
                            if (storeProductList.get(position).getBrandID().equalsIgnoreCase("")) {
                                categoryId = storeProductList.get(position).getCategoryId();
                            } else {
                                categoryId = storeProductList.get(position).getBrandID();
                                categorytype = mBrands;
                            }
                        } else {
                            categoryId = storeProductList.get(position).getCategoryId();
                        }


                        performClick(position,storeProductList.get(position).getExternalURL(),storeProductList.get(position).getProduct_id(),categoryId,storeProductList.get(position).getSku(),categorytype);
                    }
                });
                ClickGuard.guard(row);

                return row;

            } else if (bannerType.equalsIgnoreCase("medium_small")) {
                if (convertView == null) {
                    row = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    holderBanner = new HolderBanner();

                    holderBanner.bannerImage = row.findViewById(R.id.row_banner_imageview_main);
                    row.setTag(holderBanner);
                } else {
                    row = convertView;
                    holderBanner = (HolderBanner) convertView.getTag();
                }

                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        holderBanner.bannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        holderBanner.bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
                if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    try {
                        RequestBuilder<Drawable> thumbnailRequest = Glide.with(activity)
                                .load(storeProductList.get(position).getImgUrl() + "?width=" + HalfWidth)
                                .placeholder(R.drawable.bg_placeholder);

                        thumbnailRequest
                                .into(holderBanner.bannerImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Glide.with(activity).load(R.drawable.bg_placeholder).into(holderBanner.bannerImage);
                }

              int mLayoutwidth =   (int)  context.getResources().getDimension(R.dimen.padding_140);
              int mLayoutheight = (int)  context.getResources().getDimension(R.dimen.padding_85);
              // Building new params each bind discards any margins or rules from the layout file.
              // Only the size and CENTER_HORIZONTAL rule set here take effect.
              RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mLayoutwidth,mLayoutheight);
              params.addRule(RelativeLayout.CENTER_HORIZONTAL);
              holderBanner.bannerImage.setLayoutParams(params);


                // Same target resolution as the small banner.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String categoryId = "";
                        String categorytype = "";
                        if (storeProductList.get(position).getProduct_id().equalsIgnoreCase("") && storeProductList.get(position).getCategoryId().equalsIgnoreCase("")) {
                            if (storeProductList.get(position).getBrandID().equalsIgnoreCase("")) {
                                categoryId = storeProductList.get(position).getCategoryId();
                            } else {
                                categoryId = storeProductList.get(position).getBrandID();
                                categorytype = mBrands;
                            }
                        } else {
                            categoryId = storeProductList.get(position).getCategoryId();
                        }

                        performClick(position,storeProductList.get(position).getExternalURL(),storeProductList.get(position).getProduct_id(),categoryId,storeProductList.get(position).getSku(),categorytype);
                    }
                });

                ClickGuard.guard(row);
                return row;

            } else if (bannerType.equalsIgnoreCase("horizontal")) {
                if (convertView == null) {

                    row = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    holderSplit = new HolderSplit();


                    holderSplit.bannerImage = row.findViewById(R.id.row_banner_imageview_one); // inner image
                    holderSplit.tag1Text = row.findViewById(R.id.row_product_grid_textview_tag1);
                    holderSplit.tag2Text = row.findViewById(R.id.row_product_grid_textview_tag2);

                    row.setTag(holderSplit);


                } else {
                    row = convertView;
                    holderSplit = (HolderSplit) convertView.getTag();
                }

                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        holderSplit.bannerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } else {
                        holderSplit.bannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }

                // The tags are read from the current item, and both badges are emptied first. A
                // row recycled from an item with two tags then shows nothing in a slot the new
                // item lacks.
                productTags = storeProductList.get(position).getProductTagVOS();
                clearTags(holderSplit.tag1Text, holderSplit.tag2Text);
                /*--------------------------Set Parameters to Tag 1 and Tag 2  -----------------------*/

                if (productTags != null) {
                    // Only the first tag fills tag1 and only the second fills tag2. Later tags are
                    // looped over but ignored. A null or empty colour code gives a gray badge with
                    // the right corners rounded.
                    for (int i = 0; i < productTags.size(); i++) {
                        if(i == 0){
                             holderSplit.tag1Text.setText(productTags.get(i).getTitle());
                            if((productTags.get(i).getColor_code() != null) && !productTags.get(i).getColor_code().equalsIgnoreCase("")){
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and
                                // a few colour names. Any other string throws
                                // IllegalArgumentException, which nothing in getView catches.
                                gradientDrawable.setColor(Color.parseColor(productTags.get(i).getColor_code()));
                                gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                                holderSplit.tag1Text.setBackground(gradientDrawable);
                            }else{
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                                gradientDrawable.setCornerRadii(new float[]{0,0,20,20,20,20,0,0});
                                gradientDrawable.setColor(Color.GRAY);
                                holderSplit.tag1Text.setBackground(gradientDrawable);
                            }


                        }
                        if(i == 1){
                            holderSplit.tag2Text.setText(productTags.get(i).getTitle());

                            if((productTags.get(i).getColor_code() != null) && !productTags.get(i).getColor_code().equalsIgnoreCase("")){
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setColor(Color.parseColor(productTags.get(i).getColor_code()));
                                gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                                holderSplit.tag2Text.setBackground(gradientDrawable);
                            }else{
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setColor(Color.GRAY);
                                gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                                holderSplit.tag2Text.setBackground(gradientDrawable);
                            }

                        }

                    }
                }


                // Split banners are half-width, so the request asks for HalfWidth, e.g.
                // "?width=205" for a DeviceWidth of 411.
                if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    try {
                        RequestBuilder<Drawable> thumbnailRequest = Glide.with(activity)
                                .load(storeProductList.get(position).getImgUrl() + "?width=" + HalfWidth)
                                .placeholder(R.drawable.bg_placeholder);

                        thumbnailRequest
                                .into(holderSplit.bannerImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Glide.with(activity).load(R.drawable.bg_placeholder).into(holderSplit.bannerImage);

                }


                // Same target resolution as the small banner.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String categoryId = "";
                        String categorytype = "";
                        if (storeProductList.get(position).getProduct_id().equalsIgnoreCase("") && storeProductList.get(position).getCategoryId().equalsIgnoreCase("")) {
                            if (storeProductList.get(position).getBrandID().equalsIgnoreCase("")) {
                                categoryId = storeProductList.get(position).getCategoryId();
                            } else {
                                categoryId = storeProductList.get(position).getBrandID();
                                categorytype = mBrands;
                            }
                        } else {
                            categoryId = storeProductList.get(position).getCategoryId();
                        }

                        performClick(position,storeProductList.get(position).getExternalURL(),storeProductList.get(position).getProduct_id(),categoryId,storeProductList.get(position).getSku(),categorytype);
                    }
                });
                ClickGuard.guard(row);
                return row;
            } else if (bannerType.equalsIgnoreCase("vertical")) {
                if (convertView == null) {

                    row = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    holderSplitVertical = new HolderSplitVertical();


                    holderSplitVertical.bannerImage = row.findViewById(R.id.row_vertical_banner_imageview_one); // inner image
                    holderSplitVertical.bannerLayout = row.findViewById(R.id.row_banner_main);

                    row.setTag(holderSplitVertical);


                } else {
                    row = convertView;
                    holderSplitVertical = (HolderSplitVertical) convertView.getTag();
                }

                RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                holderSplitVertical.bannerLayout.setLayoutParams(mLayoutParams);
                holderSplitVertical.bannerLayout.requestLayout();
                holderSplitVertical.bannerImage.getLayoutParams().width = screenWidth;
                holderSplitVertical.bannerImage.requestLayout();

                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        holderSplitVertical.bannerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } else {
                        holderSplitVertical.bannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }

                if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    try {
                        RequestBuilder<Drawable> thumbnailRequest = Glide.with(activity)
                                .load(storeProductList.get(position).getImgUrl() + "?width=" + DeviceWidth)
                                .placeholder(R.drawable.bg_placeholder);

                        thumbnailRequest
                                .into(holderSplitVertical.bannerImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Glide.with(activity).load(R.drawable.bg_placeholder).into(holderSplitVertical.bannerImage);

                }

                // Same target resolution as the small banner.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String categoryId = "";
                        String categorytype = "";
                        if (storeProductList.get(position).getProduct_id().equalsIgnoreCase("") && storeProductList.get(position).getCategoryId().equalsIgnoreCase("")) {
                            if (storeProductList.get(position).getBrandID().equalsIgnoreCase("")) {
                                categoryId = storeProductList.get(position).getCategoryId();
                            } else {
                                categoryId = storeProductList.get(position).getBrandID();
                                categorytype = mBrands;
                            }
                        } else {
                            categoryId = storeProductList.get(position).getCategoryId();
                        }


                        performClick(position,storeProductList.get(position).getExternalURL(),storeProductList.get(position).getProduct_id(),categoryId,storeProductList.get(position).getSku(),categorytype);
                    }
                });
                ClickGuard.guard(row);
                return row;
            } else if (bannerType.equalsIgnoreCase("singleproduct")) {
                if (convertView == null) {
                    row = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    holderVertical = new HolderVertical();

                    holderVertical.productImage = row.findViewById(R.id.row_product_imageview_main);
                    holderVertical.skuText = row.findViewById(R.id.row_product_textview_sku);
                    holderVertical.nameText = row.findViewById(R.id.row_product_textview_name);
                    holderVertical.priceText = row.findViewById(R.id.row_product_textview_item_price);
                    holderVertical.mainPriceText = row.findViewById(R.id.row_product_textview_item_price_main);
                    holderVertical.strikePriceText = row.findViewById(R.id.row_product_textview_item_main);
                    holderVertical.outOfStockText = row.findViewById(R.id.row_product_grid_textview_outofstock);




                    row.setTag(holderVertical);
                } else {
                    row = convertView;

                    holderVertical = (HolderVertical) convertView.getTag();
                }


                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        holderVertical.productImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        holderVertical.productImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
                // imageSize "1" hides the product name. Any other value, or an empty setting,
                // shows it. The name text is still set below either way.
                if (imageSize != null && !imageSize.equalsIgnoreCase("")) {
                    if (imageSize.equalsIgnoreCase("1")) {
                        holderVertical.nameText.setVisibility(View.GONE);
                    } else {
                        holderVertical.nameText.setVisibility(View.VISIBLE);
                    }
                } else {
                    holderVertical.nameText.setVisibility(View.VISIBLE);
                }


                if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    try {
                        RequestBuilder<Drawable> thumbnailRequest = Glide.with(activity)
                                .load(storeProductList.get(position).getImgUrl() + "?width=" + DeviceWidth)
                                .placeholder(R.drawable.bg_placeholder);

                        thumbnailRequest
                                .into(holderVertical.productImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Glide.with(activity).load(R.drawable.bg_placeholder).into(holderVertical.productImage);
                }
                holderVertical.nameText.setText(storeProductList.get(position).getName());
                // getCustomAttributeStock feeds the out-of-stock badge. Its effect depends on the
                // global Tags flag and on the value not being null.
                FunctionOutOfStock(holderVertical.outOfStockText,storeProductList.get(position).getCustomAttributeStock());
                // A SKU shows only when skuEnabled is "1" and the item's SKU is not null, "" or
                // the text "null". It is shown as skuLabel followed by the SKU.
                if (skuEnabled != null) {
                    if (!skuEnabled.equalsIgnoreCase("")) {
                        if (skuEnabled.equalsIgnoreCase("1")) {
                            if (storeProductList.get(position).getSku() != null) {
                                if (storeProductList.get(position).getSku().equalsIgnoreCase("") || storeProductList.get(position).getSku().equalsIgnoreCase("null")) {
                                    holderVertical.skuText.setVisibility(View.GONE);
                                } else {
                                    holderVertical.skuText.setVisibility(View.VISIBLE);
                                    holderVertical.skuText.setText(skuLabel + storeProductList.get(position).getSku());
                                }
                            } else {
                                holderVertical.skuText.setVisibility(View.GONE);
                            }
                        } else {
                            holderVertical.skuText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holderVertical.skuText.setVisibility(View.GONE);
                }

                // wishlistPriceSetting selects the price display mode. "1" always shows prices,
                // "3" hides them for a user whose is_active is "2", and "4" shows the discount
                // figure and price. Any other value hides all three price views.
                if (wishlistPriceSetting.equalsIgnoreCase("1")) {
                    if(storeProductList.get(position).getDiscount()!= null){
                        // A discount of "" or "0" means no sale. Only the base price is shown in
                        // mainPriceText, prefixed with Tags.PRICE_MRP when ShowWSPMSPPrice is set.
                        // A null discount sets nothing in this mode.
                        if(storeProductList.get(position).getDiscount().equalsIgnoreCase("") || storeProductList.get(position).getDiscount().equalsIgnoreCase("0")){
                            if (Tags.ShowWSPMSPPrice) {
                                holderVertical.mainPriceText.setText(Tags.PRICE_MRP + Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                holderVertical.priceText.setVisibility(View.GONE);
                                holderVertical.strikePriceText.setVisibility(View.GONE);
                            } else {
                                holderVertical.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                holderVertical.priceText.setVisibility(View.GONE);
                                holderVertical.strikePriceText.setVisibility(View.GONE);
                            }

                        }else {
                            // A discount with a special price shows the special price in
                            // mainPriceText and the struck-through base price. The discount text
                            // uses Double.valueOf, so "15" is shown as "15.0" followed by the
                            // localized off suffix.
                            if(storeProductList.get(position).getSpecialprice() != null && !storeProductList.get(position).getSpecialprice().equalsIgnoreCase("")){


                                if(Tags.ShowRedDiscountPrice){
                                    holderVertical.priceText.setVisibility(View.VISIBLE);
                                }else{
                                    holderVertical.priceText.setVisibility(View.GONE);
                                }
                                holderVertical.strikePriceText.setVisibility(View.VISIBLE);
                                holderVertical.priceText.setText(Double.valueOf(storeProductList.get(position).getDiscount()) + mGetLanguage.getStroff());
                                if (Tags.ShowWSPMSPPrice) {
                                    holderVertical.mainPriceText.setText(Tags.PRICE_MRP + Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                } else {
                                    // Double.parseDouble throws NumberFormatException for a
                                    // special price that is not a number. Nothing here catches it.
                                    holderVertical.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, Double.parseDouble(storeProductList.get(position).getSpecialprice()), currencyRate, "##,###,##0.##"));
                                    holderVertical.strikePriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                    holderVertical.strikePriceText.setPaintFlags(holderVertical.strikePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                }

                            }else{
                                holderVertical.priceText.setVisibility(View.GONE);
                                holderVertical.strikePriceText.setVisibility(View.GONE);
                                if (Tags.ShowWSPMSPPrice) {
                                    holderVertical.mainPriceText.setText(Tags.PRICE_MRP + Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                } else {
                                    holderVertical.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                }
                            }



                        }
                    }
                } else if (wishlistPriceSetting.equalsIgnoreCase("3")) {
                    // Mode 3 reads loginData.getData().getUser() with no null checks. An is_active
                    // of "2" hides all three price views, and any other value falls through to the
                    // same discount rules as mode 1.
                    if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                        holderVertical.priceText.setVisibility(View.GONE);
                        holderVertical.mainPriceText.setVisibility(View.GONE);
                        holderVertical.strikePriceText.setVisibility(View.GONE);
                    } else {
                        if(storeProductList.get(position).getDiscount()!= null){
                            if(storeProductList.get(position).getDiscount().equalsIgnoreCase("") || storeProductList.get(position).getDiscount().equalsIgnoreCase("0")){

                                    if (Tags.ShowWSPMSPPrice) {
                                        holderVertical.mainPriceText.setText(Tags.PRICE_MRP + Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                        holderVertical.priceText.setVisibility(View.GONE);
                                        holderVertical.strikePriceText.setVisibility(View.GONE);
                                    } else {
                                        holderVertical.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                        holderVertical.priceText.setVisibility(View.GONE);
                                        holderVertical.strikePriceText.setVisibility(View.GONE);
                                    }
                                holderVertical.priceText.setVisibility(View.GONE);
                                holderVertical.strikePriceText.setVisibility(View.GONE);

                            }else {
                                if(storeProductList.get(position).getSpecialprice() != null && !storeProductList.get(position).getSpecialprice().equalsIgnoreCase("")){
                                    if(Tags.ShowRedDiscountPrice){
                                        holderVertical.priceText.setVisibility(View.VISIBLE);
                                    }else{
                                        holderVertical.priceText.setVisibility(View.GONE);
                                    }
                                    holderVertical.strikePriceText.setVisibility(View.VISIBLE);
                                    holderVertical.priceText.setText(Double.valueOf(storeProductList.get(position).getDiscount()) + mGetLanguage.getStroff());
                                    if (Tags.ShowWSPMSPPrice) {
                                        holderVertical.mainPriceText.setText(Tags.PRICE_MRP + Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                    } else {
                                        holderVertical.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, Double.parseDouble(storeProductList.get(position).getSpecialprice()), currencyRate, "##,###,##0.##"));
                                        holderVertical.strikePriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                        holderVertical.strikePriceText.setPaintFlags(holderVertical.strikePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    }
                                    // These lines run after the if/else above. The struck-through
                                    // base price is therefore also written when ShowWSPMSPPrice is
                                    // set, unlike in mode 1.
                                    holderVertical.strikePriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                    holderVertical.strikePriceText.setPaintFlags(holderVertical.strikePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                }else{
                                    holderVertical.priceText.setVisibility(View.GONE);
                                    holderVertical.strikePriceText.setVisibility(View.GONE);
                                    if (Tags.ShowWSPMSPPrice) {
                                        holderVertical.mainPriceText.setText(Tags.PRICE_MRP + Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                    } else {
                                        holderVertical.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                    }
                                }

                            }
                        }



                    }
                } else if (wishlistPriceSetting.equalsIgnoreCase("4")) {
                    // Mode 4 formats the discount with "##.##", e.g. "15.50" becomes "15.5" and
                    // "20" becomes "20". priceText is shown only when ShowRedDiscountPrice is set.
                    if(storeProductList.get(position).getDiscount()!= null){
                        if(!storeProductList.get(position).getDiscount().equalsIgnoreCase("")) {

                            if(Tags.ShowRedDiscountPrice){
                                holderVertical.priceText.setVisibility(View.VISIBLE);
                            }else{
                                holderVertical.priceText.setVisibility(View.GONE);
                            }
                            DecimalFormat df = new DecimalFormat("##.##");
                            holderVertical.priceText.setText(df.format(Double.valueOf(storeProductList.get(position).getDiscount())) + mGetLanguage.getStroff());
                        }
                    }

                    // In mode 4, the base price is shown whatever the discount, with the MRP
                    // prefix when ShowWSPMSPPrice is set. The strike view is made visible, but its
                    // text is not set here.
                    if (Tags.ShowWSPMSPPrice) {
                        holderVertical.mainPriceText.setVisibility(View.VISIBLE);
                        holderVertical.mainPriceText.setText(Tags.PRICE_MRP + Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                        holderVertical.strikePriceText.setVisibility(View.VISIBLE);
                    } else {
                        holderVertical.mainPriceText.setVisibility(View.VISIBLE);
                        holderVertical.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                        holderVertical.strikePriceText.setVisibility(View.VISIBLE);
                    }
                } else {
                    holderVertical.priceText.setVisibility(View.GONE);
                    holderVertical.mainPriceText.setVisibility(View.GONE);
                    holderVertical.strikePriceText.setVisibility(View.GONE);
                }
                // Same target resolution as the small banner.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String categoryId = "";
                        String categorytype = "";
                        if (storeProductList.get(position).getProduct_id().equalsIgnoreCase("") && storeProductList.get(position).getCategoryId().equalsIgnoreCase("")) {
                            if (storeProductList.get(position).getBrandID().equalsIgnoreCase("")) {
                                categoryId = storeProductList.get(position).getCategoryId();
                            } else {
                                categoryId = storeProductList.get(position).getBrandID();
                                categorytype = mBrands;
                            }
                        } else {
                            categoryId = storeProductList.get(position).getCategoryId();
                        }


                        performClick(position,storeProductList.get(position).getExternalURL(),storeProductList.get(position).getProduct_id(),categoryId,storeProductList.get(position).getSku(),categorytype);
                    }
                });
                ClickGuard.guard(row);
                return row;

            } else if (bannerType.equalsIgnoreCase("products_horizontal_recently")) {
                if (convertView == null) {

                    row = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    holder = new Holder();
                    holder.productImage = row.findViewById(R.id.row_product_imageview_main);
                    holder.nameText = row.findViewById(R.id.row_product_textview_name);
                    holder.skuText = row.findViewById(R.id.row_product_textview_sku);
                    holder.priceText = row.findViewById(R.id.row_product_textview_item_price);
                    holder.mainPriceText = row.findViewById(R.id.row_product_textview_item_price_main);
                    holder.strikePriceText = row.findViewById(R.id.row_product_textview_item_main);
                    holder.mainLayout = row.findViewById(R.id.row_product_relative_main);
                    holder.discountLayout = row.findViewById(R.id.row_product_linear_discount);
                    holder.expiryDateText = row.findViewById(R.id.row_product_expiry_date);
                    holder.tag1Text = row.findViewById(R.id.row_product_grid_textview_tag1);
                    holder.tag2Text = row.findViewById(R.id.row_product_grid_textview_tag2);
                    holder.outOfStockText = row.findViewById(R.id.row_product_grid_textview_outofstock);

                    row.setTag(holder);

                } else {
                    row = convertView;
                    holder = (Holder) convertView.getTag();


                }

                // Every path through this imageSize and isTablet tree loads the same three sizes:
                // _140sdp wide, _180sdp high, and a _150sdp container. Only the name visibility
                // differs, hidden when imageSize is "1".
                int mValueHeight = 0, mValueWidth = 0, mLayoutParams = 0;

                if (imageSize != null && !imageSize.equalsIgnoreCase("")) {
                    if (imageSize.equalsIgnoreCase("1")) {
                        if (!isTablet) {
                            holder.nameText.setVisibility(View.GONE);
                            mValueWidth = (int) context.getResources().getDimension(R.dimen._140sdp);
                            mValueHeight = (int) context.getResources().getDimension(R.dimen._180sdp);
                            mLayoutParams = (int) context.getResources().getDimension(R.dimen._150sdp);
                        } else {
                            holder.nameText.setVisibility(View.GONE);
                            mValueWidth = (int) context.getResources().getDimension(R.dimen._140sdp);
                            mValueHeight = (int) context.getResources().getDimension(R.dimen._180sdp);
                            mLayoutParams = (int) context.getResources().getDimension(R.dimen._150sdp);
                        }
                    } else {
                        if (!isTablet) {
                            holder.nameText.setVisibility(View.VISIBLE);
                            mValueWidth = (int) context.getResources().getDimension(R.dimen._140sdp);
                            mValueHeight = (int) context.getResources().getDimension(R.dimen._180sdp);
                            mLayoutParams = (int) context.getResources().getDimension(R.dimen._150sdp);
                        } else {
                            holder.nameText.setVisibility(View.VISIBLE);
                            mValueWidth = (int) context.getResources().getDimension(R.dimen._140sdp);
                            mValueHeight = (int) context.getResources().getDimension(R.dimen._180sdp);
                            mLayoutParams = (int) context.getResources().getDimension(R.dimen._150sdp);
                        }

                    }
                } else {
                    if (!isTablet) {
                        holder.nameText.setVisibility(View.VISIBLE);
                        mValueWidth = (int) context.getResources().getDimension(R.dimen._140sdp);
                        mValueHeight = (int) context.getResources().getDimension(R.dimen._180sdp);
                        mLayoutParams = (int) context.getResources().getDimension(R.dimen._150sdp);
                    } else {
                        holder.nameText.setVisibility(View.VISIBLE);
                        mValueWidth = (int) context.getResources().getDimension(R.dimen._140sdp);
                        mValueHeight = (int) context.getResources().getDimension(R.dimen._180sdp);
                        mLayoutParams = (int) context.getResources().getDimension(R.dimen._150sdp);
                    }
                }
                productTags = storeProductList.get(position).getProductTagVOS();
                clearTags(holder.tag1Text, holder.tag2Text);
                System.out.println("jvs array vslaue ------->" + productTags);

                // Same tag rules as the horizontal banner: first tag to tag1, second to tag2, with
                // a gray fallback and an uncaught parseColor failure for a bad colour code.
                if (productTags != null) {
                    for (int i = 0; i < productTags.size(); i++) {
                        if (i == 0) {
                            holder.tag1Text.setText(productTags.get(i).getTitle());
                            if ((productTags.get(i).getColor_code() != null) && !productTags.get(i).getColor_code().equalsIgnoreCase("")) {
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setColor(Color.parseColor(productTags.get(i).getColor_code()));
                                gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                                holder.tag1Text.setBackground(gradientDrawable);
                            } else {
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                                gradientDrawable.setCornerRadii(new float[]{0,0,20,20,20,20,0,0});
                                gradientDrawable.setColor(Color.GRAY);
                                holder.tag1Text.setBackground(gradientDrawable);
                            }


                        }
                        if (i == 1) {
                            holder.tag2Text.setText(productTags.get(i).getTitle());

                            if ((productTags.get(i).getColor_code() != null) && !productTags.get(i).getColor_code().equalsIgnoreCase("")) {
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setColor(Color.parseColor(productTags.get(i).getColor_code()));
                                gradientDrawable.setCornerRadii(new float[]{0,0,20,20,20,20,0,0});
                                holder.tag2Text.setBackground(gradientDrawable);
                            } else {
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setColor(Color.GRAY);
                                gradientDrawable.setCornerRadii(new float[]{0,0,20,20,20,20,0,0});
                                holder.tag2Text.setBackground(gradientDrawable);
                            }

                        }

                    }
                }

                // For stock_status "0", the red out-of-stock badge takes the first free slot. With
                // no tags or a null list it goes in tag1, with one tag in tag2, and with two or
                // more in outOfStockText. getStock_status must be non-null.
                if (storeProductList.get(position).getStock_status().equalsIgnoreCase("0")) {
                    if (productTags  != null) {
                        if (productTags.size() == 0) {
                            holder.tag1Text.setText(mGetLanguage.getOutofstock());
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                            gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                            gradientDrawable.setColor(Color.RED);
                            holder.tag1Text.setBackground(gradientDrawable);
                        } else if(productTags.size() == 1){
                            holder.tag2Text.setText(mGetLanguage.getOutofstock());
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                            gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                            gradientDrawable.setColor(Color.RED);
                            holder.tag2Text.setBackground(gradientDrawable);
                        } else {
                            holder.outOfStockText.setText(mGetLanguage.getOutofstock());
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                            gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                            gradientDrawable.setColor(Color.RED);
                            holder.outOfStockText.setBackground(gradientDrawable);
                        }
                    } else {
                        holder.tag1Text.setText(mGetLanguage.getOutofstock());
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                        gradientDrawable.setColor(Color.RED);
                        holder.tag1Text.setBackground(gradientDrawable);
                    }

                }


                // The image request here is nested under the imageScale check. With an empty
                // imageScale, no request is made in this branch, and the tail's request fills the
                // image.
                if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                        if (imageScale.equalsIgnoreCase("0")) {
                            holder.productImage.setScaleType(ImageView.ScaleType.CENTER);
                            try {
                                RequestBuilder<Drawable> thumbnailRequest = Glide.with(activity)
                                        .load(storeProductList.get(position).getImgUrl() + "?width=" + HalfWidth)
                                        .placeholder(R.drawable.bg_placeholder);

                                thumbnailRequest
                                        .into(holder.productImage);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            holder.productImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            try {
                                RequestBuilder<Drawable> thumbnailRequest = Glide.with(activity)
                                        .load(storeProductList.get(position).getImgUrl() + "?width=" + HalfWidth)
                                        .placeholder(R.drawable.bg_placeholder);

                                // With a non-"0" scale, Glide's centerCrop transformation crops
                                // the bitmap itself, while the view is set to FIT_CENTER. The tail
                                // then issues another request into the same view, which replaces
                                // this one.
                                thumbnailRequest.centerCrop().into(holder.productImage);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }


                } else {
                    Glide.with(activity).load(R.drawable.bg_placeholder).into(holder.productImage);
                }


                // The product image gets the fixed width and height chosen above, and the
                // container gets the chosen width with wrap-content height. CENTER_HORIZONTAL is
                // added to the image params after they are assigned.
                RelativeLayout.LayoutParams mImageViewLayoutParams = new RelativeLayout.LayoutParams(mValueWidth, mValueHeight);

                holder.mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(mLayoutParams, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.productImage.setLayoutParams(mImageViewLayoutParams);
                mImageViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            } else if (bannerType.equalsIgnoreCase("products_horizontal")) {
                if (convertView == null) {

                    row = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    holder = new Holder();
                    holder.productImage = row.findViewById(R.id.row_product_imageview_main);
                    holder.nameText = row.findViewById(R.id.row_product_textview_name);
                    holder.skuText = row.findViewById(R.id.row_product_textview_sku);
                    holder.priceText = row.findViewById(R.id.row_product_textview_item_price);
                    holder.mainPriceText = row.findViewById(R.id.row_product_textview_item_price_main);
                    holder.strikePriceText = row.findViewById(R.id.row_product_textview_item_main);
                    holder.mainLayout = row.findViewById(R.id.row_product_relative_main);
                    holder.discountLayout = row.findViewById(R.id.row_product_linear_discount);
                    holder.expiryDateText = row.findViewById(R.id.row_product_expiry_date);
                    holder.tag1Text = row.findViewById(R.id.row_product_grid_textview_tag1);
                    holder.tag2Text = row.findViewById(R.id.row_product_grid_textview_tag2);
                    holder.outOfStockText = row.findViewById(R.id.row_product_grid_textview_outofstock);

                    row.setTag(holder);

                } else {
                    row = convertView;
                    holder = (Holder) convertView.getTag();


                }

                int mValueHeight = 0, mValueWidth = 0, mLayoutParams = 0;

                // Stock_status "1" shows the expiry date in red as "Exp :-" plus month and year.
                // Any other non-empty status shows the restock date in the color_cart colour as
                // "Res :-". Null, "" and "0000-00-00" dates are skipped, and a date that fails to
                // parse is only logged. In either case the text view is left empty.
                holder.expiryDateText.setText("");
                if (storeProductList != null && !(storeProductList.equals(" ")) && !storeProductList.get(position).getStock_status().equalsIgnoreCase("")) {
                    if (storeProductList.get(position).getStock_status().equalsIgnoreCase("1")) {
                        if (storeProductList.get(position).getExpiration_date() != null && !storeProductList.get(position).getExpiration_date().equalsIgnoreCase("0000-00-00") && !storeProductList.get(position).getExpiration_date().equalsIgnoreCase("")) {
                            try {
                                parsedDate = apiDateFormat.parse(storeProductList.get(position).getExpiration_date());
                                expiryText = monthYearFormat.format(parsedDate);
                                holder.expiryDateText.setText("Exp :-" + expiryText);
                                holder.expiryDateText.setTextColor(Color.RED);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (storeProductList.get(position).getRestock_date() != null && !storeProductList.get(position).getRestock_date().equalsIgnoreCase("0000-00-00") && !storeProductList.get(position).getRestock_date().equalsIgnoreCase("")) {
                            try {
                                parsedDate = apiDateFormat.parse(storeProductList.get(position).getRestock_date());
                                expiryText = monthYearFormat.format(parsedDate);
                                holder.expiryDateText.setText("Res :-" + expiryText);
                                holder.expiryDateText.setTextColor(getContext().getResources().getColor(R.color.color_cart));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }


                // Product cards map imageScale "0" to CENTER and other non-empty values to
                // FIT_CENTER. An empty setting keeps the scale type the view already has.
                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        holder.productImage.setScaleType(ImageView.ScaleType.CENTER);
                    } else {
                        holder.productImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }

                productTags = storeProductList.get(position).getProductTagVOS();
                clearTags(holder.tag1Text, holder.tag2Text);
                System.out.println("jvs array vslaue ------->" + productTags);

                // Same two-slot tag rules as the horizontal banner, including the gray fallback
                // and the uncaught parseColor failure.
                if (productTags != null) {
                    for (int i = 0; i < productTags.size(); i++) {
                        if (i == 0) {
                            holder.tag1Text.setText(productTags.get(i).getTitle());
                            if ((productTags.get(i).getColor_code() != null) && !productTags.get(i).getColor_code().equalsIgnoreCase("")) {
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setColor(Color.parseColor(productTags.get(i).getColor_code()));
                                gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                                holder.tag1Text.setBackground(gradientDrawable);
                            } else {
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                                gradientDrawable.setCornerRadii(new float[]{0,0,20,20,20,20,0,0});
                                gradientDrawable.setColor(Color.GRAY);
                                holder.tag1Text.setBackground(gradientDrawable);
                            }


                        }
                        if (i == 1) {
                            holder.tag2Text.setText(productTags.get(i).getTitle());

                            if ((productTags.get(i).getColor_code() != null) && !productTags.get(i).getColor_code().equalsIgnoreCase("")) {
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setColor(Color.parseColor(productTags.get(i).getColor_code()));
                                gradientDrawable.setCornerRadii(new float[]{0,0,20,20,20,20,0,0});
                                holder.tag2Text.setBackground(gradientDrawable);
                            } else {
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setColor(Color.GRAY);
                                gradientDrawable.setCornerRadii(new float[]{0,0,20,20,20,20,0,0});
                                holder.tag2Text.setBackground(gradientDrawable);
                            }

                        }

                    }
                }

                // Same slot rules for the stock_status "0" badge as in the recently-viewed branch.
                if (storeProductList.get(position).getStock_status().equalsIgnoreCase("0")) {
                    if (productTags  != null) {
                        if (productTags.size() == 0) {
                            holder.tag1Text.setText(mGetLanguage.getOutofstock());
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                            gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                            gradientDrawable.setColor(Color.RED);
                            holder.tag1Text.setBackground(gradientDrawable);
                        } else if(productTags.size() == 1){
                            holder.tag2Text.setText(mGetLanguage.getOutofstock());
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                            gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                            gradientDrawable.setColor(Color.RED);
                            holder.tag2Text.setBackground(gradientDrawable);
                        } else {
                            holder.outOfStockText.setText(mGetLanguage.getOutofstock());
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                            gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                            gradientDrawable.setColor(Color.RED);
                            holder.outOfStockText.setBackground(gradientDrawable);
                        }
                    } else {
                        holder.tag1Text.setText(mGetLanguage.getOutofstock());
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                        gradientDrawable.setColor(Color.RED);
                        holder.tag1Text.setBackground(gradientDrawable);
                    }

                }
                // This runs after the stock_status badge. When the global flag is on and the
                // attribute is not null, it decides outOfStockText's visibility: "0" shows its own
                // badge there, and any other value hides the view, even if the three-tag case
                // above just wrote a badge into it.
                FunctionOutOfStock(holder.outOfStockText,storeProductList.get(position).getCustomAttributeStock());
                // As in the recently-viewed branch, every case loads the same three dimensions.
                // Only the name visibility follows imageSize.
                if (imageSize != null && !imageSize.equalsIgnoreCase("")) {
                    if (imageSize.equalsIgnoreCase("1")) {
                        if (!isTablet) {
                            holder.nameText.setVisibility(View.GONE);
                            mValueWidth = (int) context.getResources().getDimension(R.dimen._140sdp);
                            mValueHeight = (int) context.getResources().getDimension(R.dimen._180sdp);
                            mLayoutParams = (int) context.getResources().getDimension(R.dimen._150sdp);
                        } else {
                            holder.nameText.setVisibility(View.GONE);
                            mValueWidth = (int) context.getResources().getDimension(R.dimen._140sdp);
                            mValueHeight = (int) context.getResources().getDimension(R.dimen._180sdp);
                            mLayoutParams = (int) context.getResources().getDimension(R.dimen._150sdp);
                        }
                    } else {
                        if (!isTablet) {
                            holder.nameText.setVisibility(View.VISIBLE);
                            mValueWidth = (int) context.getResources().getDimension(R.dimen._140sdp);
                            mValueHeight = (int) context.getResources().getDimension(R.dimen._180sdp);
                            mLayoutParams = (int) context.getResources().getDimension(R.dimen._150sdp);
                        } else {
                            holder.nameText.setVisibility(View.VISIBLE);
                            mValueWidth = (int) context.getResources().getDimension(R.dimen._140sdp);
                            mValueHeight = (int) context.getResources().getDimension(R.dimen._180sdp);
                            mLayoutParams = (int) context.getResources().getDimension(R.dimen._150sdp);
                        }

                    }
                } else {
                    if (!isTablet) {
                        holder.nameText.setVisibility(View.VISIBLE);
                        mValueWidth = (int) context.getResources().getDimension(R.dimen._140sdp);
                        mValueHeight = (int) context.getResources().getDimension(R.dimen._180sdp);
                        mLayoutParams = (int) context.getResources().getDimension(R.dimen._150sdp);
                    } else {
                        holder.nameText.setVisibility(View.VISIBLE);
                        mValueWidth = (int) context.getResources().getDimension(R.dimen._140sdp);
                        mValueHeight = (int) context.getResources().getDimension(R.dimen._180sdp);
                        mLayoutParams = (int) context.getResources().getDimension(R.dimen._150sdp);
                    }
                }

                // The image is requested at HalfWidth with the placeholder. The shared tail then
                // issues the same request into this view again.
                if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    try {
                        RequestBuilder<Drawable> thumbnailRequest = Glide.with(activity)
                                .load(storeProductList.get(position).getImgUrl() + "?width=" + HalfWidth)
                                .placeholder(R.drawable.bg_placeholder);

                        thumbnailRequest
                                .into(holder.productImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Glide.with(activity).load(R.drawable.bg_placeholder).into(holder.productImage);
                }


                // Applies the fixed image size and the container width chosen above. The image is
                // centred horizontally within the card.
                RelativeLayout.LayoutParams mImageViewLayoutParams = new RelativeLayout.LayoutParams(mValueWidth, mValueHeight);

                holder.mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(mLayoutParams, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.productImage.setLayoutParams(mImageViewLayoutParams);
                mImageViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (bannerType.equalsIgnoreCase("products_vertical")) {
                // Only the view lookups run when a new row is inflated. The add-to-cart tag, the
                // date text, the tag badges, price and button visibility and the add-to-cart
                // handler are set on every bind, so a recycled row takes them from its new
                // position.
                if (convertView == null) {
                    row = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    holder = new Holder();
                    holder.productImage = row.findViewById(R.id.row_product_imageview_main);
                    holder.nameText = row.findViewById(R.id.row_product_textview_name);
                    holder.skuText = row.findViewById(R.id.row_product_textview_sku);
                    holder.priceText = row.findViewById(R.id.row_product_textview_item_price);
                    holder.mainPriceText = row.findViewById(R.id.row_product_textview_item_price_main);
                    holder.strikePriceText = row.findViewById(R.id.row_product_textview_item_main);
                    holder.addCartText = row.findViewById(R.id.row_product_textview_add_cart);
                    holder.mainLayout = row.findViewById(R.id.row_product_relative_main_vertical);
                    holder.discountLayout = row.findViewById(R.id.row_product_linear_discount);
                    holder.topLayout = row.findViewById(R.id.row_product_relative_top);
                    holder.expiryDateText = row.findViewById(R.id.row_product_textview_expiry_date);
                    holder.tag1Text = row.findViewById(R.id.row_product_grid_textview_tag1);
                    holder.tag2Text = row.findViewById(R.id.row_product_grid_textview_tag2);
                    holder.outOfStockText = row.findViewById(R.id.row_product_grid_textview_outofstock);
                    row.setTag(holder);
                } else {
                    row = convertView;
                    holder = (Holder) convertView.getTag();
                }
                    // The button's tag is the list element at this position, so setInCart
                    // on it in the click also updates storeProductList.
                    holder.addCartText.setTag(storeProductList.get(position));
                    // At 480 dpi (density 3.0), topLayout is given the padding_350 width. At 440
                    // dpi it gets new_theme_width_vertical_view. Other densities keep the layout
                    // file's width, along with any params a recycled row already had.
                    if(densityDpi == DisplayMetrics.DENSITY_XXHIGH){

                          int mValueWidth = (int)  context.getResources().getDimension(R.dimen.padding_350);
                        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(mValueWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        holder.topLayout.setLayoutParams(param);
                    }else if(densityDpi == DisplayMetrics.DENSITY_440){
                        int mValueWidth = (int)  context.getResources().getDimension(R.dimen.new_theme_width_vertical_view);
                        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(mValueWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        holder.topLayout.setLayoutParams(param);
                    }

                    // The add button shows only when addButtonSetting is "1", and an empty or
                    // other value hides it. The price mode check further down may hide it again.
                    if (!addButtonSetting.equalsIgnoreCase("")) {
                        if (addButtonSetting.equalsIgnoreCase("1")) {
                            holder.addCartText.setVisibility(View.VISIBLE);
                        } else {
                            holder.addCartText.setVisibility(View.GONE);
                        }
                    } else {
                        holder.addCartText.setVisibility(View.GONE);
                    }

                    holder.expiryDateText.setText("");
                    // The second test cannot change the result once the first passes. Status "1"
                    // shows the expiry date, and any other status, including "", takes the restock
                    // branch. In products_horizontal, an empty status skips dates altogether.
                    if (storeProductList.get(position).getStock_status().equalsIgnoreCase("1") && !storeProductList.get(position).getStock_status().equalsIgnoreCase("")) {
                        if (storeProductList.get(position).getExpiration_date() != null && !storeProductList.get(position).getExpiration_date().equalsIgnoreCase("0000-00-00") && !storeProductList.get(position).getExpiration_date().equalsIgnoreCase("")) {
                            try {
                                // apiDateFormat is shared and static. A string it cannot parse
                                // throws ParseException, which is only printed, and the date text
                                // stays empty.
                                parsedDate = apiDateFormat.parse(storeProductList.get(position).getExpiration_date());
                                expiryText = monthYearFormat.format(parsedDate);
                                holder.expiryDateText.setText("Exp :-" + expiryText);
                                holder.expiryDateText.setTextColor(Color.RED);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (storeProductList.get(position).getRestock_date() != null && !storeProductList.get(position).getRestock_date().equalsIgnoreCase("0000-00-00") && !storeProductList.get(position).getRestock_date().equalsIgnoreCase("")) {
                            try {
                                parsedDate = apiDateFormat.parse(storeProductList.get(position).getRestock_date());
                                expiryText = monthYearFormat.format(parsedDate);
                                holder.expiryDateText.setText("Res :-" + expiryText);
                                holder.expiryDateText.setTextColor(getContext().getResources().getColor(R.color.color_cart));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    // Here the custom-attribute check runs before the tag and stock_status badges.
                    // A later badge written into outOfStockText changes its text and background
                    // but not its visibility.
                    FunctionOutOfStock(holder.outOfStockText,storeProductList.get(position).getCustomAttributeStock());
                    productTags = storeProductList.get(position).getProductTagVOS();
                    clearTags(holder.tag1Text, holder.tag2Text);
                    System.out.println("jvs array vslaue ------->" + productTags);

                    // Same two-slot tag rules as the other product branches.
                    if (productTags != null) {
                        for (int i = 0; i < productTags.size(); i++) {
                            if (i == 0) {
                                holder.tag1Text.setText(productTags.get(i).getTitle());
                                if ((productTags.get(i).getColor_code() != null) && !productTags.get(i).getColor_code().equalsIgnoreCase("")) {
                                    GradientDrawable gradientDrawable = new GradientDrawable();
                                    gradientDrawable.setColor(Color.parseColor(productTags.get(i).getColor_code()));
                                    gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                                    holder.tag1Text.setBackground(gradientDrawable);
                                } else {
                                    GradientDrawable gradientDrawable = new GradientDrawable();
                                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                                    gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                                    gradientDrawable.setColor(Color.GRAY);
                                    holder.tag1Text.setBackground(gradientDrawable);
                                }


                            }
                            if (i == 1) {
                                holder.tag2Text.setText(productTags.get(i).getTitle());

                                if ((productTags.get(i).getColor_code() != null) && !productTags.get(i).getColor_code().equalsIgnoreCase("")) {
                                    GradientDrawable gradientDrawable = new GradientDrawable();
                                    gradientDrawable.setColor(Color.parseColor(productTags.get(i).getColor_code()));
                                    gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                                    holder.tag2Text.setBackground(gradientDrawable);
                                } else {
                                    GradientDrawable gradientDrawable = new GradientDrawable();
                                    gradientDrawable.setColor(Color.GRAY);
                                    gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                                    holder.tag2Text.setBackground(gradientDrawable);
                                }

                            }

                        }
                    }

                    // Same slot rules for the stock_status "0" badge as in the other product
                    // branches.
                    if (storeProductList.get(position).getStock_status().equalsIgnoreCase("0")) {
                        if (productTags  != null) {
                            if (productTags.size() == 0) {
                                holder.tag1Text.setText(mGetLanguage.getOutofstock());
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                                gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                                gradientDrawable.setColor(Color.RED);
                                holder.tag1Text.setBackground(gradientDrawable);
                            } else if(productTags.size() == 1){
                                holder.tag2Text.setText(mGetLanguage.getOutofstock());
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                                gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                                gradientDrawable.setColor(Color.RED);
                                holder.tag2Text.setBackground(gradientDrawable);
                            } else {
                                holder.outOfStockText.setText(mGetLanguage.getOutofstock());
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                                gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                                gradientDrawable.setColor(Color.RED);
                                holder.outOfStockText.setBackground(gradientDrawable);
                            }
                        } else {
                            holder.tag1Text.setText(mGetLanguage.getOutofstock());
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                            gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                            gradientDrawable.setColor(Color.RED);
                            holder.tag1Text.setBackground(gradientDrawable);
                        }

                    }

                    // Price mode visibility for the vertical card. "0" and "2" hide all three
                    // price views and the add button. "3" hides them only when the user's
                    // is_active is "2", after full null checks. "1" recomputes the add button from
                    // addButtonSetting. "4" hides the discount text and the button. The shared
                    // tail then sets price texts and visibility again.
                    if (wishlistPriceSetting.equalsIgnoreCase("0") || wishlistPriceSetting.equalsIgnoreCase("2")) {
                        holder.priceText.setVisibility(View.GONE);
                        holder.mainPriceText.setVisibility(View.GONE);
                        holder.strikePriceText.setVisibility(View.GONE);
                        holder.addCartText.setVisibility(View.GONE);
                    } else if (wishlistPriceSetting.equalsIgnoreCase("3")) {
                        if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null && loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                            holder.priceText.setVisibility(View.GONE);
                            holder.mainPriceText.setVisibility(View.GONE);
                            holder.strikePriceText.setVisibility(View.GONE);
                            holder.addCartText.setVisibility(View.GONE);
                        }
                    } else if (wishlistPriceSetting.equalsIgnoreCase("1")) {
                        if (!addButtonSetting.equalsIgnoreCase("")) {
                            if (addButtonSetting.equalsIgnoreCase("1")) {
                                holder.addCartText.setVisibility(View.VISIBLE);

                            } else {
                                holder.addCartText.setVisibility(View.GONE);
                            }
                        } else {
                            holder.addCartText.setVisibility(View.GONE);
                        }
                    } else if (wishlistPriceSetting.equalsIgnoreCase("4")) {
                        holder.priceText.setVisibility(View.GONE);
                        holder.mainPriceText.setVisibility(View.VISIBLE);
                        holder.strikePriceText.setVisibility(View.VISIBLE);
                        holder.addCartText.setVisibility(View.GONE);
                    }

                    if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                        if (imageScale.equalsIgnoreCase("0")) {
                            holder.productImage.setScaleType(ImageView.ScaleType.CENTER);
                        } else {
                            holder.productImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                    }

                    // Reloads the SKUs stored in the local cart for Tags.SUPPLIER_ID. It then
                    // resets inCart on every item of the list, not only this position, each time a
                    // row is bound. Matching is by SKU, so two items with the same SKU always
                    // get the same flag.
                    ArrayList<String> mCartIdList = dbService.getAllCartProductSku(activity, Tags.SUPPLIER_ID);
                    for (int j = 0; j < storeProductList.size(); j++) {

                        if (mCartIdList.contains(storeProductList.get(j).getSku())) {
                            storeProductList.get(j).setInCart(true);
                        } else {
                            storeProductList.get(j).setInCart(false);
                        }
                    }


                    // An in-cart product gets a filled blue button with white text, and others an
                    // outlined one with blue text. The flag read here is the one just recomputed
                    // from the local cart.
                    if (storeProductList.get(position).isInCart()) {

                        holder.addCartText.setTextColor(Color.WHITE);
                        holder.addCartText.setBackground(activity.getResources().getDrawable(R.drawable.shape_blue_filled));
                    } else {

                        holder.addCartText.setTextColor(activity.getResources().getColor(R.color.blue_color));
                        holder.addCartText.setBackground(activity.getResources().getDrawable(R.drawable.shape_blue_transparent));

                    }
                    // A tap does nothing useful offline: without a connection, as judged by
                    // commonHelper.check_Internet, only the no-internet snackbar is shown.
                    holder.addCartText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            if (commonHelper.check_Internet(activity)) {

                                // getHomeType must be non-null. Only "simple" products can be
                                // added from the strip. Other types open product details instead.
                                if (storeProductList.get(position).getHomeType().equalsIgnoreCase("simple")) {
                                    // A product already flagged in the cart opens the cart screen
                                    // instead of sending another add request.
                                    if (storeProductList.get(position).isInCart()) {


                                        FragmentCart fragment2 = new FragmentCart();
                                        activity.addFragment(fragment2, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentCart.class.getName());
                                    } else {
                                        // mStoreProduct is the button's tag, the list element at
                                        // this position. It is marked inCart before the request, so
                                        // a second tap while it is still flagged opens the cart
                                        // instead of adding again.
                                        StoreProduct mStoreProduct = (StoreProduct) v.getTag();
                                        mStoreProduct.setInCart(true);


                                        // While the list has not changed since bind, the tag is
                                        // the same element as storeProductList.get(position). Most
                                        // of these setters therefore write a value back onto
                                        // itself. The values that actually change are MagentoId,
                                        // set to the product id, UniqueId, set to the user's app
                                        // id, and the inCart flag.
                                        mStoreProduct.setImgUrl(storeProductList.get(position).getImgUrl());
                                        mStoreProduct.setAvailable_stock(storeProductList.get(position).getAvailable_stock());
                                        mStoreProduct.setProductDetailType(storeProductList.get(position).getProductDetailType());
                                        mStoreProduct.setStringPickupOnly(storeProductList.get(position).getStringPickupOnly());
                                        mStoreProduct.setMinimum_qty(storeProductList.get(position).getMinimum_qty());
                                        mStoreProduct.setMaximum_qty(storeProductList.get(position).getMaximum_qty());
                                        mStoreProduct.setQty_increment(storeProductList.get(position).getQty_increment());
                                        mStoreProduct.setSpecialprice(storeProductList.get(position).getSpecialprice());
                                        mStoreProduct.setSku(storeProductList.get(position).getSku());
                                        mStoreProduct.setStringPickup_COD(storeProductList.get(position).getStringPickup_COD());
                                        mStoreProduct.setProduct_id(storeProductList.get(position).getProduct_id());
                                        mStoreProduct.setProductHomeType(storeProductList.get(position).getProductHomeType());
                                        mStoreProduct.setName(storeProductList.get(position).getName());
                                        mStoreProduct.setMagentoId(storeProductList.get(position).getProduct_id());
                                        mStoreProduct.setTypeId(storeProductList.get(position).getTypeId());
                                        mStoreProduct.setInCart(true);
                                        // Needs a logged-in user: getData().getUser() is called
                                        // without a null check, and a NullPointerException here
                                        // stops the request before it starts.
                                        mStoreProduct.setUniqueId(loginData.getData().getUser().getQes_app_user_id());
                                        cartProducts.clear();
                                        cartProducts.add(mStoreProduct);
                                        // Loader id 0 on the activity's LoaderManager.
                                        // restartLoader starts a new load under that id even if
                                        // one exists, and the callback destroys id 0 when it
                                        // finishes, so the next tap starts with no loader
                                        // registered.
                                        activity.getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                                            @Override
                                            public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                                                // The Bundle passed to restartLoader is null, so
                                                // AddCartData receives a null bundle. It relies only
                                                // on adapter fields.
                                                return new LoaderTaskAndroid<TaskExecutor>(activity, new AddCartData(activity, arg1));
                                            }

                                            @Override
                                            public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor arg1) {
                                                try {
                                                    // The loader is destroyed first, so the callback
                                                    // handles a result once. Everything after it reads
                                                    // adapter state: the parser flags, serverResponse
                                                    // and the captured mStoreProduct.
                                                    activity.getLoaderManager().destroyLoader(0);
                                                    // The error flags come from this adapter's
                                                    // postParser, and serverResponse is the field
                                                    // AddCartData filled on the loader thread. Only
                                                    // status "1" touches the local cart: it logs the
                                                    // analytics event, writes the product to the DB for
                                                    // this user, recounts the cart for SUPPLIER_ID,
                                                    // updates the badge, shows the server message and
                                                    // broadcasts "verticalview". Any other status, an
                                                    // error or a failed request takes the product out of
                                                    // the cart again; another status shows the server
                                                    // message, and a null response or null status shows
                                                    // nothing. Exceptions are only logged.
                                                    if (postParser.isNetError) {

                                                        mStoreProduct.setInCart(false);
                                                        Snackbar.with(activity).text(mGetLanguage.getCheckinternet()).show(activity);

                                                    } else if (postParser.isOtherError) {

                                                        mStoreProduct.setInCart(false);
                                                        Snackbar.with(activity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(activity);

                                                    } else {
                                                        if (serverResponse != null && serverResponse.getStatus() != null) {
                                                            if (serverResponse.getStatus().equalsIgnoreCase("1")) {

                                                                // The analytics event gets the SKU, the "Product"
                                                                // content type, the stored currency and the item's
                                                                // price, as it stands in the list at this moment.
                                                                commonHelper.logAddedToCartEvent(activity, storeProductList.get(position).getSku(), "Product", currency, storeProductList.get(position).getPrice());
                                                                dbService.addOrUpdateSingleItemToCartHomeScreen(activity, mStoreProduct, loginData.getData().getUser().getQes_app_user_id());

                                                                // The count is read back from the database for
                                                                // SUPPLIER_ID and this user after the write, so the
                                                                // badge shows the stored total rather than a local
                                                                // increment.
                                                                cartCount = dbService.getTotalCartCount(activity, Tags.SUPPLIER_ID, loginData.getData().getUser().getQes_app_user_id());
                                                                activity.updateCartCount(cartCount);
                                                                Snackbar.with(activity).text(serverResponse.getMsg()).show(activity);
                                                                Intent intent = new Intent();
                                                                intent.setAction("verticalview");
                                                                activity.sendBroadcast(intent);

                                                            } else {
                                                                mStoreProduct.setInCart(false);
                                                                Snackbar.with(activity).text(serverResponse.getMsg()).show(activity);
                                                            }

                                                        } else {
                                                            mStoreProduct.setInCart(false);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }

                                            @Override
                                            public void onLoaderReset(Loader<TaskExecutor> arg0) {
                                            }
                                        });
                                    }
                                    // Runs as soon as the request or the cart screen has been
                                    // started, not when the reply arrives. It asks the list to
                                    // rebind its rows.
                                    notifyDataSetChanged();
                                }else{

                                    // Non-simple products open details with the SKU and product
                                    // id, isFromOrder true and isForSearchHide false. This is the
                                    // same bundle performClick builds for a product tap.
                                    Fragment mfragment = new FragmentProductDetails();
                                    Bundle args = new Bundle();
                                    args.putString(Tags.Sku_id, storeProductList.get(position).getSku());
                                    args.putString(Tags.Product_id, storeProductList.get(position).getProduct_id());
                                    args.putBoolean(Tags.isFromOrder, true);
                                    args.putBoolean(Tags.isForSearchHide,false);
                                    mfragment.setArguments(args);
                                    activity.addFragment(mfragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCT_DETAIL);

                                }
                            } else {
                                Snackbar.with(activity).text(mGetLanguage.getCheckinternet()).show(activity);
                            }
                        }
                    });
                    ClickGuard.guard(holder.addCartText);
            } else {
                row = convertView;
            }
            // Common binding for the product row layouts
            // Shared binding for the product layouts. Image, name, SKU, price and row click are
            // refreshed on every bind, recycled or not. The image is requested at HalfWidth, e.g.
            // ?width=205 for a DeviceWidth of 411.
            if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                try {

                    RequestBuilder<Drawable> thumbnailRequest = Glide.with(activity)
                            .load(storeProductList.get(position).getImgUrl() + "?width=" + HalfWidth)
                            .placeholder(R.drawable.bg_placeholder);

                    thumbnailRequest
                            .into(holder.productImage);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Glide.with(activity).load(R.drawable.bg_placeholder).into(holder.productImage);

            }
            // A null name, an empty one or the text "null" hides the name view. A real name sets
            // the text but leaves visibility as the branch above left it.
            if (storeProductList.get(position).getName() != null) {
                if (!storeProductList.get(position).getName().equalsIgnoreCase("") && !storeProductList.get(position).getName().equalsIgnoreCase("null")) {
                    holder.nameText.setText(storeProductList.get(position).getName());
                } else {
                    holder.nameText.setVisibility(View.GONE);
                }
            } else {
                holder.nameText.setVisibility(View.GONE);
            }

            // Same SKU rules as the singleproduct card: shown only when skuEnabled is "1" and the
            // SKU is not null, "" or "null", with skuLabel prepended.
            if (skuEnabled != null) {
                if (!skuEnabled.equalsIgnoreCase("")) {
                    if (skuEnabled.equalsIgnoreCase("1")) {
                        if (storeProductList.get(position).getSku() != null) {
                            if (storeProductList.get(position).getSku().equalsIgnoreCase("") || storeProductList.get(position).getSku().equalsIgnoreCase("null")) {
                                holder.skuText.setVisibility(View.GONE);
                            } else {
                                holder.skuText.setVisibility(View.VISIBLE);
                                holder.skuText.setText(skuLabel + storeProductList.get(position).getSku());
                            }
                        } else {
                            holder.skuText.setVisibility(View.GONE);
                        }
                    } else {
                        holder.skuText.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.skuText.setVisibility(View.GONE);
            }

            // Mode 1 in the tail. No discount ("" or "0") centres mainPriceText vertically and
            // makes the discount layout INVISIBLE, which still keeps its space. The base price is
            // shown, prefixed when ShowWSPMSPPrice is set.
            if (wishlistPriceSetting.equalsIgnoreCase("1")) {
                if (storeProductList.get(position).getDiscount() != null) {
                    if (storeProductList.get(position).getDiscount().equalsIgnoreCase("") || storeProductList.get(position).getDiscount().equalsIgnoreCase("0")) {
                        // The cast needs mainPriceText's parent to be a RelativeLayout, or it
                        // throws ClassCastException. The CENTER_VERTICAL rule is added to the
                        // view's existing params object.
                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.mainPriceText.getLayoutParams();
                        param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                        holder.mainPriceText.setLayoutParams(param);
                        holder.discountLayout.setVisibility(View.INVISIBLE);
                        if (Tags.ShowWSPMSPPrice) {
                            holder.mainPriceText.setText(Tags.PRICE_MRP + Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                        } else {
                            holder.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                        }
                    } else {
                        if (storeProductList.get(position).getSpecialprice() != null && !storeProductList.get(position).getSpecialprice().equalsIgnoreCase("")) {

                            // With TAG_ONLY_PRICE, a discounted item shows only its base price,
                            // centred, and the discount layout is hidden. The special price is not
                            // shown.
                            if (Tags.TAG_ONLY_PRICE) {
                                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.mainPriceText.getLayoutParams();
                                param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                                holder.mainPriceText.setLayoutParams(param);
                                holder.discountLayout.setVisibility(View.INVISIBLE);
                                holder.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                            } else {
                                holder.discountLayout.setVisibility(View.VISIBLE);
                                // This visibility is set and then replaced by the
                                // ShowRedDiscountPrice check just below. Whether priceText shows
                                // is decided by that flag alone.
                                if (storeProductList.get(position).getDiscount().equalsIgnoreCase("0.00")) {
                                    holder.priceText.setVisibility(View.GONE);

                                } else {
                                    holder.priceText.setVisibility(View.VISIBLE);
                                }

                                if (Tags.ShowRedDiscountPrice) {
                                    holder.priceText.setVisibility(View.VISIBLE);
                                } else {
                                    holder.priceText.setVisibility(View.GONE);
                                }

                                // "##.##" drops trailing zeros and keeps at most two decimals. A
                                // discount of "12.50" shows as "12.5" followed by the localized
                                // off suffix.
                                DecimalFormat df = new DecimalFormat("##.##");
                                holder.priceText.setText(df.format(Double.valueOf(storeProductList.get(position).getDiscount())) + mGetLanguage.getStroff());
                                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.mainPriceText.getLayoutParams();
                                if (Tags.ShowWSPMSPPrice) {
                                    holder.mainPriceText.setLayoutParams(param);
                                    holder.mainPriceText.setText(Tags.PRICE_MRP + Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                } else {
                                    holder.mainPriceText.setLayoutParams(param);
                                    holder.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, Double.parseDouble(storeProductList.get(position).getSpecialprice()), currencyRate, "##,###,##0.##"));
                                    holder.strikePriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                    holder.strikePriceText.setPaintFlags(holder.strikePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                }
                            }

                        } else {
                            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.mainPriceText.getLayoutParams();
                            param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                            holder.mainPriceText.setLayoutParams(param);
                            holder.discountLayout.setVisibility(View.INVISIBLE);

                            if (Tags.ShowWSPMSPPrice) {
                                holder.mainPriceText.setText(Tags.PRICE_MRP + Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                            } else {
                                holder.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                            }
                        }


                    }
                }else{
                    // A null discount shows the base price centred, with the discount layout
                    // INVISIBLE.
                    holder.discountLayout.setVisibility(View.INVISIBLE);

                    if (Tags.ShowWSPMSPPrice) {
                        holder.mainPriceText.setText(Tags.PRICE_MRP + Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                    } else {
                        holder.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                    }
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.mainPriceText.getLayoutParams();
                    param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    holder.mainPriceText.setLayoutParams(param);
                }
            } else if (wishlistPriceSetting.equalsIgnoreCase("3")) {
                // Mode 3 calls getData().getUser() with no null checks. An is_active of "2" hides
                // all price views. Any other value follows the mode 1 rules, except that the
                // discount text uses Double.valueOf, so "15" reads "15.0".
                if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                    holder.priceText.setVisibility(View.GONE);
                    holder.mainPriceText.setVisibility(View.GONE);
                    holder.strikePriceText.setVisibility(View.GONE);
                } else {
                    if (storeProductList.get(position).getDiscount() != null) {
                        if (storeProductList.get(position).getDiscount().equalsIgnoreCase("") || storeProductList.get(position).getDiscount().equalsIgnoreCase("0")) {
                            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.mainPriceText.getLayoutParams();
                            param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                            holder.mainPriceText.setLayoutParams(param);
                            holder.discountLayout.setVisibility(View.INVISIBLE);
                            if (Tags.ShowWSPMSPPrice) {
                                holder.mainPriceText.setText(Tags.PRICE_MRP + Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                            } else {
                                holder.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                            }
                        } else {
                            if (storeProductList.get(position).getSpecialprice() != null && !storeProductList.get(position).getSpecialprice().equalsIgnoreCase("")) {
                                if (Tags.TAG_ONLY_PRICE) {
                                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.mainPriceText.getLayoutParams();
                                    param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                                    holder.mainPriceText.setLayoutParams(param);
                                    holder.discountLayout.setVisibility(View.INVISIBLE);
                                    holder.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                } else {
                                    holder.discountLayout.setVisibility(View.VISIBLE);
                                    if (storeProductList.get(position).getDiscount().equalsIgnoreCase("0.00")) {
                                        holder.priceText.setVisibility(View.GONE);

                                    } else {
                                        holder.priceText.setVisibility(View.VISIBLE);
                                    }

                                    if (Tags.ShowRedDiscountPrice) {
                                        holder.priceText.setVisibility(View.VISIBLE);
                                    } else {
                                        holder.priceText.setVisibility(View.GONE);
                                    }
                                    if (Tags.ShowWSPMSPPrice) {
                                        holder.mainPriceText.setText(Tags.PRICE_MRP + Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                    } else {
                                        holder.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, Double.parseDouble(storeProductList.get(position).getSpecialprice()), currencyRate, "##,###,##0.##"));
                                        holder.strikePriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                        holder.strikePriceText.setPaintFlags(holder.strikePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    }
                                    // This text is set after the visibility checks, so the
                                    // discount figure is written even when priceText ends up
                                    // hidden.
                                    holder.priceText.setText(Double.valueOf(storeProductList.get(position).getDiscount()) + mGetLanguage.getStroff());
                                }
                            } else {
                                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.mainPriceText.getLayoutParams();
                                param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                                holder.mainPriceText.setLayoutParams(param);
                                holder.discountLayout.setVisibility(View.INVISIBLE);

                                if (Tags.ShowWSPMSPPrice) {
                                    holder.mainPriceText.setText(Tags.PRICE_MRP + Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                } else {
                                    holder.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                }
                            }
                        }
                    } else {
                        holder.discountLayout.setVisibility(View.INVISIBLE);
                        if (Tags.ShowWSPMSPPrice) {
                            holder.mainPriceText.setText(Tags.PRICE_MRP + Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                        } else {
                            holder.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                        }
                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.mainPriceText.getLayoutParams();
                        param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                        holder.mainPriceText.setLayoutParams(param);
                    }
                }


            } else if (wishlistPriceSetting.equalsIgnoreCase("4")) {
                // Mode 4 with a non-empty discount. TAG_ONLY_PRICE shows the base price. Otherwise
                // the discount layout shows the "##.##" figure, with priceText visibility decided
                // by ShowRedDiscountPrice.
                if (storeProductList.get(position).getDiscount() != null) {
                    if (!storeProductList.get(position).getDiscount().equalsIgnoreCase("")) {
                        if (Tags.TAG_ONLY_PRICE) {
                            holder.mainPriceText.setVisibility(View.VISIBLE);
                            holder.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                            holder.strikePriceText.setVisibility(View.VISIBLE);
                        } else {
                            holder.discountLayout.setVisibility(View.VISIBLE);
                            if (storeProductList.get(position).getDiscount().equalsIgnoreCase("0.00")) {
                                holder.priceText.setVisibility(View.GONE);

                            } else {
                                holder.priceText.setVisibility(View.VISIBLE);
                            }
                            if (Tags.ShowRedDiscountPrice) {
                                holder.priceText.setVisibility(View.VISIBLE);
                            } else {
                                holder.priceText.setVisibility(View.GONE);
                            }
                            DecimalFormat df = new DecimalFormat("##.##");
                            holder.priceText.setText(df.format(Double.valueOf(storeProductList.get(position).getDiscount())) + mGetLanguage.getStroff());
                        }
                    }
                }
                // These lines run after the discount handling. mainPriceText is always rewritten
                // with the base price, with the MRP prefix when ShowWSPMSPPrice is set, replacing
                // any TAG_ONLY_PRICE text above.
                if (Tags.ShowWSPMSPPrice) {
                    holder.mainPriceText.setVisibility(View.VISIBLE);
                    holder.mainPriceText.setText(Tags.PRICE_MRP + Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                    holder.strikePriceText.setVisibility(View.VISIBLE);
                } else {
                    holder.mainPriceText.setVisibility(View.VISIBLE);
                    holder.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                    holder.strikePriceText.setVisibility(View.VISIBLE);
                }
                holder.strikePriceText.setVisibility(View.VISIBLE);
            } else {
                // Any other mode hides the discount layout with GONE rather than INVISIBLE, so it
                // gives up its space.
                holder.discountLayout.setVisibility(View.GONE);
                holder.mainPriceText.setVisibility(View.GONE);
                holder.strikePriceText.setVisibility(View.GONE);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String categoryId = "";
                    String categorytype = "";
                    // Unlike the banner listeners, this resolution checks getBrandID for null. A
                    // null brand falls back to the category id and passes no brand marker.
                    if (storeProductList.get(position).getProduct_id().equalsIgnoreCase("") && storeProductList.get(position).getCategoryId().equalsIgnoreCase("")) {
                        if(storeProductList.get(position).getBrandID() != null){
                            if (storeProductList.get(position).getBrandID().equalsIgnoreCase("")) {
                                categoryId = storeProductList.get(position).getCategoryId();
                            } else {
                                categoryId = storeProductList.get(position).getBrandID();
                                categorytype = mBrands;
                            }
                        }else{
                            categoryId = storeProductList.get(position).getCategoryId();
                        }
                    } else {
                        categoryId = storeProductList.get(position).getCategoryId();
                    }


                    performClick(position,storeProductList.get(position).getExternalURL(),storeProductList.get(position).getProduct_id(),categoryId,storeProductList.get(position).getSku(),categorytype);
                }
            });

            ClickGuard.guard(row);
            return row;

        }
    }


    /**
     * A loader task run by LoaderTaskAndroid. As an inner class, it reads the adapter's
     * cartProducts and loginData and writes serverResponse. It returns null, so onLoadFinished
     * gets nothing useful through its TaskExecutor argument.
     */
    public class AddCartData extends TaskExecutor {


        protected AddCartData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            AddCartServiceNew mParser = new AddCartServiceNew();
            // cartProducts is read when the task runs, not when it is created. A mute tap that
            // clears and refills the list in between changes what is sent. The user's email and
            // app id, and SUPPLIER_ID, go with it.
            serverResponse = mParser.addCart(activity, cartProducts, loginData.getData().getUser().getApp_user_email(), loginData.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID);

            return null;
        }
    }
    /**
     * Routing order: a non-empty externalUrl opens the web view. Otherwise a non-empty productID
     * opens product details with the sku. Otherwise brandID equal to mBrands opens the brand
     * listing with cattype "brands", and anything else opens the category listing. If productID,
     * categoryId and externalUrl are all empty, nothing happens. productID,
     * categoryId and brandID must be non-null. Callers pass the categorytype marker ("Brand" or
     * "") as brandID.
     */
    public void performClick(int position, String externalUrl, String productID, String categoryId, String sku, String brandID){
        // A null externalUrl counts as empty. productID and categoryId are dereferenced here, so a
        // null in either throws NullPointerException before any screen opens.
        if (productID.equalsIgnoreCase("") && categoryId.equalsIgnoreCase("") && (externalUrl == null || externalUrl.equalsIgnoreCase(""))) {

           return;
        } else {
            // The non-null-but-empty and null URL cases route the same way: product details when a
            // product id exists, otherwise the brand or category listing.
            if (externalUrl != null) {
                if (!externalUrl.equalsIgnoreCase("")) {
                    FragmentWebviewGeneral categoryFragmentWeb = new FragmentWebviewGeneral();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString(Tags.URL_GENERAL, externalUrl);
                    categoryFragmentWeb.setArguments(bundle1);
                    activity.addFragment(categoryFragmentWeb, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentWebviewGeneral.class.getName());
                } else {
                    // Example: URL "", product id "55" and SKU "A12" open product details with
                    // those two values, isFromOrder true and isForSearchHide false.
                    if (!productID.equalsIgnoreCase("")) {
                        FragmentProductDetails fragment2 = new FragmentProductDetails();
                        Bundle bundle = new Bundle();
                        bundle.putString(Tags.Sku_id, sku);
                        bundle.putString(Tags.Product_id, productID);
                        bundle.putBoolean(Tags.isFromOrder, true);
                        bundle.putBoolean(Tags.isForSearchHide, false);
                        fragment2.setArguments(bundle);
                        activity.addFragment(fragment2, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCT_DETAIL);
                    } else {
                        // The brand listing bundle carries the "cattype" value and the brand id as
                        // CATEGORY_KEY. Unlike the category listing, it sets no product name,
                        // product key or isForSearchHide.
                        if (brandID.equalsIgnoreCase(mBrands)) {
                            FragmentProductListing fragmentProductListing = new FragmentProductListing();
                            Bundle bundle1 = new Bundle();
                            bundle1.putBoolean("FROM_SEARCH", false);
                            bundle1.putString("cattype", Tags.listingTypeBrands);
                            bundle1.putString(Tags.CATEGORY_KEY, categoryId);
                            fragmentProductListing.setArguments(bundle1);
                            activity.addFragment(fragmentProductListing, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductListing.class.getName());

                        } else {
                            // Example: URL "", product id "", category "7" and marker "" open the
                            // listing with CATEGORY_KEY "7" and empty product name and key.
                            FragmentProductListing fragmentProductListing = new FragmentProductListing();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString(Tags.PRODUCT_NAME, "");
                            bundle1.putString(Tags.PRODUCT_KEY, "");
                            bundle1.putString(Tags.CATEGORY_KEY, categoryId);
                            bundle1.putBoolean("FROM_SEARCH", false);
                            bundle1.putBoolean(Tags.isForSearchHide, false);
                            fragmentProductListing.setArguments(bundle1);
                            activity.addFragment(fragmentProductListing, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductListing.class.getName());
                        }
                    }
                }
            } else {
                if (!productID.equalsIgnoreCase("")) {
                    FragmentProductDetails fragment2 = new FragmentProductDetails();
                    Bundle bundle = new Bundle();
                    bundle.putString(Tags.Sku_id, sku);
                    bundle.putString(Tags.Product_id, productID);
                    bundle.putBoolean(Tags.isFromOrder, true);
                    bundle.putBoolean(Tags.isForSearchHide,false);
                    fragment2.setArguments(bundle);
                    activity.addFragment(fragment2, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCT_DETAIL);
                } else {
                    // Same brand-or-category choice as the empty-URL case above. brandID must be
                    // non-null, and the callers here pass "" or "Brand".
                    if(brandID.equalsIgnoreCase(mBrands)) {
                        FragmentProductListing fragmentProductListing = new FragmentProductListing();
                        Bundle bundle1 = new Bundle();
                        bundle1.putBoolean("FROM_SEARCH", false);
                        bundle1.putString("cattype", Tags.listingTypeBrands);
                        bundle1.putString(Tags.CATEGORY_KEY, categoryId);
                        fragmentProductListing.setArguments(bundle1);
                        activity.addFragment(fragmentProductListing, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductListing.class.getName());

                    }
                    else {
                        FragmentProductListing fragmentProductListing = new FragmentProductListing();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString(Tags.PRODUCT_NAME, "");
                        bundle1.putString(Tags.PRODUCT_KEY, "");
                        bundle1.putString(Tags.CATEGORY_KEY, categoryId);
                        bundle1.putBoolean("FROM_SEARCH", false);
                        bundle1.putBoolean(Tags.isForSearchHide, false);
                        fragmentProductListing.setArguments(bundle1);
                        activity.addFragment(fragmentProductListing, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductListing.class.getName());
                    }
                }
            }
        }
    }

}
