/*
 * Names the search_mst table, whose columns pair a time stamp with a product id, a supplier id, a
 * sku and a params value.
 */
package com.fendano.Unknown.comman.db.tabels;

public class Search_Mst {

    public static final String TABLE_NAME = "search_mst";
    public static final String TIME_STAMP = "time_stamp";
    public static final String PRODUCT_ID = "product_id";
    public static final String SUPPLIER_ID = "supplier_id";
    public static final String PARAMS = "params";
    public static final String SKU = "sku";

}
