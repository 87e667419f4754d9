/*
 * Sends HTTP requests and parses each reply as one JSON object. The POST and GET entry points both
 * get their connection from openConnection, which sets the timeouts and the Accept header, then
 * read the body through readReply and disconnect in a finally block. Network and parse failures
 * reach the caller as IOException or JSONException; nothing is retried or cached.
 */
package com.fendano.Unknown.comman.utils.network;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks JSON to the store's web services. A reply with an empty body gives null.
 */
public class HttpConnector {

	/**
	 * Applied separately to connecting and to each read, so a slow server can take about 30 s to
	 * connect and then up to 30 s per stalled read.
	 */
	private static final int TIMEOUT = 30000;

	/**
	 * Posts body as JSON to url and returns the parsed reply.
	 */
	public static JSONObject getJSONObject(String url, JSONObject body) throws IOException, JSONException {
		HttpURLConnection connection = openConnection(url);
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			// Encoded as UTF-8 to match the charset declared in the Content-Type header above.
			out.write(body.toString().getBytes("UTF-8"));
			// The body must be fully written and closed before readReply asks for the response,
			// which is what sends the request.
			out.close();
			return readReply(connection);
		} finally {
			// Runs on success and on any exception, so each call releases its connection.
			connection.disconnect();
		}
	}

	/**
	 * GETs url (parameters in its query string) and returns the parsed reply.
	 */
	public static JSONObject getMethodForAllData(String url) throws IOException, JSONException {
		HttpURLConnection connection = openConnection(url);
		try {
			connection.setRequestMethod("GET");
			return readReply(connection);
		} finally {
			connection.disconnect();
		}
	}

	private static HttpURLConnection openConnection(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		connection.setRequestProperty("Accept", "application/json");
		return connection;
	}

	private static JSONObject readReply(HttpURLConnection connection) throws IOException, JSONException {
		// HttpURLConnection throws IOException here for error statuses of 400 and above, so an
		// error reply never reaches the JSON parsing.
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			reply.write(buffer, 0, count);
		}
		in.close();
		// The trim makes a body of only whitespace or newlines count as empty, giving null as
		// well.
		String text = reply.toString("UTF-8").trim();
		if (text.length() == 0) {
			return null;
		}
		// Throws JSONException when the body is not a JSON object, e.g. a top-level array "[...]"
		// or an HTML error page.
		return new JSONObject(text);
	}
}
