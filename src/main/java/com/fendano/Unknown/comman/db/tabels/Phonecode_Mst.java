/*
 * Column names of the phonecode_mst table.
 */
package com.fendano.Unknown.comman.db.tabels;

public class Phonecode_Mst {
    public static final String TABLE_NAME = "phonecode_mst";
    /**
     * PHONE_ID names the plain id column.
     */
    public static final String PHONE_ID = "id";
    public static final String NAME = "name";
    /**
     * CODE2 maps to the column code, while CODE3 maps to code3.
     */
    public static final String CODE2 = "code";
    public static final String CODE3 = "code3";
    public static final String PHONE_CODE = "phone_code";



}
