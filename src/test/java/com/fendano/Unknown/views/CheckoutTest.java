/*
 * Drives the cart and checkout screens of MainActivity under Robolectric against a shared
 * StoreServer, checking both what the screens show and what the server reports afterwards. Before
 * each test the store is reset, the user signed in, and the same two cart rows are seeded on the
 * server through AddCartService and in the local database through DBService, then FragmentCart is
 * opened. Tests move on to the review screen through checkout(). The helpers top(), snackbar() and
 * waitFor() idle the main looper first, so queued fragment transactions and network callbacks have
 * run before the screen is read.
 */
package com.fendano.Unknown.views;

import com.fendano.Unknown.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;

import com.google.android.material.textfield.TextInputLayout;
import com.fendano.Unknown.R;
import com.fendano.Unknown.StoreServer;
import com.fendano.Unknown.comman.db.helpers.DBService;
import com.fendano.Unknown.comman.services.webservice.AddCartService;
import com.fendano.Unknown.comman.services.webservice.FetchCartDataIntentService;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.controllers.StoreSelection;
import com.fendano.Unknown.vos.ProductDetailVO;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Cart and checkout of a signed-in user against the store server: two products in the cart
 * (Cotton Shirt x2 at 19.99, Trail Shoes x1 at 59.00), quantity, remove, coupon, addresses, a cash
 * order, and the payment page of an online one.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * Runs after every test so screens opened by one test never carry into the next.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * One server serves the whole class; its state is shared, which is why each setup starts with
     * a reset.
     */
    @ClassRule
    public static StoreServer storeServer = new StoreServer();

    /**
     * Set in the setup and read by the helpers top() and snackbar().
     */
    MainActivity activity;
    /**
     * The cart screen opened in the setup; row() reads its list and the tests read its total and
     * list size.
     */
    FragmentCart cart;

    @Before
    public void twoProductsInTheCart() throws Exception {
        // The reset comes first so the cart seeded below starts from the server's known seed data.
        StoreServer.get("_test/reset");
        Context context = RuntimeEnvironment.getApplication();
        // Signing in must come before the launcher is built so it starts as user 101.
        Screens.signIn();
        Robolectric.buildActivity(StoreSelection.class).setup();
        ArrayList<ProductDetailVO> products = new ArrayList<>();
        products.add(product("11", "2"));
        products.add(product("13", "1"));
        // The setup fails right here unless the server answers the add with status "1".
        assertEquals("1", new AddCartService().addCart(context, products, "asha@shop.test", "101", Tags.SUPPLIER_ID).getStatus());
        // The same rows go into the local database so the local cart and the server cart agree
        // before the screen opens.
        new DBService().addOrUpdateMultipleItemToCart(context, products);
        activity = Screens.launch(null);
        activity.openCartScreen();
        // The cast holds only if openCartScreen has put FragmentCart in the main container.
        cart = (FragmentCart) top();
        // The cart list fills asynchronously, so the test waits for both rows before any
        // assertion.
        waitFor(() -> cart.mProductDetailVOList.size() == 2);
    }

    @Test
    public void cartChangesAQuantityAndRemovesAProduct() throws Exception {
        // 2 × 19.99 + 1 × 59.00 = 98.98.
        assertEquals("$98.98", cart.mTextViewTotal.getText().toString());
        row(0).findViewById(R.id.row_cart_textview_plus).performClick();
        // The quantity changes through the server, so the test polls a freshly built row until it
        // shows 3.
        waitFor(() -> "3".equals(((TextView) row(0).findViewById(R.id.row_cart_textview_qty)).getText().toString()));
        // 3 × 19.99 + 59.00 = 118.97.
        assertEquals("$118.97", cart.mTextViewTotal.getText().toString());

        // the store can't be reached: the row stays and the user is told
        StoreServer.unreachable(() -> {
            // Button 0 of the dialog is the outright remove; the wishlist test uses button 1 of
            // the same dialog.
            row(1).findViewById(R.id.row_cart_imageview_remove).performClick();
            button(ShadowDialog.getLatestDialog(), 0).performClick();
            waitFor(() -> "Not able to communicate with the server".equals(snackbar()));
        });
        // The failed removal must leave both rows in the list.
        assertEquals(2, cart.mProductDetailVOList.size());

        row(1).findViewById(R.id.row_cart_imageview_remove).performClick();
        button(ShadowDialog.getLatestDialog(), 0).performClick();
        waitFor(() -> cart.mProductDetailVOList.size() == 1);
        // Only the shirts remain: 3 × 19.99 = 59.97.
        assertEquals("$59.97", cart.mTextViewTotal.getText().toString());
        String serverCart = StoreServer.get("GetAllCartWebservice?userid=101");
        // The server cart must keep quantity 3 and no longer hold the shoes, proving both changes
        // reached the store.
        assertTrue(serverCart.contains("\"qty\": \"3\"") && !serverCart.contains("Trail Shoes"));
    }

    @Test
    public void moveToWishlistLeavesTheCartAndBackSyncsTheLocalCart() throws Exception {
        row(0).findViewById(R.id.row_cart_imageview_remove).performClick();
        // Button 1 moves the product to the wishlist instead of deleting it.
        button(ShadowDialog.getLatestDialog(), 1).performClick();
        waitFor(() -> cart.mProductDetailVOList.size() == 1);
        assertTrue(StoreServer.get("GetWishlistWebservice?userid=101").contains("Cotton Shirt"));
        // The local wishlist table must also gain the row, not only the server.
        assertEquals(1, new DBService().getWishListCount(activity));

        activity.onBackPressed();
        // Leaving the cart with back must start the service that re-fetches the cart.
        assertNotNull(Screens.started(FetchCartDataIntentService.class));
    }

    @Test
    public void aWrongCouponIsRefusedAndAListedOneApplies() {
        FragmentProductReview review = checkout();
        review.mEditTextPromocode.setText("BOGUS");
        review.getView().findViewById(R.id.fragment_review_textview_apply).performClick();
        // The coupon check answers asynchronously, so the test waits until the field's error
        // appears.
        waitFor(() -> review.mTextInputLayout.getError() != null);
        assertEquals("Coupon code BOGUS is not valid", review.mTextInputLayout.getError().toString());

        review.getView().findViewById(R.id.fragment_review_textview_coupons).performClick();
        ListView coupons = top().getView().findViewById(R.id.fragment_coupon_listview);
        // Idling lets the coupon screen fill its adapter before the count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, coupons.getAdapter().getCount());
        // Tapping a coupon row returns to a new review screen, so it is read again from the top of
        // the container.
        coupons.getAdapter().getView(1, null, coupons).performClick();
        FragmentProductReview withCoupon = (FragmentProductReview) top();
        // The cart total stays 98.98; the discount appears only in the totals text.
        assertEquals(98.98, withCoupon.mCartTotal, 0.001);
        waitFor(() -> withCoupon.mTextViewTotals.getText().toString().contains("Discount $5.00"));
        assertTrue(withCoupon.mTextViewTotals.getText().toString().contains("Total $102.93"));
    }

    @Test
    public void addressesAreAddedEditedAndDeleted() {
        FragmentProductReview review = checkout();
        // The server's seed data gives this user two addresses.
        waitFor(() -> review.mLinearLayoutAddress.getChildCount() == 2);
        review.getView().findViewById(R.id.fragment_review_textview_add_address).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        type(form, R.id.popup_add_address_edittext_firstname, "Asha");
        type(form, R.id.popup_add_address_edittext_street, "1 Beach Street");
        type(form, R.id.popup_add_address_edittext_city, "San Francisco");
        type(form, R.id.popup_add_address_edittext_postcode, "94105");
        type(form, R.id.popup_add_address_edittext_country, "US");
        form.findViewById(R.id.popup_add_address_textview_save).performClick();
        // Saving without a phone number is refused with a snackbar.
        waitFor(() -> snackbar() != null);
        assertEquals("Enter a phone number", snackbar());
        // The form stays open after the refusal, so the phone number is typed into the same
        // dialog.
        type(form, R.id.popup_add_address_edittext_telephone, "4155550100");
        form.findViewById(R.id.popup_add_address_textview_save).performClick();
        waitFor(() -> review.mLinearLayoutAddress.getChildCount() == 3);

        // Index 2 is the address just added.
        review.mLinearLayoutAddress.getChildAt(2).findViewById(R.id.row_address_imageview_edit).performClick();
        form = ShadowDialog.getLatestDialog();
        type(form, R.id.popup_add_address_edittext_city, "Oakland");
        form.findViewById(R.id.popup_add_address_textview_save).performClick();
        waitFor(() -> address(review, 2).contains("Oakland"));

        // Deleting the first address shifts the edited one from index 2 to index 1.
        review.mLinearLayoutAddress.getChildAt(0).findViewById(R.id.row_address_imageview_delete).performClick();
        waitFor(() -> review.mLinearLayoutAddress.getChildCount() == 2);
        assertTrue(address(review, 1).contains("Oakland"));
    }

    @Test
    public void aCashOrderIsConfirmedAndEmptiesTheCart() throws Exception {
        FragmentProductReview review = checkout();
        waitFor(() -> review.mLinearLayoutAddress.getChildCount() == 2);
        // The local cart still holds both rows before the order is placed.
        assertEquals(2, new DBService().getTotalCartCount(activity, Tags.SUPPLIER_ID, "101"));
        review.mRadioButtonCod.setChecked(true);
        review.getView().findViewById(R.id.fragment_review_textview_place_order).performClick();
        // The test waits for both the fragment and its view because the next assertions read its
        // text views.
        waitFor(() -> top() instanceof FragmentConfirmOrder && top().getView() != null);
        FragmentConfirmOrder confirm = (FragmentConfirmOrder) top();
        String orderId = confirm.mStringOrderId;
        assertTrue(confirm.mTextViewThankYou.getText().toString().endsWith("Your order " + orderId + " has been placed"));
        assertEquals(View.VISIBLE, confirm.mTextViewOrderId.getVisibility());
        // A placed cash order must empty the local cart, the server cart, and record
        // payment_method cod on the server.
        assertEquals(0, new DBService().getTotalCartCount(activity, Tags.SUPPLIER_ID, "101"));
        assertTrue(StoreServer.get("GetAllCartWebservice?userid=101").contains("Your cart is empty"));
        assertTrue(StoreServer.get("GetOrdersDetailWebservice?userid=101&order_id=" + orderId).contains("\"payment_method\": \"cod\""));
    }

    @Test
    public void cashOnDeliveryIsRefusedWhereTheZipCodeHasNone() throws Exception {
        FragmentProductReview review = checkout();
        waitFor(() -> review.mLinearLayoutAddress.getChildCount() == 2);
        // The zip code is changed only on the in-memory selected address, with no server round
        // trip.
        review.mAddressList.get(review.mSelectedAddress).setApp_user_zip_id("94105");
        review.mRadioButtonCod.setChecked(true);
        review.getView().findViewById(R.id.fragment_review_textview_place_order).performClick();
        waitFor(() -> snackbar() != null);
        assertEquals("Cash on delivery is not available for this zip code", snackbar());
        // The refusal keeps the user on the review screen, and the server cart is left intact.
        assertTrue(top() instanceof FragmentProductReview);
        assertTrue(StoreServer.get("GetAllCartWebservice?userid=101").contains("Cotton Shirt"));
    }

    @Test
    public void thePaymentPageAnswersUnpaidAndBackCancelsTheOrder() throws Exception {
        FragmentProductReview review = checkout();
        waitFor(() -> review.mLinearLayoutAddress.getChildCount() == 2);
        review.mRadioButtonOnline.setChecked(true);
        review.getView().findViewById(R.id.fragment_review_textview_place_order).performClick();
        waitFor(() -> top() instanceof FragmentPaymentWebview && top().getView() != null);
        // The order number is read from the shared Tags field once the payment screen is up.
        String orderId = Tags.FINAL_ORDER_NUMBER;
        // The Robolectric shadow of the WebView reports the last URL it was asked to load.
        String page = shadowOf((WebView) top().getView().findViewById(R.id.fragment_payment_webview_webview)).getLastLoadedUrl();
        assertEquals(StoreServer.URL + "payment?order_id=" + orderId, page);
        // The payment page is fetched with its path relative to the server URL and must report the
        // order pending.
        assertTrue(StoreServer.get(page.substring(StoreServer.URL.length())).contains("order " + orderId + ": pending"));

        // Back from the payment page must open the confirmation for the same order, clear the
        // shared order number to "", and cancel the order on the server.
        activity.onBackPressed();
        waitFor(() -> top() instanceof FragmentConfirmOrder);
        assertEquals(orderId, ((FragmentConfirmOrder) top()).mStringOrderId);
        assertEquals("", Tags.FINAL_ORDER_NUMBER);
        assertTrue(StoreServer.get("GetOrdersDetailWebservice?userid=101&order_id=" + orderId).contains("\"status\": \"Canceled\""));
    }

    @Test
    public void theConfirmationOfAnUnpaidOrderSaysThePaymentIsPendingAndNothingWhenTheStoreCannotBeReached() throws Exception {
        // With the store unreachable, the confirmation's thank-you text must stay empty once its
        // loaders have finished.
        StoreServer.unreachable(() -> {
            FragmentConfirmOrder unchecked = confirmationCheckingThePayment();
            waitFor(() -> unchecked.getView() != null && !LoaderManager.getInstance(unchecked).hasRunningLoaders());
            assertEquals("", unchecked.mTextViewThankYou.getText().toString());
        });
        FragmentConfirmOrder confirm = confirmationCheckingThePayment();
        waitFor(() -> confirm.mTextViewThankYou != null && confirm.mTextViewThankYou.getText().length() > 0);
        // When reachable, the payment check replaces the thank-you text with the pending status.
        assertEquals("Order payment is Pending", confirm.mTextViewThankYou.getText().toString());
    }

    /**
     * Builds a confirmation screen for order 1001 with backeventwithapi set, so it queries the
     * payment state itself, and pushes it onto the main container.
     */
    FragmentConfirmOrder confirmationCheckingThePayment() {
        FragmentConfirmOrder confirm = new FragmentConfirmOrder();
        Bundle bundle = new Bundle();
        bundle.putString(Tags.FINAL_ORDER_ID, "1001");
        bundle.putString("totalproducts", "2");
        bundle.putBoolean("backeventwithapi", true);
        confirm.setArguments(bundle);
        activity.addFragment(confirm, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_CONFIRMORDER);
        return confirm;
    }

    // ---- helpers

    FragmentProductReview checkout() {
        // Tapping checkout replaces the cart with the review screen; the totals text fills once
        // its data arrives.
        cart.mTextViewCheckout.performClick();
        FragmentProductReview review = (FragmentProductReview) top();
        waitFor(() -> review.mTextViewTotals.getText().length() > 0);
        return review;
    }

    /**
     * The unique id "101" and the supplier id tie each row to the signed-in user and the store
     * used throughout.
     */
    static ProductDetailVO product(String id, String qty) {
        ProductDetailVO p = new ProductDetailVO();
        p.setProductId(id);
        p.setQty(qty);
        p.setUniqueId("101");
        p.setSupplierId(Tags.SUPPLIER_ID);
        return p;
    }

    /**
     * A null convertView makes the adapter build a fresh row each call, so the row reflects
     * current data and carries the adapter's click listeners.
     */
    View row(int position) {
        ListView list = cart.getView().findViewById(R.id.fragment_cart_listview);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Walks the dialog's content view: first child, then its second child as the button group;
     * index picks a button within it.
     */
    static View button(Dialog dialog, int index) {
        ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup buttons = (ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(1);
        return buttons.getChildAt(index);
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * Returns the text of the radio button in the address row at index.
     */
    static String address(FragmentProductReview review, int index) {
        return ((TextView) review.mLinearLayoutAddress.getChildAt(index).findViewById(R.id.row_address_radio)).getText().toString();
    }

    /**
     * Idles and runs pending transactions first so a fragment just requested is already in the
     * container.
     */
    Fragment top() {
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    /**
     * Returns null while no snackbar is showing.
     */
    String snackbar() {
        ShadowLooper.idleMainLooper();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Checks the condition before each round, for up to 200 rounds of idling and 50 ms sleeps,
     * about 10 seconds.
     */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
        // The final re-check lets a condition that turned true in the last round pass, and
        // otherwise fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
