/*
 * Exercises the cart, wishlist and address web-service clients against the local store server, and
 * the intent services that copy the server's lists into the local database. Helpers build one-item
 * requests for the signed-in test user, and serverCart and addresses read the server's current
 * lists back for assertions. The intent services are created through Robolectric and run by
 * calling onHandleIntent directly, so each copy finishes before the local database or broadcasts
 * are checked.
 */
package com.fendano.Unknown.comman.services.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.db.helpers.DBService;
import com.fendano.Unknown.comman.db.helpers.SqliteDB;
import com.fendano.Unknown.comman.db.tabels.AddressMst;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderData;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.UpdateCartVO;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.vos.ProductDetailVO;
import com.fendano.Unknown.vos.ProductVO;
import com.fendano.Unknown.vos.ServerResponseVO;
import com.fendano.Unknown.vos.StoreProduct;
import com.fendano.Unknown.vos.UserDetailsVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** Cart, wishlist and addresses through their services, and the cart and wishlist sync services. */
public class CartServicesTest extends StoreTest {

    /**
     * Only the product id and quantity are set; every other ProductDetailVO field is left at its
     * default.
     */
    static ProductDetailVO item(String productId, String qty) {
        ProductDetailVO product = new ProductDetailVO();
        product.setProductId(productId);
        product.setQty(qty);
        return product;
    }

    /**
     * The services take an ArrayList, so the single item is wrapped in a new mutable list. Every
     * call uses EMAIL, USER and Tags.SUPPLIER_ID.
     */
    ServerResponseVO addCart(String productId, String qty) {
        return new AddCartService().addCart(ctx, new ArrayList<>(Collections.singletonList(item(productId, qty))), EMAIL, USER, Tags.SUPPLIER_ID);
    }

    /**
     * getData returns Object, hence the unchecked cast. When the server cart is empty the data is
     * null, which cartItemIsDeletedOnce relies on.
     */
    @SuppressWarnings("unchecked")
    ArrayList<ProductDetailVO> serverCart() {
        ServerResponseVO vo = new GetAllCartService().getAllCart(ctx, url(Tags.GetAllCartWebservice), USER, EMAIL);
        return (ArrayList<ProductDetailVO>) vo.getData();
    }

    @Test
    public void homeScreenAddToCartRefusesAProductOutOfStock() {
        StoreProduct product = new StoreProduct();
        product.setProduct_id("11");
        product.setMinimum_qty("1");
        AddCartServiceNew service = new AddCartServiceNew();
        ServerResponseVO vo = service.addCart(ctx, new ArrayList<>(Collections.singletonList(product)), EMAIL, USER, Tags.SUPPLIER_ID);
        assertEquals("1", vo.getStatus());
        assertEquals("Added to cart", vo.getMsg());
        product.setProduct_id("12");
        assertEquals("0", service.addCart(ctx, new ArrayList<>(Collections.singletonList(product)), EMAIL, USER, Tags.SUPPLIER_ID).getStatus());
    }

    @Test
    public void cartHoldsWhatWasAddedAndAnEmptyCartHasNoItems() {
        ServerResponseVO empty = new GetAllCartService().getAllCart(ctx, url(Tags.GetAllCartWebservice), USER, EMAIL);
        assertEquals("0", empty.getStatus());
        assertNull(empty.getData());
        assertEquals("1", addCart("11", "2").getStatus());
        ProductDetailVO line = serverCart().get(0);
        assertEquals("11", line.getProductId());
        assertEquals("2", line.getQty());
        assertEquals(USER, line.getUniqueId());
        assertEquals("0", addCart("11", "20").getStatus());
    }

    @Test
    public void cartQuantityIsUpdatedWithinTheStock() {
        addCart("11", "1");
        String request = new RequestFactory().getFinalRequestObject(new UpdateCartVO(
                new ArrayList<>(Collections.singletonList(item("11", "3"))), USER, USER, EMAIL)).toString();
        assertEquals("1", new UpdateCartService().updateCart(ctx, request).getStatus());
        assertEquals("3", serverCart().get(0).getQty());
        request = request.replace("\"3\"", "\"99\"");
        assertEquals("0", new UpdateCartService().updateCart(ctx, request).getStatus());
    }

    @Test
    public void updateCartServiceSendsTheRequestItIsGiven() throws Exception {
        addCart("11", "1");
        Intent intent = new Intent(ctx, UpdatecartIntentService.class).putExtra(UpdatecartIntentService.EXTRA_REQUEST_STRING,
                new RequestFactory().getFinalRequestObject(new UpdateCartVO(new ArrayList<>(Collections.singletonList(item("11", "4"))),
                        USER, USER, EMAIL)).toString());
        Robolectric.buildIntentService(UpdatecartIntentService.class, intent).create().get().onHandleIntent(intent);
        assertEquals("4", serverCart().get(0).getQty());
    }

    @Test
    public void cartItemIsDeletedOnce() {
        addCart("11", "1");
        DeleteCartService service = new DeleteCartService();
        String itemId = serverCart().get(0).getItemId();
        assertEquals("1", service.deleteCart(ctx, url(Tags.DeleteCartWebservice), EMAIL, USER, "11", itemId).getStatus());
        assertNull(serverCart());
        assertEquals("0", service.deleteCart(ctx, url(Tags.DeleteCartWebservice), EMAIL, USER, "11", itemId).getStatus());
    }

    @Test
    public void cartServiceCopiesTheServersCartAndEmptiesTheLocalOneWithIt() throws Exception {
        signIn();
        addCart("11", "2");
        addCart("13", "1");
        FetchCartDataIntentService service = Robolectric.buildIntentService(FetchCartDataIntentService.class).create().get();
        service.onHandleIntent(new Intent(ctx, FetchCartDataIntentService.class));
        assertEquals(2, new DBService().getTotalCartCount(ctx, Tags.SUPPLIER_ID, USER));
        assertEquals(ctx.getString(R.string.cart_count), shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        new DeleteCartService().deleteCart(ctx, url(Tags.DeleteCartWebservice), EMAIL, USER, "11", "");
        new DeleteCartService().deleteCart(ctx, url(Tags.DeleteCartWebservice), EMAIL, USER, "13", "");
        service.onHandleIntent(new Intent(ctx, FetchCartDataIntentService.class));
        assertEquals(0, new DBService().getTotalCartCount(ctx, Tags.SUPPLIER_ID, USER));
    }

    /**
     * Builds a one-product wishlist request for USER; only the product id is set.
     */
    ServerResponseVO addWishlist(String productId) {
        ProductVO product = new ProductVO();
        product.setProduct_id(productId);
        return new AddWishlistService().addWishlist(ctx, new ArrayList<>(Collections.singletonList(product)), EMAIL, USER, Tags.SUPPLIER_ID);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void wishlistTakesAProductOnceAndDeletesIt() {
        assertEquals("Added to your wishlist", addWishlist("13").getMsg());
        assertEquals("Already in your wishlist", addWishlist("13").getMsg());
        assertEquals("0", addWishlist("999").getStatus());
        ServerResponseVO vo = new GetAllWishlistService().getAllWishlist(ctx, url(Tags.GetWishlistWebservice), USER, EMAIL);
        assertEquals("13", ((ArrayList<GetOrderData.ProductList>) vo.getData()).get(0).getProductid());

        DeleteWishlistService delete = new DeleteWishlistService();
        assertEquals("1", delete.deleteWishlist(ctx, url(Tags.DeleteWishlistWebservice), EMAIL, USER, "13").getStatus());
        assertEquals("0", delete.deleteWishlist(ctx, url(Tags.DeleteWishlistWebservice), EMAIL, USER, "13").getStatus());
        assertEquals("0", new GetAllWishlistService().getAllWishlist(ctx, url(Tags.GetWishlistWebservice), USER, EMAIL).getStatus());
    }

    @Test
    public void wishlistServiceCopiesTheServersWishlist() throws Exception {
        signIn();
        addWishlist("13");
        addWishlist("14");
        Robolectric.buildIntentService(FetchWishlistDataIntentService.class).create().get()
                .onHandleIntent(new Intent(ctx, FetchWishlistDataIntentService.class));
        assertEquals(2, new DBService().getWishListCount(ctx));
    }

    @Test
    public void addressServiceCopiesTheSignedInUsersAddresses() throws Exception {
        signIn();
        Robolectric.buildIntentService(FetchAddressService.class).create().get()
                .onHandleIntent(new Intent(ctx, FetchAddressService.class));
        SqliteDB db = new SqliteDB(ctx);
        db.open();
        Cursor rows = db.database.rawQuery("SELECT " + AddressMst.CITY_NAME + " FROM " + AddressMst.TABLE_NAME, null);
        assertEquals(2, rows.getCount());
        rows.close();
        db.close();
    }

    @SuppressWarnings("unchecked")
    ArrayList<UserDetailsVO> addresses() {
        return (ArrayList<UserDetailsVO>) new GetAllAddressService().getAllAddress(ctx, url(Tags.GetAllAddressWebservice), USER, EMAIL).getData();
    }

    @Test
    public void addressesAreAddedEditedAndDeleted() throws Exception {
        assertEquals(2, addresses().size());
        AddSingleAddressService add = new AddSingleAddressService();
        assertEquals("0", add.addSingleAddress(ctx, url(Tags.AddAddressWebservice), EMAIL, USER, "Karnataka", "Mysuru",
                "", "", "", "570001", "Asha", "Patel", "9876543210", "IN", "12", "0").getStatus());
        ServerResponseVO vo = add.addSingleAddress(ctx, url(Tags.AddAddressWebservice), EMAIL, USER, "Karnataka", "Mysuru",
                "3 Palace Road", "", "", "570001", "Asha", "Patel", "9876543210", "IN", "12", "1");
        String id = (String) field(vo, "address_id");
        UserDetailsVO added = addresses().get(2);
        assertEquals(id, added.getAddress_id());
        assertEquals("Mysuru", added.getApp_user_city_id());
        assertEquals("1", added.getIs_default());
        assertEquals("0", addresses().get(0).getIs_default());

        assertEquals("1", new EditSingleAddressService().editSingleAddress(ctx, url(Tags.EditAddressWebservice), EMAIL, USER,
                "Karnataka", "Hassan", "3 Palace Road", "", "", "573201", "Asha", "Patel", "9876543210", "IN", "12", "1", id).getStatus());
        assertEquals("573201", addresses().get(2).getApp_user_zip_id());

        DeleteAddressService delete = new DeleteAddressService();
        assertEquals("1", delete.deleteAddress(ctx, url(Tags.DeleteAddressWebservice), EMAIL, USER, id).getStatus());
        assertEquals("0", delete.deleteAddress(ctx, url(Tags.DeleteAddressWebservice), EMAIL, USER, id).getStatus());
        assertEquals(2, addresses().size());
        assertTrue(addresses().stream().anyMatch(a -> "1".equals(a.getIs_default())));
    }
}
