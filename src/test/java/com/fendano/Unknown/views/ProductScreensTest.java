/*
 * Checks the product screens of a signed-in user against a StoreServer class rule reset before
 * each test: drawer categories and their listing with its sort, search suggestions and the search
 * key, a product page with images, reviews, cart, wishlist, zip-code check and price-drop alert.
 * Fragments are opened through MainActivity.addFragment with the arguments the app would pass, and
 * every result is read from the fragment on top of activity_main_container. Asynchronous work is
 * awaited by a waitFor that advances the main looper clock 50 ms a round, so delayed posts also
 * run. The cart test also restarts the screens and runs the cart service by hand to check what the
 * local database keeps.
 */
package com.fendano.Unknown.views;

import com.fendano.Unknown.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.fendano.Unknown.R;
import com.fendano.Unknown.StoreServer;
import com.fendano.Unknown.comman.db.helpers.DBService;
import com.fendano.Unknown.comman.services.webservice.FetchCartDataIntentService;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.controllers.StoreSelection;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The product screens of a signed-in user against the store server: a category's listing and its
 * sort, search, a product's page with its images, reviews, cart, wishlist and zip-code check.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {

    /**
     * Closes screens after every test, even a failed one; the cart and review tests also close
     * them midway.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * One server for the whole class; signIn resets its data before each test.
     */
    @ClassRule
    public static StoreServer storeServer = new StoreServer();

    MainActivity activity;

    /**
     * Resets the server, signs in and runs StoreSelection before the main screen is launched.
     */
    @Before
    public void signIn() throws Exception {
        StoreServer.get("_test/reset");
        Screens.signIn();
        Robolectric.buildActivity(StoreSelection.class).setup();
        activity = Screens.launch(null);
    }

    @Test
    public void drawerCategoryListsItsProductsSortsThemAndOpensOne() {
        ((ViewGroup) activity.navigationViewOld.getHeaderView(0).findViewById(R.id.nav_header_test_linear_categories)).getChildAt(0).performClick();
        // The header text is awaited too, since the list fills after the fragment appears.
        waitFor(() -> top() instanceof FragmentCategoryList && top().getView().findViewById(R.id.header_node_value_textview) != null);
        TextView clothing = top().getView().findViewById(R.id.header_node_value_textview);
        assertEquals("Clothing", clothing.getText().toString());
        clothing.performClick();
        GridView grid = top().getView().findViewById(R.id.fragment_product_listing_gridview);
        // Clothing holds three products; in the default order Cotton Shirt comes first.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        assertEquals("Cotton Shirt", name(grid, 0));

        ((Spinner) top().getView().findViewById(R.id.fragment_product_listing_spinner_sort)).setSelection(3);
        waitFor(() -> grid.getAdapter().getCount() == 3 && "Trail Shoes".equals(name(grid, 0)));

        // Opening the first row after the sort must give product 13, the one now first.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertTrue(top() instanceof FragmentProductDetails);
        assertEquals("13", top().getArguments().getString(Tags.Product_id));
    }

    @Test
    public void searchSuggestsProductsAndTheSearchKeyListsThem() {
        Bundle args = new Bundle();
        // These arguments open the search screen as the search entry does: from search, no
        // category, search bar hidden.
        args.putBoolean("FROM_SEARCH", true);
        args.putString(Tags.CATEGORY_KEY, "");
        args.putBoolean(Tags.isForSearchHide, true);
        Fragment search = open(new FragmentSearchScreen(), args);
        EditText query = search.getView().findViewById(R.id.fragment_search_screen_edittext_search);
        ListView list = search.getView().findViewById(R.id.fragment_search_screen_listview);
        TextView noData = search.getView().findViewById(R.id.fragment_search_screen_textview_nodata);

        // A query with no match shows the no-data view.
        query.setText("zzz");
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        query.setText("shirt");
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Clicks position 1 of the two shirt suggestions, which opens product 12.
        list.performItemClick(null, 1, 1);
        assertEquals("12", top().getArguments().getString(Tags.Product_id));

        activity.onBackPressed();
        // Back on the search screen, the IME search action opens a listing with both shirts.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(top() instanceof FragmentProductListing);
        GridView grid = top().getView().findViewById(R.id.fragment_product_listing_gridview);
        waitFor(() -> grid.getAdapter().getCount() == 2);
    }

    @Test
    public void productShowsItsPageAndImagesFullScreen() {
        Fragment details = openProduct();
        assertEquals("Cotton Shirt", text(details, R.id.fragment_product_details_textview_name));
        assertTrue(text(details, R.id.fragment_product_details_textview_price).endsWith("19.99"));
        LinearLayout reviews = details.getView().findViewById(R.id.fragment_product_details_linear_reviews);
        // Reviews and related products load separately from the page, so each is awaited.
        waitFor(() -> reviews.getChildCount() == 2);
        LinearLayout related = details.getView().findViewById(R.id.fragment_product_details_linear_related);
        waitFor(() -> related.getChildCount() > 0);

        ViewPager pager = details.getView().findViewById(R.id.fragment_product_details_view_pager);
        // Idling lets the pager lay out its first page before it is tapped.
        ShadowLooper.idleMainLooper();
        pager.getChildAt(0).performClick();
        assertTrue(top() instanceof FragmentProductDetailFullImage);
        ViewPager full = top().getView().findViewById(R.id.fragment_full_image_view_pager);
        assertEquals(1, full.getAdapter().getCount());
        ShadowLooper.idleMainLooper();
        // The full-screen page shows a zoomable ImageViewTouch for an image URL.
        assertTrue(full.getChildAt(0).findViewById(R.id.detail_full_bigimageview) instanceof ImageViewTouch);
    }

    @Test
    public void onlyTheShownVideoOfTheFullScreenGalleryPlays() {
        Bundle args = new Bundle();
        // Two video URLs give two video pages; only the current one may be playing.
        args.putStringArrayList(Tags.IMAGES_INTENT, new ArrayList<>(Arrays.asList(StoreServer.URL + "videos/a.mp4", StoreServer.URL + "videos/b.mp4")));
        ViewPager pager = open(new FragmentProductDetailFullImage(), args).getView().findViewById(R.id.fragment_full_image_view_pager);
        ShadowLooper.idleMainLooper();
        assertTrue(video(pager, 0).isPlaying());
        assertFalse(video(pager, 1).isPlaying());
        // After moving to page 1 the first video stops and the second plays.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertFalse(video(pager, 0).isPlaying());
        assertTrue(video(pager, 1).isPlaying());
    }

    @Test
    public void aGalleryImageWithoutACategoryInItsNameShowsAndItsTapStaysPut() {
        // commitNow adds the gallery page synchronously; a tap on its view must leave it on top.
        Fragment page = FragmentProfileDetailsGallery.newInstance(activity, StoreServer.URL + "images/banner.png", 1f);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.activity_main_container, page).commitNow();
        top().getView().performClick();
        assertSame(page, top());
    }

    @Test
    public void reviewIsRefusedEmptyThenAddedAndListed() throws Exception {
        Fragment details = openProduct();
        LinearLayout reviews = details.getView().findViewById(R.id.fragment_product_details_linear_reviews);
        waitFor(() -> reviews.getChildCount() == 2);
        details.getView().findViewById(R.id.fragment_product_details_textview_write_review).performClick();
        Fragment form = top();
        View submit = form.getView().findViewById(R.id.fragment_rating_reviews_textview_submit);
        // Submitting the empty form is refused, so the review form stays on top.
        submit.performClick();
        assertTrue(top() instanceof FragmentRatingReviews);

        fillReview(form);
        submit.performClick();
        waitFor(() -> top() instanceof FragmentProductDetails);
        // The new review comes back from the server, making three, and its text is on the server.
        waitFor(() -> reviews.getChildCount() == 3);
        assertTrue(StoreServer.get("GetReviewsWebservice?product_id=11").contains("Nice cloth."));
    }

    /** Taps a rating on the review form and types its title and text. */
    static void fillReview(Fragment form) {
        RatingBar bar = form.getView().findViewById(R.id.fragment_rating_reviews_ratingbar);
        // Idling lays out the bar so its width and height are known before the touch.
        ShadowLooper.idleMainLooper();
        // Touches at 70 percent of the width, centered vertically, to pick a rating by tap.
        float x = bar.getWidth() * 0.7f, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A DOWN then UP at the same spot, 10 ms apart, make up the tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        ((EditText) form.getView().findViewById(R.id.fragment_rating_reviews_edittext_review_title)).setText("Good");
        ((EditText) form.getView().findViewById(R.id.fragment_rating_reviews_edittext_review)).setText("Nice cloth.");
    }

    @Test
    public void reviewSentWhenTheStoreCannotBeReachedOrTheAppClosesEndsItsProgress() throws Exception {
        Fragment details = openProduct();
        details.getView().findViewById(R.id.fragment_product_details_textview_write_review).performClick();
        Fragment form = top();
        fillReview(form);
        View submit = form.getView().findViewById(R.id.fragment_rating_reviews_textview_submit);

        // While the server is unreachable, the progress dialog must close and the form stay on
        // top.
        StoreServer.unreachable(() -> {
            submit.performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor(() -> !progress.isShowing());
        });
        assertSame(form, top());

        submit.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The second submit shows progress; closing the screens must dismiss it, and the review
        // still reaches the server.
        assertTrue(progress.isShowing());
        Screens.closeAll();
        assertFalse(progress.isShowing());
        waitFor(() -> {
            try {
                return StoreServer.get("GetReviewsWebservice?product_id=11").contains("Nice cloth.");
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void addToCartAndWishlistChangeTheBadges() {
        Fragment details = openProduct();
        details.getView().findViewById(R.id.fragment_product_details_textview_add_cart).performClick();
        TextView cartBadge = activity.findViewById(R.id.actionbar_title_textview_badge_cart);
        // Adding the product makes the cart badge read 1 and show.
        waitFor(() -> "1".equals(cartBadge.getText().toString()));
        assertEquals(View.VISIBLE, cartBadge.getVisibility());

        details.getView().findViewById(R.id.fragment_product_details_textview_add_wishlist).performClick();
        waitFor(() -> "1".equals(activity.mTextViewWishlistBadgeNavigation.getText().toString()));
        // A second wishlist tap must leave the badge at 1; the loaders are awaited first so the
        // check is not made before the request ends.
        details.getView().findViewById(R.id.fragment_product_details_textview_add_wishlist).performClick();
        waitFor(() -> !isLoading());
        assertEquals("1", activity.mTextViewWishlistBadgeNavigation.getText().toString());
    }

    @Test
    public void cartKeepsOneRowPerProductThroughQuantityRemoveRestartAndEmptying() throws Exception {
        TextView badge = activity.findViewById(R.id.actionbar_title_textview_badge_cart);
        openProduct().getView().findViewById(R.id.fragment_product_details_textview_add_cart).performClick();
        waitFor(() -> "1".equals(badge.getText().toString()));
        // A second product, sku SO-001 with id 13, makes two cart rows and a badge of 2.
        openProduct("SO-001", "13").getView().findViewById(R.id.fragment_product_details_textview_add_cart).performClick();
        waitFor(() -> "2".equals(badge.getText().toString()));
        badge.performClick();
        FragmentCart cart = (FragmentCart) top();
        waitFor(() -> cart.mProductDetailVOList.size() == 2);
        ListView rows = cart.getView().findViewById(R.id.fragment_cart_listview);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.row_cart_textview_plus).performClick();
        waitFor(() -> "2".equals(cart.mProductDetailVOList.get(0).getQty()));
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.row_cart_imageview_remove).performClick();
        // Button 0 of the confirm dialog removes the second row.
        CheckoutTest.button(ShadowDialog.getLatestDialog(), 0).performClick();
        waitFor(() -> cart.mProductDetailVOList.size() == 1);

        Screens.closeAll();
        activity = Screens.launch(null);
        TextView restartedBadge = activity.findViewById(R.id.actionbar_title_textview_badge_cart);
        assertEquals("1", restartedBadge.getText().toString());
        // The first row's quantity was raised to 2, yet after the restart both badge and
        // getTotalCartCount read 1, so they count products, not units.
        assertEquals(1, new DBService().getTotalCartCount(activity, Tags.SUPPLIER_ID, "101"));

        // The cart is emptied elsewhere (the store's web shop); the cart screen shows it empty and
        // leaving it brings the local cart and the badge in line.
        StoreServer.get("DeleteCartWebservice?userid=101&product_id=11");
        restartedBadge.performClick();
        FragmentCart restartedCart = (FragmentCart) top();
        waitFor(() -> restartedCart.emptyCartLayout.getVisibility() == View.VISIBLE);
        activity.onBackPressed();
        // Leaving the cart started FetchCartDataIntentService; it is built from that recorded
        // intent and run on the test thread, after which the badge hides.
        Robolectric.buildIntentService(FetchCartDataIntentService.class, shadowOf(activity).getNextStartedService()).create().handleIntent();
        waitFor(() -> restartedBadge.getVisibility() == View.GONE);
    }

    @Test
    public void zipCodeCheckShowsTheDeliveryPlaceOrTheServersMessage() {
        Fragment details = openProduct();
        EditText zip = details.getView().findViewById(R.id.fragment_product_details_edittext_zipcode);
        // A known zip code shows its place; an unknown one shows the server's message.
        zip.setText("400050");
        details.getView().findViewById(R.id.fragment_product_details_textview_check_zipcode).performClick();
        waitFor(() -> "Mumbai, Maharashtra, India".equals(text(details, R.id.fragment_product_details_textview_zipcode_result)));
        zip.setText("11111");
        details.getView().findViewById(R.id.fragment_product_details_textview_check_zipcode).performClick();
        waitFor(() -> "Unknown zip code".equals(text(details, R.id.fragment_product_details_textview_zipcode_result)));
    }

    @Test
    public void priceDropAlertIsSentForTheProduct() {
        Fragment details = openProduct();
        // The price-drop tap must end with the server's confirmation in a snackbar.
        details.getView().findViewById(R.id.fragment_product_details_textview_price_drop).performClick();
        waitFor(() -> "We will tell you when the price drops".equals(snackbar()));
    }

    // ---- helpers

    String snackbar() {
        // Idles so a posted snackbar appears; null means none is showing.
        ShadowLooper.idleMainLooper();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    Fragment openProduct() {
        // Opens Cotton Shirt, sku SH-001 with product id 11.
        return openProduct("SH-001", "11");
    }

    Fragment openProduct(String sku, String productId) {
        Bundle args = new Bundle();
        args.putString(Tags.Sku_id, sku);
        args.putString(Tags.Product_id, productId);
        // Opens the page as from an order, with the search bar shown.
        args.putBoolean(Tags.isFromOrder, true);
        args.putBoolean(Tags.isForSearchHide, false);
        Fragment details = open(new FragmentProductDetails(), args);
        // The name is filled only when the product data has arrived, so an empty name means still
        // loading.
        waitFor(() -> !text(details, R.id.fragment_product_details_textview_name).isEmpty());
        return details;
    }

    Fragment open(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        // The class name serves as the fragment tag; the fragment on top is returned after pending
        // transactions are run.
        activity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, fragment.getClass().getName());
        return top();
    }

    Fragment top() {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    boolean isLoading() {
        // True while the fragment on top has a loader running, which the wishlist test awaits.
        return androidx.loader.app.LoaderManager.getInstance(top()).hasRunningLoaders();
    }

    static VideoView video(ViewPager pager, int page) {
        return pager.getChildAt(page).findViewById(R.id.detail_full_video);
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    static String name(GridView grid, int position) {
        // Builds a fresh row view for the position and reads its product name.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.row_product_listing_textview_name)).getText().toString();
    }

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // Unlike a plain idle, this advances the main looper clock by 50 ms, so work posted
            // with a delay also runs.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Fails with "timed out" after about 200 rounds if the condition never held.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
