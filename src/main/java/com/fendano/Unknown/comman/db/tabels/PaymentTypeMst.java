/*
 * Names the paymenttype_mst table, which has the same id, supplier_id and param_json columns as
 * coupan_mst and homecategory_mst.
 */
package com.fendano.Unknown.comman.db.tabels;

public class PaymentTypeMst {

    public static final String ID = "id";
    public static final String TABLE_NAME = "paymenttype_mst";
    public static final String SUPPLIER_ID = "supplier_id";
    public static final String PARAM_JSON = "param_json";


}
