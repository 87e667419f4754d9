/*
 * Interface constants for supplierlist_item_mst, which holds a store name and image, an approval
 * flag, and login and cart URL columns keyed by supplier_id; unlike the other interfaces, it
 * declares no query string.
 */
package com.fendano.Unknown.comman.db.tabels;

public interface Supplierlist_Item_Mst {
        public static final String TABLE_NAME = "supplierlist_item_mst";
        public static final String SUPPLIER_ID = "supplier_id";
        public static final String STORE_NAME = "store_name";
        public static final String STORE_IMAGE = "store_image";
        public static final String IS_APPROVED = "is_approved";
        public static final String LOGIN_URL = "login_url";
        public static final String CART_URL = "cart_url";

    }
