/*
 * Checks HttpConnector's POST and GET against a local JDK HttpServer instead of the store server,
 * by pointing the shared static AllURL.NEW_CRM1_URL at it. start runs before each test and stop
 * after each, and stop must put the old URL back, since other test classes read the same static
 * field. The server replies with the request path under data.msg and what it received under
 * data.echo, so each test can check what HttpConnector actually put on the wire.
 */
package com.fendano.Unknown.comman.utils.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.CancelOrderInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Scanner;

/** A tiny local server echoes what it got under data.echo (body, or the GET query). */
@RunWith(RobolectricTestRunner.class)
public class HttpConnectorTest {

    HttpServer server;
    /**
     * Read when the test object is built, before start replaces the static URL, so it holds the
     * value stop restores.
     */
    String baseUrl = AllURL.NEW_CRM1_URL;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; the chosen one is read back from getAddress
        // when the URL is rewritten below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The \A delimiter makes next() return the whole body as one token. A POST body is
            // inserted into the reply unquoted, so it must itself be valid JSON; a GET's URI,
            // query included, is quoted to become a JSON string.
            String got = exchange.getRequestMethod().equals("POST")
                    ? new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next()
                    : JSONObject.quote(exchange.getRequestURI().toString());
            // msg takes only the path, without the query, so the POST test can compare it with the
            // bare endpoint name.
            byte[] reply = ("{\"data\":{\"status\":\"1\",\"msg\":\"" + exchange.getRequestURI().getPath()
                    + "\",\"echo\":" + got + "}}").getBytes("UTF-8");
            // The length is the byte count of the UTF-8 reply, not its character count.
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.start();
        AllURL.NEW_CRM1_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
        AllURL.NEW_CRM1_URL = baseUrl;
    }

    @Test
    public void postsTheRequestObjectsFlatBodyAndParsesTheReply() throws Exception {
        // The request object goes through RequestFactory exactly as the app's services send it, so
        // the echo shows the final flat body.
        JSONObject body = new RequestFactory().getFinalRequestObject(new CancelOrderInfo("42", "7", "a@b.c", "pw", "late"));
        JSONObject data = HttpConnector.getJSONObject(AllURL.NEW_CRM1_URL + Tags.CancelOrderWebservice, body).getJSONObject("data");

        assertEquals("/CancelOrderWebservice", data.getString("msg"));
        JSONObject echo = data.getJSONObject("echo");
        assertEquals("42", echo.getString("orderid"));
        assertEquals(Tags.SUPPLIER_ID, echo.getString("seller_id"));
        assertEquals("cancel", echo.getString("status"));
        // The fields sit at the top level of the body; no wrapping data object was sent.
        assertFalse(echo.has("data"));
    }

    @Test
    public void getsWithTheQueryString() throws Exception {
        JSONObject data = HttpConnector.getMethodForAllData(AllURL.NEW_CRM1_URL + Tags.NewGETProductRelatedsWebservice
                + "?seller_id=1&productid=9").getJSONObject("data");

        // The GET branch quotes getRequestURI, which keeps the query, so the echo is path plus
        // query, e.g. "/NewGETProductRelatedsWebservice?seller_id=1&productid=9".
        assertEquals("/NewGETProductRelatedsWebservice?seller_id=1&productid=9", data.getString("echo"));
    }
}
