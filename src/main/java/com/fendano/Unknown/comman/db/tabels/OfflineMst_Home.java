/*
 * Has the same five column names as OfflineMst, but its table constant is TABLE_NAME_HOME and
 * points to a separate table, offline_home_mst.
 */
package com.fendano.Unknown.comman.db.tabels;

public class OfflineMst_Home {
  public static final String TABLE_NAME_HOME = "offline_home_mst";

  public static final String PAGE_ID = "page_id";
  public static final String RESPONSE_ID = "response_id";
  public static final String RESPONSE = "response";
  public static final String PRIORITY = "priority";
  public static final String QUERY_PARAMS = "query_params";

}
