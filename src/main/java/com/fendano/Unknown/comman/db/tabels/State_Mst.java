/*
 * Column names of state_mst; COUNTRY_ID uses the same country_id column name as Country_Mst.
 */
package com.fendano.Unknown.comman.db.tabels;

public class State_Mst {
    public static final String TABLE_NAME = "state_mst";

    public static final String STATE_ID = "state_id";
    public static final String COUNTRY_ID = "country_id";
    public static final String NAME = "name";
    public static final String CODE = "code";
    public static final String STATUS = "status";


}
