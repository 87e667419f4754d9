/*
 * Names the coupan_mst table, whose columns are id, supplier_id and param_json.
 */
package com.fendano.Unknown.comman.db.tabels;

public class CoupanTypeMst {

    public static final String TABLE_NAME = "coupan_mst";
    public static final String ID = "id";
    public static final String SUPPLIER_ID = "supplier_id";
    public static final String PARAM_JSON = "param_json";
}
