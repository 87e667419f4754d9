/*
 * Holds the address_mst table name and its column names as constants, so queries and ContentValues
 * keys share one spelling.
 */
package com.fendano.Unknown.comman.db.tabels;

public class AddressMst {

    public static final String TABLE_NAME = "address_mst";
    /**
     * ID and ADDRESS_ID name two distinct columns, id and address_id; use the one the query
     * actually targets.
     */
    public static final String ID = "id";
    public static final String ADDRESS_ID= "address_id";
    public static final String USER_ID= "user_id";
    public static final String COUNTRY_ID= "country_id";
    public static final String REGION_ID= "region_id";
    public static final String FIRST_NAME= "first_name";
    public static final String LAST_NAME = "last_name";
    public static final String COMPANY_NAME = "company_name";
    public static final String MOBILE_NUMBER = "mobile_number";
    public static final String ADDRESS_ONE = "address_line_one";
    public static final String ADDRESS_TWO = "address_line_two";
    public static final String CITY_NAME = "city_name";
    public static final String ZIPCODE = "zipcode";
    public static final String IS_DEFAULT = "is_default";
    public static final String IS_SELECTED = "is_selected";
    /**
     * The constant is called COUNTRY_CODE but the column it names is iso_code_2, so search by the
     * constant and not by the column text.
     */
    public static final String COUNTRY_CODE = "iso_code_2";
    public static final String COUNTRY_NAME = "country_name";
    public static final String STATE_NAME = "state_name";
    /**
     * CONTACT_NUMBER and MOBILE_NUMBER are separate columns.
     */
    public static final String CONTACT_NUMBER = "contact_number";

}
