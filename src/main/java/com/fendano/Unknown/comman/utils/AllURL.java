package com.fendano.Unknown.comman.utils;

/**
 * Base URL of the store's web services. It comes from the system property "store.url" and points
 * at this machine by default. The fields are not final, so tests may repoint them.
 */
public class AllURL {

	public static String NEW_CRM1_URL = System.getProperty("store.url", "http://127.0.0.1:8765/");

	public static String GET_VERSION_URL = NEW_CRM1_URL + "GetVersionWebservice";
}
