/*
 * Exercises the order side of the store app against the local test server: listing, detail,
 * reorder, cancel, payment checks, cash on delivery, returns, reviews and notifications. Many
 * services return a reply whose JSON form has a "data" object holding status and details; others
 * return typed objects read through field(...). Several tests depend on call order, because one
 * call changes server state that the next call sees, such as cancelling an order, marking it paid,
 * or reading and deleting notifications. Unknown order, user or product ids, such as 4242 and 999,
 * are expected to give status "0".
 */
package com.fendano.Unknown.comman.services.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fendano.Unknown.R;
import com.fendano.Unknown.StoreServer;
import com.fendano.Unknown.comman.services.gsonvo.GetNotificationData;
import com.fendano.Unknown.comman.services.webservice.requestutils.FetchPaymentVerify;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.vos.GetReviewVO;
import com.fendano.Unknown.vos.PendingOrderVOS;
import com.fendano.Unknown.vos.ProductDetailVO;
import com.fendano.Unknown.vos.ServerPaymentStatus;
import com.fendano.Unknown.vos.ServerResponseVO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/** Orders, payment, returns, reviews and notifications through their services (seed orders 1001 pending, 1002 complete). */
public class OrderServicesTest extends StoreTest {

    /**
     * Fetches one of USER's orders through the detail service and returns its data object, where
     * the status and details live.
     */
    JSONObject order(String orderId) throws Exception {
        return json(new FetchGetOrderDetailService().fetchGetOrdersDetail(ctx, USER, Tags.SUPPLIER_ID, orderId)).getJSONObject("data");
    }

    @Test
    public void ordersAreListedNewestFirstWithTheirItems() throws Exception {
        JSONArray orders = json(new FetchMyOrderService().fetchMyOrders(ctx, Tags.SUPPLIER_ID, USER)).getJSONObject("data").getJSONArray("details");
        // USER has two orders, and 1001 comes first; each order lists its items under item_list.
        assertEquals(2, orders.length());
        assertEquals("1001", orders.getJSONObject(0).getString("order_id"));
        assertEquals("Cotton Shirt", orders.getJSONObject(0).getJSONArray("item_list").getJSONObject(0).getString("name"));
        // An unknown user gets status "0" inside data, not an empty list.
        assertEquals("0", json(new FetchMyOrderService().fetchMyOrders(ctx, Tags.SUPPLIER_ID, "999")).getJSONObject("data").getString("status"));
    }

    @Test
    public void orderDetailIsOnlyTheUsersOwn() throws Exception {
        // Order 1002 holds two items; 4242 is not among USER's orders, so its detail reports
        // status "0".
        assertEquals(2, order("1002").getJSONArray("details").getJSONObject(0).getJSONArray("item_list").length());
        assertEquals("0", order("4242").getString("status"));
    }

    @Test
    public void pendingOrderCarriesItsTotalsAndAddress() throws Exception {
        // The typed pending-order object carries the number, grand total and shipping city of
        // pending order 1001; the total is a double, hence the cast and the 0.001 tolerance.
        PendingOrderVOS vo = new FetchPendingOrderService().PendingOrder(ctx, USER, EMAIL, "");
        assertEquals("1001", field(vo, "orderNo"));
        assertEquals(45.98, (double) field(vo, "myOrderGrandTotal"), 0.001);
        assertEquals("Mumbai", field(vo, "str_ShipCity"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reOrderPutsTheItemsInTheCart() throws Exception {
        // Reordering 1001 is expected to fill the cart, which is then read back through the cart
        // service: its first item has quantity "2".
        JSONObject data = json(new FetchReOrderService().reOrders(ctx, USER, "1001")).getJSONObject("data");
        assertEquals("1", data.getString("status"));
        ServerResponseVO cart = new GetAllCartService().getAllCart(ctx, url(Tags.GetAllCartWebservice), USER, EMAIL);
        assertEquals("2", ((ArrayList<ProductDetailVO>) cart.getData()).get(0).getQty());
        // An order that does not exist cannot be reordered.
        assertEquals("0", json(new FetchReOrderService().reOrders(ctx, USER, "4242")).getJSONObject("data").getString("status"));
    }

    @Test
    public void onlyAPendingOrderIsCancelled() throws Exception {
        FetchCancelOrderService service = new FetchCancelOrderService();
        // Cancelling works only once. The first call on pending 1001 succeeds, the second finds it
        // no longer pending and fails, and complete order 1002 cannot be cancelled at all.
        assertEquals("1", json(service.cancelOrders(ctx, "1001", USER, EMAIL, "", "Changed my mind")).getJSONObject("data").getString("status"));
        assertEquals("0", json(service.cancelOrders(ctx, "1001", USER, EMAIL, "", "Again")).getJSONObject("data").getString("status"));
        assertEquals("0", json(service.cancelOrders(ctx, "1002", USER, EMAIL, "", "Too late")).getJSONObject("data").getString("status"));
        // With 1001 cancelled there is no pending order left, so the order number is null.
        assertNull(field(new FetchPendingOrderService().PendingOrder(ctx, USER, EMAIL, ""), "orderNo"));
    }

    @Test
    public void failedPaymentCancelsTheOrder() throws Exception {
        // This service cancels the order after a failed payment; the normal cancel that follows
        // then fails, since 1001 is no longer pending.
        assertEquals("1", json(new Fetchverifypayment().cancelOrders(ctx, "1001", USER)).getJSONObject("data").getString("status"));
        assertEquals("0", json(new FetchCancelOrderService().cancelOrders(ctx, "1001", USER, EMAIL, "", "")).getJSONObject("data").getString("status"));
    }

    @Test
    public void paymentVerifyTellsWhetherTheOrderIsPaid() throws Exception {
        FetchPaymentVerify verify = new FetchPaymentVerify();
        // Before payment, order 1001 reads as Pending with a not-received message.
        ServerPaymentStatus status = verify.cancelOrders(ctx, "1001", EMAIL);
        assertEquals("Pending", status.getOrder_status());
        assertEquals("Payment not received", field(status, "msg"));
        // This test server endpoint marks 1001 as paid, after which a fresh check reports
        // Processing.
        StoreServer.get("_test/pay?order_id=1001");
        assertEquals("Processing", new FetchPaymentVerify().cancelOrders(ctx, "1001", EMAIL).getOrder_status());
        // An unknown order gives status "0".
        assertEquals("0", new FetchPaymentVerify().cancelOrders(ctx, "4242", EMAIL).getStatus());
    }

    @Test
    public void cashOnDeliveryDependsOnTheZipCodeAndItsOtpConfirmsTheOrder() throws Exception {
        FetchCODInfoService cod = new FetchCODInfoService();
        // Cash on delivery depends on the zip code: 400050 allows it and 94105 does not.
        assertEquals("1", cod.fetchCODInformation(ctx, url(Tags.CODCheckWebservice), "400050").getStatus());
        assertEquals("0", cod.fetchCODInformation(ctx, url(Tags.CODCheckWebservice), "94105").getStatus());

        FetchUserOTPOrderDetailService otp = new FetchUserOTPOrderDetailService();
        // Asking for an order OTP makes the test server issue a code. Its last_code endpoint hands
        // back that code and its request id, so the test can answer as the customer would.
        assertEquals("1", otp.verifyOTP(ctx, url(Tags.VerifyOrderOtpWebservice), USER, "1001", "").getStatus());
        JSONObject sent = new JSONObject(StoreServer.get("_test/last_code?order_id=1001"));
        FetchCODOTPService codOtp = new FetchCODOTPService();
        // A wrong code for the request id is rejected first, and the real code is then accepted.
        assertEquals("0", codOtp.verifyCODOTP(ctx, url(Tags.VerifyCODOTPWebservice), "x", "", "", "", "", sent.getString("request_id")).getStatus());
        assertEquals("1", codOtp.verifyCODOTP(ctx, url(Tags.VerifyCODOTPWebservice), sent.getString("code"), "", "", "", "",
                sent.getString("request_id")).getStatus());
    }

    @Test
    public void returnsAreListedMessagedAndCancelled() throws Exception {
        // Return reasons exist for complete order 1002 but not for unknown 4242. Return data is
        // given for 1002 and refused for pending 1001.
        assertEquals("1", json(new FetchReasonDetailService().fetchReasonDetail(ctx, "1002")).getJSONObject("data").getString("status"));
        assertEquals("0", json(new FetchReasonDetailService().fetchReasonDetail(ctx, "4242")).getJSONObject("data").getString("status"));
        assertEquals("1", json(new FetchReturnDetailService().fetchReturnData(ctx, "1002", USER, "", "")).getJSONObject("data").getString("status"));
        assertEquals("0", json(new FetchReturnDetailService().fetchReturnData(ctx, "1001", USER, "", "")).getJSONObject("data").getString("status"));

        // Logs are cleared so the check below sees only what this call logs.
        ShadowLog.clear();
        ServerResponseVO vo = new FetchReturnMessageService().getMessageData(ctx, url(Tags.ReturnMessageWebservice), "1", "", EMAIL, USER, "0", "Photo attached");
        assertEquals("1", vo.getStatus());
        // The reply lists the return's two messages.
        assertEquals(2, ((ArrayList<?>) vo.getData()).size());
        // The user id must not appear in any log line as a JSON "userid" value.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("\"userid\":\"" + USER)));

        FetchCancelReturnService cancel = new FetchCancelReturnService();
        // A return can be cancelled once; cancelling it again gives status "0".
        assertEquals("1", cancel.fetchCancelReturnInfo(ctx, url(Tags.CancelReturnWebservice), "1", EMAIL).getStatus());
        assertEquals("0", cancel.fetchCancelReturnInfo(ctx, url(Tags.CancelReturnWebservice), "1", EMAIL).getStatus());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reviewIsAddedToTheProductsReviews() throws Exception {
        AddReviewService add = new AddReviewService();
        // A rating of "0" is refused; rating "4" is accepted and becomes the first review of
        // product 13.
        assertEquals("0", add.addReview(ctx, "13", USER, EMAIL, "Asha Patel", "0", "Great", "Light shoes", "simple").getStatus());
        assertEquals("1", add.addReview(ctx, "13", USER, EMAIL, "Asha Patel", "4", "Great", "Light shoes", "simple").getStatus());
        ServerResponseVO vo = new GetReviewsService().getRatingProduct(ctx, url(Tags.GetReviewsWebservice), "13");
        GetReviewVO review = ((ArrayList<GetReviewVO>) vo.getData()).get(0);
        assertEquals("4", field(review, "rating"));
        assertEquals("Great", field(review, "review_title"));
        // Product 14 has no reviews, which gives status "0".
        assertEquals("0", new GetReviewsService().getRatingProduct(ctx, url(Tags.GetReviewsWebservice), "14").getStatus());
    }

    /**
     * Counts USER's notifications whose is_read is "0". The list is fetched fresh on each call, so
     * it reflects the latest server state.
     */
    int unread() {
        GetNotificationData list = new FetchNotificationListService().listNotification(ctx, USER);
        return (int) list.getData().getDetails().stream().filter(n -> "0".equals(n.getIs_read())).count();
    }

    @Test
    public void notificationsAreReadAndDeleted() throws Exception {
        // USER starts with two unread notifications. Reading id 2 leaves one, while unknown id 42
        // fails and changes nothing.
        assertEquals(2, unread());
        FetchReadNotificationService read = new FetchReadNotificationService();
        assertEquals("1", read.readNotification(ctx, url(Tags.UpdateNotificationWebservice), USER, "2").getStatus());
        assertEquals("0", read.readNotification(ctx, url(Tags.UpdateNotificationWebservice), USER, "42").getStatus());
        assertEquals(1, unread());

        // Deleting id 3 returns the remaining list of two, and no unread ones remain, so 3 was the
        // other unread notification.
        GetNotificationData left = new FetchDeleteNotificationService().deleteNotification(ctx, "3", USER);
        assertEquals(2, left.getData().getDetails().size());
        assertEquals(0, unread());
    }

    @Test
    public void notificationServicesCountUnreadAndMarkOneRead() throws Exception {
        signIn();
        // The service broadcasts the unread count. The default of -1 makes a missing extra fail
        // the check instead of reading as zero.
        Robolectric.buildIntentService(FetchNotificationData.class).create().get().onHandleIntent(new Intent(ctx, FetchNotificationData.class));
        Intent badge = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(ctx.getString(R.string.notification_action), badge.getAction());
        assertEquals(2, badge.getIntExtra(ctx.getString(R.string.notification_count), -1));

        // Marking id 2 read through the intent service drops the unread count from two to one.
        Intent intent = new Intent(ctx, UpdateNotificationStatus.class).putExtra("notification_id", "2");
        Robolectric.buildIntentService(UpdateNotificationStatus.class, intent).create().get().onHandleIntent(intent);
        assertEquals(1, unread());

        // Replacing the user data with user 999 makes the next run count for a user with no
        // notifications, and its broadcast, the second one sent, carries 0.
        new PostParseGet(ctx).setUserDataObj(ctx, new JSONObject("{data:{status:'1',user:{qes_app_user_id:'999'}}}"));
        Robolectric.buildIntentService(FetchNotificationData.class).create().get().onHandleIntent(new Intent(ctx, FetchNotificationData.class));
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(1)
                .getIntExtra(ctx.getString(R.string.notification_count), -1));
    }
}
