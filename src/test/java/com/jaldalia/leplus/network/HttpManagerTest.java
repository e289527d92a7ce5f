/*
 * Drives HttpManager.postJson against a local HttpServer on a loopback port and records which
 * ApiCallback hooks fire, in order. Each path returns a fixed status and body. State 1 must reach
 * onSuccess and any other State must reach onBusinessError. A 500 must reach onHttpError, a body
 * that is no JSON object must reach only onResponse, and a refused connection must reach
 * onNetworkError. Callbacks are delivered through the main looper, so the helpers sleep and idle
 * the Robolectric main looper in a loop until a final hook sets done or about five seconds pass.
 */
package com.jaldalia.leplus.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpManagerTest {

    /**
     * Shared by all tests; it is started once before the class and stopped after it.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which url() reads back from the server
        // address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        reply("/ok", 200, "{\"State\":1,\"Message\":\"\",\"Data\":\"abc\"}");
        reply("/refused", 200, "{\"State\":0,\"Message\":\"密码错误\"}");
        reply("/broken", 500, "oops");
        reply("/page", 200, "<html>busy</html>");
        reply("/array", 200, "[1,2]");
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static void reply(String path, int code, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            // The length sent is the UTF-8 byte count, not the string length, which matters for
            // the Chinese message in the /refused reply.
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private static String url(String path) {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + path;
    }

    @Test
    public void stateOneReachesOnSuccess() throws Exception {
        assertEquals(Arrays.asList("start", "response", "success abc"), post(url("/ok")));
    }

    @Test
    public void otherStateReachesOnBusinessError() throws Exception {
        assertEquals(Arrays.asList("start", "response", "business 密码错误"), post(url("/refused")));
    }

    @Test
    public void httpErrorReachesOnHttpError() throws Exception {
        assertEquals(Arrays.asList("start", "response", "http 500"), post(url("/broken")));
    }

    @Test
    public void aReplyThatIsNoObjectOnlyEndsTheResponse() throws Exception {
        // A reply that isn't a JSON object must not throw on any thread, so a default handler
        // collects anything uncaught and the test asserts that nothing was collected.
        final List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            for (String path : new String[]{"/page", "/array"}) {
                RecordingCallback callback = new RecordingCallback();
                HttpManager.create().postJson(url(path), "{}", callback);
                // No final hook fires for these replies, so the loop waits for the response event
                // instead of done, for at most 500 rounds of 10 ms.
                for (int i = 0; i < 500 && !callback.events.contains("response"); i++) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                // The extra 300 ms and idle give a late success or error callback the chance to
                // show up before asserting that only start and response were recorded.
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(Arrays.asList("start", "response"), callback.events);
            }
        } finally {
            // The previous handler is restored even when an assertion fails, so later tests keep
            // the default behaviour.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertEquals(Collections.emptyList(), uncaught);
    }

    @Test
    public void unreachableServerReachesOnNetworkError() throws Exception {
        int port;
        // Binding and then closing a socket yields a port that nothing listens on any more, so the
        // post meets a refused connection rather than the test server.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        String url = "http://" + server.getAddress().getHostString() + ":" + port + "/ok";
        assertEquals(Arrays.asList("start", "network"), post(url));
    }

    private static List<String> post(String url) throws InterruptedException {
        RecordingCallback callback = new RecordingCallback();
        HttpManager.create().postJson(url, "{}", callback);
        // Up to 500 rounds of a 10 ms sleep plus a main-looper idle, about five seconds in all,
        // stopping once a final hook sets done; the events recorded so far are returned even if
        // none finished.
        for (int i = 0; i < 500 && !callback.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return callback.events;
    }

    /**
     * Appends one word per hook; the four outcome hooks also set done, which post() polls to stop
     * waiting.
     */
    static class RecordingCallback extends ApiCallback<Object> {
        final List<String> events = new ArrayList<>();
        boolean done;

        @Override
        public void onStart(Request request) {
            events.add("start");
        }

        @Override
        public void onResponse(Response response) {
            events.add("response");
        }

        @Override
        public void onSuccess(Response response, JSONObject obj) {
            // optString reads Data as text, so the /ok reply gives "success abc".
            events.add("success " + obj.optString("Data"));
            done = true;
        }

        @Override
        public void onBusinessError(String result, String errorMsg) {
            events.add("business " + errorMsg);
            done = true;
        }

        @Override
        public void onHttpError(Response response, int responseCode, Exception e) {
            events.add("http " + responseCode);
            done = true;
        }

        @Override
        public void onNetworkError(Request request, Exception e) {
            events.add("network");
            done = true;
        }
    }
}
