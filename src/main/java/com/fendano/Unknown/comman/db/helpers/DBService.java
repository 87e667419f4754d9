/*
 * Keeps the app's local SQLite tables in step with the server and the screens: cart rows keyed by
 * user, supplier and SKU, wishlist rows tagged with a user id, plus addresses, currencies,
 * notifications and one JSON row of home categories per supplier. Every method builds its own
 * SqliteDB, opens it, works through db.database or db.insert, and closes it in a finally block, so
 * no connection or state is shared between calls. Replace-style methods delete first and insert
 * after. Sign-in moves every cart and wishlist row to one user id, and sign-out wipes addresses,
 * cart and wishlist.
 */
package com.fendano.Unknown.comman.db.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.fendano.Unknown.comman.db.tabels.AddressMst;
import com.fendano.Unknown.comman.db.tabels.CartItemMst;
import com.fendano.Unknown.comman.db.tabels.Currency_Mst;
import com.fendano.Unknown.comman.db.tabels.HomeCategoryMst;
import com.fendano.Unknown.comman.db.tabels.Notification_Mst;
import com.fendano.Unknown.comman.db.tabels.Orderlist_Item_Mst;
import com.fendano.Unknown.comman.services.gsonvo.GetNotificationData;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderData;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.vos.HomeCategoryVO;
import com.fendano.Unknown.vos.ProductDetailVO;
import com.fendano.Unknown.vos.ProductVO;
import com.fendano.Unknown.vos.StoreProduct;
import com.fendano.Unknown.vos.UserDetailsVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The local copies of the cart (cart_mst), the wishlist (orderlist_item_mst), the addresses,
 * currencies, notifications and home categories. Each call opens the bundled database and closes
 * it again.
 */
public class DBService {

	// ---------------------------------------------------------------- cart

	/**
	 * Number of cart rows of this user and supplier, one per product.
	 */
	public int getTotalCartCount(Context context, String supplierId, String userId) {
		// COUNT(*) always yields exactly one row, so moveToFirst cannot find the cursor empty
		// here. The figure counts rows, not quantities: two SKUs held at 3 and 1 give 2.
		SqliteDB db = new SqliteDB(context);
		db.open();
		try {
			Cursor c = db.database.rawQuery("SELECT COUNT(*) FROM " + CartItemMst.TABLE_NAME + " WHERE "
					+ CartItemMst.SUPPLIER_ID + "=? AND " + CartItemMst.UID + "=?", new String[]{supplierId, userId});
			c.moveToFirst();
			int count = c.getInt(0);
			c.close();
			return count;
		} finally {
			db.close();
		}
	}

	/**
	 * Collects the SKU of every cart row for the supplier across all users, in cursor order. A SKU
	 * stored under two user ids appears twice, and an empty cart gives an empty list, never null.
	 */
	public ArrayList<String> getAllCartProductSku(Context context, String supplierId) {
		ArrayList<String> skus = new ArrayList<String>();
		SqliteDB db = new SqliteDB(context);
		db.open();
		try {
			Cursor c = db.database.rawQuery("SELECT " + CartItemMst.SKU + " FROM " + CartItemMst.TABLE_NAME + " WHERE "
					+ CartItemMst.SUPPLIER_ID + "=?", new String[]{supplierId});
			while (c.moveToNext())
				skus.add(c.getString(0));
			c.close();
		} finally {
			db.close();
		}
		return skus;
	}

	/**
	 * A product added from the home screen. Its row is keyed by user, Tags.SUPPLIER_ID and SKU: a
	 * product already in the cart gets one more, a new one is stored with quantity 1.
	 */
	public void addOrUpdateSingleItemToCartHomeScreen(Context context, StoreProduct product, String userId) {
		SqliteDB db = new SqliteDB(context);
		db.open();
		try {
			String where = CartItemMst.UID + "=? AND " + CartItemMst.SUPPLIER_ID + "=? AND " + CartItemMst.SKU + "=?";
			// The same three-part key and arguments serve the quantity lookup and, below, the
			// update, so both touch only this user's row for this SKU.
			String[] whereArgs = new String[]{userId, Tags.SUPPLIER_ID, product.getSku()};
			Cursor c = db.database.rawQuery("SELECT " + CartItemMst.QTY + " FROM " + CartItemMst.TABLE_NAME
					+ " WHERE " + where, whereArgs);
			// Example: a stored quantity of 2 reads back as 2 and is written as 3. With no row the
			// cursor is empty and qty stays 1.
			int qty = 1;
			boolean exists = c.moveToFirst();
			if (exists)
				qty = c.getInt(0) + 1;
			c.close();

			// Every listed column is rewritten on update, so the row also takes the product's
			// current name, price, stock and limits, not only the new quantity.
			ContentValues values = new ContentValues();
			values.put(CartItemMst.UID, userId);
			values.put(CartItemMst.SUPPLIER_ID, Tags.SUPPLIER_ID);
			values.put(CartItemMst.PRODUCT_ID, product.getProduct_id());
			values.put(CartItemMst.SKU, product.getSku());
			values.put(CartItemMst.NAME, product.getName());
			values.put(CartItemMst.IMAGE_URL, product.getImgUrl());
			values.put(CartItemMst.PRICE, String.valueOf(product.getPrice()));
			values.put(CartItemMst.SPECIAL_PRICE, product.getSpecialprice());
			values.put(CartItemMst.TYPE_ID, product.getTypeId());
			values.put(CartItemMst.AVAILABLE_STOCK, product.getAvailable_stock());
			values.put(CartItemMst.MIN_QTY, product.getMinimum_qty());
			values.put(CartItemMst.MAX_QTY, product.getMaximum_qty());
			values.put(CartItemMst.QTY, String.valueOf(qty));
			// exists picks update or insert. An insert for a key already present would leave two
			// rows for one product.
			if (exists)
				db.database.update(CartItemMst.TABLE_NAME, values, where, whereArgs);
			else
				db.database.insert(CartItemMst.TABLE_NAME, null, values);
		} finally {
			db.close();
		}
	}

	/**
	 * The cart as the server sent it. Each item's row is keyed by its user, supplier and SKU, as
	 * the home screen's rows are; a row already there takes the item's values, quantity included.
	 */
	public void addOrUpdateMultipleItemToCart(Context context, ArrayList<ProductDetailVO> items) {
		SqliteDB db = new SqliteDB(context);
		db.open();
		try {
			// The update runs first and its affected-row count decides: zero rows matched means
			// the item is new and is inserted, so repeated syncs of one cart keep a single row per
			// key.
			String where = CartItemMst.UID + "=? AND " + CartItemMst.SUPPLIER_ID + "=? AND " + CartItemMst.SKU + "=?";
			// All items share one open connection but no transaction, so an item that throws
			// leaves the items before it already written.
			for (ProductDetailVO item : items) {
				// Only these columns are written: an updated row keeps its stored price, stock and
				// quantity limits, and an inserted row leaves them unset.
				ContentValues values = new ContentValues();
				values.put(CartItemMst.UID, item.getUniqueId());
				values.put(CartItemMst.SUPPLIER_ID, item.getSupplierId());
				values.put(CartItemMst.PRODUCT_ID, item.getProductId());
				values.put(CartItemMst.ITEM_ID, item.getItemId());
				values.put(CartItemMst.SKU, item.getSku());
				values.put(CartItemMst.NAME, item.getProduct_name());
				values.put(CartItemMst.IMAGE_URL, item.getImage());
				values.put(CartItemMst.UPC, item.getUpcNumber());
				values.put(CartItemMst.TYPE_ID, item.getProductdetailtype());
				// The server's quantity replaces the stored one rather than adding to it: a row at
				// 2 receiving 5 ends at 5.
				values.put(CartItemMst.QTY, item.getQty());
				String[] whereArgs = new String[]{String.valueOf(item.getUniqueId()), String.valueOf(item.getSupplierId()),
						String.valueOf(item.getSku())};
				if (db.database.update(CartItemMst.TABLE_NAME, values, where, whereArgs) == 0)
					db.database.insert(CartItemMst.TABLE_NAME, null, values);
			}
		} finally {
			db.close();
		}
	}

	/**
	 * Removes only this user's rows for this supplier; rows under other users or suppliers stay.
	 */
	public void deleteAllCartItem(Context context, String userId, String supplierId) {
		SqliteDB db = new SqliteDB(context);
		db.open();
		try {
			db.database.delete(CartItemMst.TABLE_NAME, CartItemMst.UID + "=? AND " + CartItemMst.SUPPLIER_ID + "=?",
					new String[]{userId, supplierId});
		} finally {
			db.close();
		}
	}

	/**
	 * Matches the same user, supplier and SKU key the add methods write, so it removes that
	 * product's cart row.
	 */
	public void deleteSingleCartItem(Context context, String userId, String supplierId, String sku) {
		SqliteDB db = new SqliteDB(context);
		db.open();
		try {
			db.database.delete(CartItemMst.TABLE_NAME, CartItemMst.UID + "=? AND " + CartItemMst.SUPPLIER_ID + "=? AND "
					+ CartItemMst.SKU + "=?", new String[]{userId, supplierId, sku});
		} finally {
			db.close();
		}
	}

	// ---------------------------------------------------------------- wishlist

	public int getWishListCount(Context context) {
		SqliteDB db = new SqliteDB(context);
		db.open();
		try {
			// Counts, via getCount, the rows that the Orderlist_Item_Mst.GET_ORDER_SKUS query
			// returns with no arguments bound.
			Cursor c = db.database.rawQuery(Orderlist_Item_Mst.GET_ORDER_SKUS, null);
			int count = c.getCount();
			c.close();
			return count;
		} finally {
			db.close();
		}
	}

	/**
	 * The wishlist as the server sent it replaces the user's rows.
	 */
	public void insertAllWishlist(Context context, ArrayList<GetOrderData.ProductList> products, String userId) {
		SqliteDB db = new SqliteDB(context);
		db.open();
		try {
			// Deleting the user's rows first makes this a replacement: a product dropped on the
			// server disappears, and an empty list leaves the user with no wishlist rows.
			db.database.delete(Orderlist_Item_Mst.TABLE_NAME, Orderlist_Item_Mst.USER_ID + "=?", new String[]{userId});
			for (GetOrderData.ProductList product : products) {
				// product_id is used when set, otherwise productid, so either field of the reply
				// can supply the id.
				String productId = product.getProduct_id() != null ? product.getProduct_id() : product.getProductid();
				// Columns and values are listed in matching order. The supplier is
				// Tags.SUPPLIER_ID, not a value from the reply.
				db.insert(new String[]{Orderlist_Item_Mst.SUPPLIER_ID, Orderlist_Item_Mst.SKU_ID, Orderlist_Item_Mst.PRODUCT_DETAIL_TYPE,
								Orderlist_Item_Mst.PRODUCT_NAME, Orderlist_Item_Mst.PRODUCT_ID, Orderlist_Item_Mst.IMAGE_PATH, Orderlist_Item_Mst.USER_ID},
						new String[]{Tags.SUPPLIER_ID, product.getSku(), product.getProduct_detail_type(), product.getName(), productId,
								product.getImage(), userId}, Orderlist_Item_Mst.TABLE_NAME);
			}
		} finally {
			db.close();
		}
	}

	/**
	 * Adds one row using the product's own supplier id, unlike insertAllWishlist, without reading
	 * or deleting existing rows first.
	 */
	public void insertSingleOrderItem(Context context, ProductVO product, String userId) {
		SqliteDB db = new SqliteDB(context);
		db.open();
		try {
			db.insert(new String[]{Orderlist_Item_Mst.SUPPLIER_ID, Orderlist_Item_Mst.SKU_ID, Orderlist_Item_Mst.PRODUCT_DETAIL_TYPE,
							Orderlist_Item_Mst.PRODUCT_NAME, Orderlist_Item_Mst.PRODUCT_ID, Orderlist_Item_Mst.IMAGE_PATH, Orderlist_Item_Mst.USER_ID},
					new String[]{product.getSupplier_id(), product.getSku(), product.getProductdetailtype(), product.getName(),
							product.getProduct_id(), product.getImage(), userId}, Orderlist_Item_Mst.TABLE_NAME);
		} finally {
			db.close();
		}
	}

	/**
	 * Wishlist rows are keyed by SKU, as the wishlist queries are.
	 */
	public void deleteSingleItem(Context context, GetOrderData.ProductList product) {
		SqliteDB db = new SqliteDB(context);
		db.open();
		try {
			// The match uses the SKU alone, so rows for that SKU go whatever user they carry.
			db.database.delete(Orderlist_Item_Mst.TABLE_NAME, Orderlist_Item_Mst.SKU_ID + "=?", new String[]{product.getSku()});
		} finally {
			db.close();
		}
	}

	public void deleteAllWishlistItem(Context context) {
		SqliteDB db = new SqliteDB(context);
		db.open();
		try {
			// A null where clause deletes every wishlist row of every user.
			db.database.delete(Orderlist_Item_Mst.TABLE_NAME, null, null);
		} finally {
			db.close();
		}
	}

	// ---------------------------------------------------------------- account

	/**
	 * After sign-in the cart and wishlist rows belong to the signed-in user.
	 */
	public void replaceCartAndWishlistItem(Context context, String userId) {
		SqliteDB db = new SqliteDB(context);
		db.open();
		try {
			ContentValues cart = new ContentValues();
			cart.put(CartItemMst.UID, userId);
			// With a null where clause every cart row takes userId, whoever held it, and the same
			// then happens to every wishlist row. Rows stored under id A become rows under the
			// signed-in id B.
			db.database.update(CartItemMst.TABLE_NAME, cart, null, null);
			ContentValues wishlist = new ContentValues();
			wishlist.put(Orderlist_Item_Mst.USER_ID, userId);
			db.database.update(Orderlist_Item_Mst.TABLE_NAME, wishlist, null, null);
		} finally {
			db.close();
		}
	}

	/**
	 * After sign-out nothing of the user stays on the device.
	 */
	public void deleteAllAdressCartAndWishlistItem(Context context) {
		SqliteDB db = new SqliteDB(context);
		db.open();
		try {
			// Addresses, cart and wishlist are wiped for all users; currencies, notifications and
			// home categories stay.
			db.database.delete(AddressMst.TABLE_NAME, null, null);
			db.database.delete(CartItemMst.TABLE_NAME, null, null);
			db.database.delete(Orderlist_Item_Mst.TABLE_NAME, null, null);
		} finally {
			db.close();
		}
	}

	public void insertAllAddress(Context context, ArrayList<UserDetailsVO> addresses) {
		SqliteDB db = new SqliteDB(context);
		db.open();
		try {
			// All stored addresses go first, whatever user they came from, so the table then holds
			// exactly the given list.
			db.database.delete(AddressMst.TABLE_NAME, null, null);
			for (UserDetailsVO address : addresses) {
				// Columns and getters pair by position: CITY_NAME takes app_user_city_id, ZIPCODE
				// takes app_user_zip_id and REGION_ID takes app_user_state_id.
				db.insert(new String[]{AddressMst.ADDRESS_ID, AddressMst.FIRST_NAME, AddressMst.LAST_NAME, AddressMst.COMPANY_NAME,
								AddressMst.MOBILE_NUMBER, AddressMst.ADDRESS_ONE, AddressMst.ADDRESS_TWO, AddressMst.CITY_NAME,
								AddressMst.ZIPCODE, AddressMst.IS_DEFAULT, AddressMst.REGION_ID, AddressMst.STATE_NAME,
								AddressMst.COUNTRY_ID, AddressMst.COUNTRY_NAME},
						new String[]{address.getAddress_id(), address.getApp_user_firstname(), address.getApp_user_lastname(),
								address.getApp_user_company_name(), address.getApp_user_mobileno(), address.getApp_user_address1(),
								address.getApp_user_address2(), address.getApp_user_city_id(), address.getApp_user_zip_id(),
								address.getIs_default(), address.getApp_user_state_id(), address.getApp_user_state_name(),
								address.getCountry_id(), address.getCountry_name()}, AddressMst.TABLE_NAME);
			}
		} finally {
			db.close();
		}
	}

	// ---------------------------------------------------------------- store data

	/**
	 * The currencies replace the stored ones. Each map's keys are the column names.
	 */
	public void insertCurrencyNew(Context context, ArrayList<HashMap<String, String>> currencies) {
		SqliteDB db = new SqliteDB(context);
		db.open();
		try {
			// Cleared before inserting, so an empty list leaves no currencies stored.
			db.database.delete(Currency_Mst.TABLE_NAME, null, null);
			for (HashMap<String, String> currency : currencies) {
				ContentValues values = new ContentValues();
				// Each key is used as a column name as it stands, so a key that names no
				// Currency_Mst column makes that row's insert fail.
				for (Map.Entry<String, String> entry : currency.entrySet())
					values.put(entry.getKey(), entry.getValue());
				db.database.insert(Currency_Mst.TABLE_NAME, null, values);
			}
		} finally {
			db.close();
		}
	}

	/**
	 * The notifications replace the stored ones. A failed fetch (null) leaves them as they are.
	 */
	public void insertNotifications(Context context, GetNotificationData notificationData) {
		// The check runs before the database opens, so nothing is deleted without a details list.
		// An empty but present list still clears every stored notification.
		if (notificationData == null || notificationData.getData() == null || notificationData.getData().getDetails() == null)
			return;
		SqliteDB db = new SqliteDB(context);
		db.open();
		try {
			db.database.delete(Notification_Mst.TABLE_NAME, null, null);
			for (GetNotificationData.Details details : notificationData.getData().getDetails()) {
				db.insert(new String[]{Notification_Mst.NOTIFICATION_ID, Notification_Mst.TITLE, Notification_Mst.MESSAGE,
								Notification_Mst.LINK, Notification_Mst.IS_READ, Notification_Mst.CREATED_DATE},
						new String[]{details.getNotification_id(), details.getTitle(), details.getMessage(), details.getLink(),
								details.getIs_read(), details.getCreated_date()}, Notification_Mst.TABLE_NAME);
			}
		} finally {
			db.close();
		}
	}

	/**
	 * The supplier's categories replace its stored ones.
	 */
	public void insertHomeCategories(Context context, HomeCategoryVO homeCategoryVO) {
		SqliteDB db = new SqliteDB(context);
		db.open();
		try {
			// Delete then insert keeps one row per supplier id; other suppliers' rows are left
			// alone.
			db.database.delete(HomeCategoryMst.TABLE_NAME, HomeCategoryMst.SUPPLIER_ID + "=?",
					new String[]{homeCategoryVO.getSupplierID()});
			db.insert(new String[]{HomeCategoryMst.SUPPLIER_ID, HomeCategoryMst.PARAM_JSON},
					new String[]{homeCategoryVO.getSupplierID(), homeCategoryVO.getParamJSON()}, HomeCategoryMst.TABLE_NAME);
		} finally {
			db.close();
		}
	}

	/**
	 * The supplier's stored categories, read from {"categories":[{"category_id","name","icon"}]};
	 * null when none are stored.
	 */
	public HomeCategoryVO getHomeCategories(Context context, String supplierId) {
		SqliteDB db = new SqliteDB(context);
		db.open();
		String paramJson = null;
		try {
			// Only the first matching row is read. insertHomeCategories keeps at most one row per
			// supplier.
			Cursor c = db.database.rawQuery("SELECT " + HomeCategoryMst.PARAM_JSON + " FROM " + HomeCategoryMst.TABLE_NAME
					+ " WHERE " + HomeCategoryMst.SUPPLIER_ID + "=?", new String[]{supplierId});
			if (c.moveToFirst())
				paramJson = c.getString(0);
			c.close();
		} finally {
			db.close();
		}
		// null covers both no row for the supplier and a stored null PARAM_JSON.
		if (paramJson == null)
			return null;

		HomeCategoryVO homeCategoryVO = new HomeCategoryVO();
		homeCategoryVO.setSupplierID(supplierId);
		homeCategoryVO.setParamJSON(paramJson);
		ArrayList<HomeCategoryVO.HomeCategoryTypeVO> categories = new ArrayList<HomeCategoryVO.HomeCategoryTypeVO>();
		try {
			JSONArray array = new JSONObject(paramJson).getJSONArray("categories");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				HomeCategoryVO.HomeCategoryTypeVO category = new HomeCategoryVO.HomeCategoryTypeVO();
				// optString gives an empty string for a missing key, so
				// {"categories":[{"category_id":"5","name":"Tea"}]} yields one category with id 5,
				// name Tea and an empty icon.
				category.setCategoryId(item.optString("category_id"));
				category.setCategoryName(item.optString("name"));
				category.setCategoryIcon(item.optString("icon"));
				categories.add(category);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		homeCategoryVO.setHomeCategoryTypeVOs(categories);
		return homeCategoryVO;
	}
}
