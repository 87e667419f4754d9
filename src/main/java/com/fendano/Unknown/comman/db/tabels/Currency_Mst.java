/*
 * Column names of the currency_mst table, covering the symbol, code, name, ISO code, base currency
 * and rate.
 */
package com.fendano.Unknown.comman.db.tabels;

public class Currency_Mst {

    public static final String TABLE_NAME = "currency_mst";
    public static final String CURRENCY_SYMBOL = "currency_symbol";
    public static final String CURRENCY = "currency";
    public static final String CURRENCY_NAME = "currency_name";
    /**
     * Uses the column name iso2_code, the same one as Country_Mst.ISO_CODE2.
     */
    public static final String ISOCODE2 = "iso2_code";
    public static final String BASE_CURRENCY = "base_currency";
    public static final String CURRENCY_RATE = "currency_rate";

}
