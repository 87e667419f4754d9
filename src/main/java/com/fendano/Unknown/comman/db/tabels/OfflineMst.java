/*
 * Names the offline_mst table and its page_id, response_id, response, priority and query_params
 * columns as constants.
 */
package com.fendano.Unknown.comman.db.tabels;

public class OfflineMst {
  public static final String TABLE_NAME = "offline_mst";

  public static final String PAGE_ID = "page_id";
  public static final String RESPONSE_ID = "response_id";
  public static final String RESPONSE = "response";
  public static final String PRIORITY = "priority";
  public static final String QUERY_PARAMS = "query_params";

}
