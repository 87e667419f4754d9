package com.fendano.Unknown;

import com.fendano.Unknown.comman.utils.AllURL;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Starts the store server stand-in (stubs/store_server.py, for the store's web API that can't be
 * had) from the project root before a test class and stops it after:
 * {@code @ClassRule public static StoreServer storeServer = new StoreServer();}
 * The app's base URL (AllURL.NEW_CRM1_URL, system property "store.url") points at it.
 */
public class StoreServer extends ExternalResource {

    /** A free loopback port, so that several runs on one machine do not meet. */
    public static final int PORT = freePort();
    public static final String URL = "http://127.0.0.1:" + PORT + "/";

    private Process process;

    @Override
    protected void before() throws Throwable {
        System.setProperty("store.url", URL);
        try {
            Class<?> allUrl = Class.forName("com.fendano.Unknown.comman.utils.AllURL");
            allUrl.getField("NEW_CRM1_URL").set(null, URL);
            allUrl.getField("GET_VERSION_URL").set(null, URL + "GetVersionWebservice");
        } catch (ClassNotFoundException e) {
            // not built yet: the property alone serves
        }
        File log = new File("target/store_server.log");
        process = new ProcessBuilder("python3", "stubs/store_server.py", "--port", String.valueOf(PORT))
                .redirectErrorStream(true).redirectOutput(log).start();
        // The server prints its banner once it listens; a server left on the port does not count.
        for (int i = 0; i < 100 && process.isAlive(); i++) {
            if (log.isFile() && new String(Files.readAllBytes(log.toPath())).contains("store stand-in on")) {
                return;
            }
            Thread.sleep(100);
        }
        after();
        throw new IllegalStateException("store server did not start on " + URL + ", see " + log);
    }

    @Override
    protected void after() {
        process.destroy();
        try {
            if (!process.waitFor(5, TimeUnit.SECONDS)) {
                process.destroyForcibly();
            }
        } catch (InterruptedException e) {
            process.destroyForcibly();
            Thread.currentThread().interrupt();
        }
    }

    /** A loopback port that no one listens on (free when asked). */
    public static int freePort() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A step of a test, which may throw. */
    public interface Step {
        void run() throws Exception;
    }

    /** Runs the step with the app's base URL at a port where no store listens, then sets it back. */
    public static void unreachable(Step step) throws Exception {
        String url = AllURL.NEW_CRM1_URL;
        AllURL.NEW_CRM1_URL = "http://127.0.0.1:" + freePort() + "/";
        try {
            step.run();
        } finally {
            AllURL.NEW_CRM1_URL = url;
        }
    }

    /** The latest code the server sent to who, e.g. lastCode("email=a@b.c") (a test-only call). */
    public static String lastCode(String who) throws IOException, org.json.JSONException {
        return new org.json.JSONObject(get("_test/last_code?" + who)).getString("code");
    }

    /** The body of a GET of path on the server, e.g. "_test/last_code?email=asha@shop.test". */
    public static String get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(URL + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
