/*
 * Interface constants that name product_mst, its columns and a lookup query; the columns match
 * orderlist_item_mst except for that table's userid.
 */
package com.fendano.Unknown.comman.db.tabels;

public interface ProductListMst {
        public static final String TABLE_NAME = "product_mst";

        public static final String SUPPLIER_ID = "supplier_id";
        public static final String SKU_ID = "sku_id";
        public static final String PRODUCT_DETAIL_TYPE = "product_detail_type";
        public static final String PRODUCT_NAME = "product_name";
        public static final String PRODUCT_ID = "product_id";
        public static final String IMAGE_PATH = "image_path";

        /**
         * Fetches every column of the product_mst rows whose sku_id equals the one bound ?
         * argument; getting zero rows means no product is stored for that SKU.
         */
        public static final String GET_PRODUCT =  "Select * from "
                + ProductListMst.TABLE_NAME + " where " + ProductListMst.SKU_ID + " = ?";

    }
