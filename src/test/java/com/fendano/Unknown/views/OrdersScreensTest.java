/*
 * Walks the order, return and notification screens of a signed-in account against a StoreServer
 * class rule, resetting its data before each test. Orders are opened from the drawer and
 * notifications from the action bar, then rows are tapped, dialogs filled and sent, and results
 * read from the fragment on top, snackbars and the notification badge. The activity field and the
 * tap, top, snackbar, waitFor and idle helpers come from ScreenTest. The notification count
 * service is run by hand after it is started, since the badge only follows its broadcast.
 */
package com.fendano.Unknown.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fendano.Unknown.R;
import com.fendano.Unknown.Screens;
import com.fendano.Unknown.StoreServer;
import com.fendano.Unknown.comman.services.gsonvo.GetNotificationData;
import com.fendano.Unknown.comman.services.webservice.FetchCartDataIntentService;
import com.fendano.Unknown.comman.services.webservice.FetchNotificationData;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.controllers.StoreSelection;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/**
 * Orders, returns and notifications of the store's signed-in account (user 101: pending order
 * 1001, completed order 1002 with a pending return, three notifications of which two are unread).
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersScreensTest extends ScreenTest {

    /**
     * One server wraps the whole class; tests share it and rely on signIn resetting its data
     * before each one.
     */
    @ClassRule
    public static StoreServer storeServer = new StoreServer();

    /**
     * Resets server data, signs in and runs StoreSelection before launching the main screen, in
     * that order.
     */
    @Before
    public void signIn() throws Exception {
        StoreServer.get("_test/reset");
        Screens.signIn();
        Robolectric.buildActivity(StoreSelection.class).setup();
        activity = Screens.launch(null);
    }

    @Test
    public void ordersAreListedAndOneOpensWithItsItems() {
        ListView list = openOrders();
        // The account has two orders; the pending one's text starts with its number 1001.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(text(top(), R.id.fragment_my_orders_textview_pending).startsWith("Pending order 1001"));
        // Position 1 is the completed order, which has two items.
        openOrder(list, 1);
        assertEquals(2, ((ViewGroup) top().getView().findViewById(R.id.fragment_order_detail_linear_items)).getChildCount());
        assertTrue(text(top(), R.id.fragment_order_detail_textview_status).startsWith("Complete"));
    }

    @Test
    public void reOrderPutsTheItemsInTheCart() {
        openOrder(openOrders(), 1);
        // Reorder must both show the snackbar and start FetchCartDataIntentService.
        tap(R.id.fragment_order_detail_textview_reorder);
        waitFor(() -> "Items added to your cart".equals(snackbar()));
        assertNotNull(Screens.started(FetchCartDataIntentService.class));
    }

    @Test
    public void pendingOrderIsCancelledWithAReason() {
        // Position 0 is the pending order 1001, the only one the server lets be cancelled.
        openOrder(openOrders(), 0);
        // The cancel reason is typed into the same popup layout used for messages, then sent.
        sendInDialog(R.id.fragment_order_detail_textview_cancel, "Ordered twice");
        waitFor(() -> "Order 1001 has been cancelled".equals(snackbar()));
        assertTrue(text(top(), R.id.fragment_order_detail_textview_status).startsWith("Canceled"));
    }

    @Test
    public void completedOrderCannotBeCancelled() {
        openOrder(openOrders(), 1);
        // Cancelling the completed order 1002 is refused with the server's message and its status
        // stays Complete.
        sendInDialog(R.id.fragment_order_detail_textview_cancel, "Too late");
        waitFor(() -> "Order 1002 is Complete and can no longer be cancelled".equals(snackbar()));
        assertTrue(text(top(), R.id.fragment_order_detail_textview_status).startsWith("Complete"));
    }

    @Test
    public void returnIsStartedForAnOrderedProduct() {
        openOrder(openOrders(), 1);
        ViewGroup items = top().getView().findViewById(R.id.fragment_order_detail_linear_items);
        // Starts a return for the first item of the completed order and waits for the return form.
        items.getChildAt(0).findViewById(R.id.row_order_item_textview_return).performClick();
        waitFor(() -> top() instanceof FragmentAddReturnForm);
        Spinner reasons = top().getView().findViewById(R.id.fragment_add_return_form_spinner_reason);
        // The spinner gets its three reasons after they load; one is picked before submitting.
        waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 3);
        reasons.setSelection(1);
        tap(R.id.fragment_add_return_form_textview_submit);
        waitFor(() -> "Your return request has been sent".equals(snackbar()));
        ViewGroup returns = top().getView().findViewById(R.id.fragment_order_detail_linear_returns);
        // The order already has one pending return, so the new request makes the list grow to two.
        waitFor(() -> returns.getChildCount() == 2);
    }

    @Test
    public void pendingReturnIsCancelled() {
        openOrder(openOrders(), 1);
        ViewGroup returns = top().getView().findViewById(R.id.fragment_order_detail_linear_returns);
        waitFor(() -> returns.getChildCount() == 1);
        returns.getChildAt(0).findViewById(R.id.row_order_return_textview_cancel).performClick();
        waitFor(() -> "Your return has been cancelled".equals(snackbar()));
        // Polls the first return row's name until it ends with Canceled, because the row refreshes
        // after the snackbar.
        waitFor(() -> ((TextView) returns.getChildAt(0).findViewById(R.id.row_order_return_textview_name)).getText().toString().endsWith("Canceled"));
    }

    @Test
    public void messageOnAReturnShowsTheThread() {
        openOrder(openOrders(), 1);
        ViewGroup returns = top().getView().findViewById(R.id.fragment_order_detail_linear_returns);
        waitFor(() -> returns.getChildCount() == 1);
        returns.getChildAt(0).findViewById(R.id.row_order_return_textview_message).performClick();
        // The message popup is the latest dialog; the new message is sent from it and the thread
        // label shown in it is polled.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.popup_order_message_edittext)).setText("When is the pickup?");
        dialog.findViewById(R.id.popup_order_message_textview_send).performClick();
        TextView thread = dialog.findViewById(R.id.popup_order_message_textview_label);
        waitFor(() -> thread.getText().toString().contains("When is the pickup?"));
        // The earlier message from the server must stay in the thread beside the new one.
        assertTrue(thread.getText().toString().contains("The lid is dented."));
    }

    @Test
    public void unreadNotificationIsReadOnTapAndTheBadgeFollows() {
        // Two of the three notifications are unread, so after the count runs the badge reads 2.
        ListView list = openNotifications();
        countUnread();
        assertEquals("2", badge());
        // Builds a fresh row for position 0 and clicks it; the tap marks that notification read.
        list.getAdapter().getView(0, null, list).performClick();
        // Waits until the adapter's item reports is_read "1" before counting again, so the badge
        // drops to 1.
        waitFor(() -> "1".equals(((GetNotificationData.Details) list.getAdapter().getItem(0)).getIs_read()));
        countUnread();
        assertEquals("1", badge());
    }

    @Test
    public void notificationsAreDeletedAndTheBadgeIsHiddenAfterTheLast() {
        ListView list = openNotifications();
        countUnread();
        // Deletes the first row three times; left is how many should remain after each delete: 2,
        // 1 and 0.
        for (int left = 2; left >= 0; left--) {
            list.getAdapter().getView(0, null, list).findViewById(R.id.row_notification_imageview_delete).performClick();
            // Presses the button labelled Yes in the confirm dialog by searching its window's view
            // tree.
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
            // Copied into a fresh variable because the lambda may only capture effectively final
            // locals.
            int count = left;
            waitFor(() -> "Notification deleted".equals(snackbar()) && list.getAdapter().getCount() == count);
        }
        countUnread();
        // With no notifications left the badge is hidden, which badge() reports as null.
        assertNull(badge());
    }

    @Test
    public void externalLinkOpensInTheWebview() {
        // The payment URL must open in the YouTube webview fragment and be the last URL its
        // WebView loaded.
        activity.openYoutubeWebview(StoreServer.URL + "payment?order_id=1001");
        idle();
        assertTrue(top() instanceof FragmentYoutubeWebview);
        WebView webView = top().getView().findViewById(R.id.fragment_youtube_webview_webview);
        assertEquals(StoreServer.URL + "payment?order_id=1001", shadowOf(webView).getLastLoadedUrl());
    }

    ListView openOrders() {
        // Opens the orders screen from the drawer header, then waits for the fragment and for its
        // adapter to hold at least one order.
        activity.findViewById(R.id.nav_header_test_linear_myorder).performClick();
        waitFor(() -> top() instanceof FragmentMyOrders);
        ListView list = top().getView().findViewById(R.id.fragment_my_orders_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    void openOrder(ListView list, int position) {
        // Builds a fresh row for the position and clicks it, as the list would on a tap.
        list.getAdapter().getView(position, null, list).performClick();
        // The items container is null while another fragment is on top, so it is checked before
        // its child count.
        waitFor(() -> top().getView().findViewById(R.id.fragment_order_detail_linear_items) != null
                && ((ViewGroup) top().getView().findViewById(R.id.fragment_order_detail_linear_items)).getChildCount() > 0);
    }

    void sendInDialog(int opener, String text) {
        // Taps the opener, then fills and sends the dialog it shows.
        tap(opener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.popup_order_message_edittext)).setText(text);
        dialog.findViewById(R.id.popup_order_message_textview_send).performClick();
    }

    ListView openNotifications() {
        // Opens notifications from the action bar icon and waits until all three are listed.
        activity.findViewById(R.id.actionbar_title_image_notification).performClick();
        waitFor(() -> top() instanceof FragmentNotification);
        ListView list = top().getView().findViewById(R.id.fragment_notification_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return list;
    }

    /**
     * Runs the unread count the notification screen started; its broadcast sets the badge.
     */
    void countUnread() {
        assertNotNull(Screens.started(FetchNotificationData.class));
        // Runs the service synchronously on the test thread; the idle after it delivers its
        // broadcast to the activity.
        Robolectric.buildIntentService(FetchNotificationData.class).create().handleIntent();
        idle();
    }

    String badge() {
        TextView badge = activity.mTextViewBadgeNotification;
        // Any visibility but VISIBLE, GONE or INVISIBLE, gives null.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    static void clickText(View view, String text) {
        // Depth-first search that clicks every TextView whose text is exactly the given one;
        // buttons are TextViews, so dialog buttons are found too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    String text(Fragment fragment, int id) {
        // Throws a NullPointerException when the fragment has no view or no view with that id.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
