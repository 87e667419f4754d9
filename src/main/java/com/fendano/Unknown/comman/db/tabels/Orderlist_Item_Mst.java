/*
 * Interface constants for orderlist_item_mst: its columns plus two prebuilt SELECT strings that
 * can be passed to a raw query.
 */
package com.fendano.Unknown.comman.db.tabels;

public interface Orderlist_Item_Mst {
        public static final String TABLE_NAME = "orderlist_item_mst";

        public static final String SUPPLIER_ID = "supplier_id";
        public static final String SKU_ID = "sku_id";
        public static final String PRODUCT_DETAIL_TYPE = "product_detail_type";
        public static final String PRODUCT_NAME = "product_name";
        public static final String PRODUCT_ID = "product_id";
        public static final String IMAGE_PATH = "image_path";
        /**
         * The column is userid, with no underscore, unlike the user_id columns in the other
         * tables.
         */
        public static final String USER_ID = "userid";

        /**
         * Returns all columns of the rows whose sku_id equals the single ? argument; for example,
         * binding one SKU string returns every stored row for that SKU.
         */
        public static final String GET_ORDER_LIST_PRODUCTS =  "Select * from "
                + Orderlist_Item_Mst.TABLE_NAME + " where " + Orderlist_Item_Mst.SKU_ID + " = ?";

        /**
         * Lists only the sku_id of every row, with no filter; duplicates are kept because there is
         * no DISTINCT.
         */
        public static final String GET_ORDER_SKUS =  "Select " + Orderlist_Item_Mst.SKU_ID + " from "
                + Orderlist_Item_Mst.TABLE_NAME;

    }
