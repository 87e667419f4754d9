/*
 * Column names of the country_mst table: a country id, a name, two ISO code forms and a phone
 * number length.
 */
package com.fendano.Unknown.comman.db.tabels;

public class Country_Mst {

    public static final String TABLE_NAME = "country_mst";

    public static final String COUNTRY_ID = "country_id";
    public static final String NAME = "name";
    public static final String ISO_CODE2 = "iso2_code";
    public static final String ISO_CODE3 = "iso3_code";
    public static final String PHONENUMBER_LENGTH = "phone_number_length";

}
