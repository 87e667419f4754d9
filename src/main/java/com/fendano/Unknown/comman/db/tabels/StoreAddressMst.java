/*
 * Names the storeaddress_mst table and its columns for a store: its name, street, city, region and
 * country by name and by id, postcode, email, telephone, coordinates and distance.
 */
package com.fendano.Unknown.comman.db.tabels;

public class StoreAddressMst {

    public static final String TABLE_NAME = "storeaddress_mst";
    public static final String PICKUP_ID = "pickup_id";
    public static final String STORE_NAME = "store_name";
    public static final String STREET = "street";
    public static final String CITY = "city";
    public static final String REGION_NAME = "region_name";
    public static final String REGION_ID = "region_id";
    public static final String POSTCODE = "postcode";
    public static final String COUNTRY_NAME = "country_name";
    public static final String COUNTRY_ID = "country_id";
    public static final String EMAIL = "email";
    /**
     * MOBILE maps to the telephone column; there is no column called mobile.
     */
    public static final String MOBILE = "telephone";
    /**
     * The column name is spelled lattitude, so queries must use this constant or that exact
     * spelling.
     */
    public static final String LATTITUDE = "lattitude";
    public static final String LONGITUDE = "longitude";
    public static final String DISTANCE = "distance";

}
