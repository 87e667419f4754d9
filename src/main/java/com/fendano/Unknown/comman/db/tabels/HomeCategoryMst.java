/*
 * Names the homecategory_mst table and its three columns, id, supplier_id and param_json, the same
 * set that coupan_mst has.
 */
package com.fendano.Unknown.comman.db.tabels;

public class HomeCategoryMst {

    public static final String TABLE_NAME = "homecategory_mst";
    public static final String ID = "id";
    public static final String SUPPLIER_ID = "supplier_id";
    public static final String PARAM_JSON = "param_json";

}
