/*
 * Checks the local SQLite store through DBService under Robolectric's application context. Each
 * test writes rows through DBService and reads them back either through DBService's own getters or
 * through raw SQL in query. The tests cover cart rows, wishlist rows, home categories and
 * notifications.
 */
package com.fendano.Unknown.comman.db.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;

import com.fendano.Unknown.comman.services.gsonvo.GetNotificationData;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderData;
import com.fendano.Unknown.vos.HomeCategoryVO;
import com.fendano.Unknown.vos.ProductDetailVO;
import com.fendano.Unknown.vos.StoreProduct;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Robolectric supplies the Android SQLite and context classes that DBService and SqliteDB need on
 * the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class DBServiceTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final DBService db = new DBService();

    /**
     * Opens its own SqliteDB, runs the SQL with positional arguments and joins the first column of
     * every row, each followed by ';'. Rows 5 and 6 give "5;6;", and no rows give "". The cursor
     * and the database are closed before returning.
     */
    private String query(String sql, String... args) {
        SqliteDB sqlite = new SqliteDB(ctx);
        sqlite.open();
        Cursor c = sqlite.database.rawQuery(sql, args);
        StringBuilder rows = new StringBuilder();
        while (c.moveToNext())
            rows.append(c.getString(0)).append(';');
        c.close();
        sqlite.close();
        return rows.toString();
    }

    /**
     * Sets only the sku and a product id of "p" plus the sku, so product("A") has id "pA".
     */
    private static StoreProduct product(String sku) {
        StoreProduct p = new StoreProduct();
        p.setSku(sku);
        p.setProduct_id("p" + sku);
        return p;
    }

    /**
     * Gson reads the single-quoted, unquoted-key JSON leniently. cartItem("1","4","7") gives
     * product id "1", item id "i1", sku "S1", qty "4", supplier "1", owned by user "7".
     */
    private static ProductDetailVO cartItem(String productId, String qty, String userId) {
        return new Gson().fromJson("{productId:'" + productId + "',itemId:'i" + productId + "',sku:'S" + productId
                + "',qty:'" + qty + "',supplierId:'1',uniqueId:'" + userId + "'}", ProductDetailVO.class);
    }

    @Test
    public void homeScreenAddCountsOneRowPerSkuAndAddsToItsQuantity() {
        db.addOrUpdateSingleItemToCartHomeScreen(ctx, product("A"), "7");
        db.addOrUpdateSingleItemToCartHomeScreen(ctx, product("A"), "7");
        db.addOrUpdateSingleItemToCartHomeScreen(ctx, product("B"), "7");

        assertEquals(2, db.getTotalCartCount(ctx, "1", "7"));
        assertEquals(0, db.getTotalCartCount(ctx, "1", "8"));
        assertEquals(Arrays.asList("A", "B"), db.getAllCartProductSku(ctx, "1"));
        assertEquals("2;", query("SELECT qty FROM cart_mst WHERE sku=?", "A"));
    }

    @Test
    public void serverCartReplacesItemsAndDeletesSingleOrAllOfAUser() {
        db.addOrUpdateMultipleItemToCart(ctx, new ArrayList<>(Arrays.asList(cartItem("1", "1", "7"), cartItem("2", "1", "7"),
                cartItem("3", "1", "9"))));
        db.addOrUpdateMultipleItemToCart(ctx, new ArrayList<>(Arrays.asList(cartItem("1", "4", "7"))));
        assertEquals(2, db.getTotalCartCount(ctx, "1", "7"));
        assertEquals("4;", query("SELECT qty FROM cart_mst WHERE product_id=?", "1"));

        db.deleteSingleCartItem(ctx, "7", "1", "S1");
        assertEquals(Arrays.asList("S2", "S3"), db.getAllCartProductSku(ctx, "1"));

        db.deleteAllCartItem(ctx, "7", "1");
        assertEquals(0, db.getTotalCartCount(ctx, "1", "7"));
        assertEquals(1, db.getTotalCartCount(ctx, "1", "9"));
    }

    @Test
    public void wishlistIsReplacedPerUserAndRowsDeleteBySku() {
        GetOrderData.ProductList a = new GetOrderData.ProductList();
        a.setSku("A");
        a.setProduct_id("1");
        GetOrderData.ProductList b = new GetOrderData.ProductList();
        b.setSku("B");
        ArrayList<GetOrderData.ProductList> list = new ArrayList<>(Arrays.asList(a, b));
        db.insertAllWishlist(ctx, list, "7");
        db.insertAllWishlist(ctx, list, "7");
        assertEquals(2, db.getWishListCount(ctx));
        assertEquals("1;", query("SELECT product_id FROM orderlist_item_mst WHERE sku_id=?", "A"));

        db.deleteSingleItem(ctx, a);
        assertEquals(1, db.getWishListCount(ctx));
    }

    @Test
    public void signInTakesOverTheRowsAndSignOutDropsThem() {
        db.addOrUpdateSingleItemToCartHomeScreen(ctx, product("A"), "guest");
        db.replaceCartAndWishlistItem(ctx, "7");
        assertEquals(1, db.getTotalCartCount(ctx, "1", "7"));

        db.deleteAllAdressCartAndWishlistItem(ctx);
        assertEquals(0, db.getTotalCartCount(ctx, "1", "7"));
    }

    @Test
    public void homeCategoriesAreStoredPerSupplierAndReadBackParsed() {
        HomeCategoryVO vo = new HomeCategoryVO();
        vo.setSupplierID("1");
        vo.setParamJSON("{\"categories\":[{\"category_id\":\"3\",\"name\":\"Old\",\"icon\":\"x\"}]}");
        db.insertHomeCategories(ctx, vo);
        vo.setParamJSON("{\"categories\":[{\"category_id\":\"4\",\"name\":\"Shoes\",\"icon\":\"http://i/4.png\"}]}");
        db.insertHomeCategories(ctx, vo);

        HomeCategoryVO back = db.getHomeCategories(ctx, "1");
        assertEquals(1, back.getHomeCategoryTypeVOs().size());
        HomeCategoryVO.HomeCategoryTypeVO category = back.getHomeCategoryTypeVOs().get(0);
        assertEquals("4 Shoes http://i/4.png", category.getCategoryId() + " " + category.getCategoryName() + " " + category.getCategoryIcon());
        assertNull(db.getHomeCategories(ctx, "2"));
    }

    @Test
    public void notificationsFromTheReplyReplaceStoredOnesAndAFailedFetchKeepsThem() {
        GetNotificationData reply = new Gson().fromJson("{\"data\":{\"status\":\"1\",\"details\":[{\"notification_id\":\"5\","
                + "\"title\":\"Sale\",\"is_read\":\"0\"},{\"notification_id\":\"6\",\"is_read\":\"1\"}]}}", GetNotificationData.class);
        db.insertNotifications(ctx, reply);
        db.insertNotifications(ctx, reply);
        db.insertNotifications(ctx, null);

        assertEquals("5;6;", query("SELECT notification_id FROM notification_mst"));
        assertEquals("Sale;", query("SELECT title FROM notification_mst WHERE is_read=?", "0"));
    }
}
