/*
 * Runs the array pager against a local HTTP server that pages through the items "1" to total. The
 * layout subclass captures the refresh listener and the load-more switch, so a test can pull for
 * more by calling the listener and can see when loading more is turned off. The callback adds one
 * line per result to events, and awaitEvents runs the main looper until enough lines arrive.
 */
package com.jaldalia.leplus.httpupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.jaldalia.leplus.model.BaseRespArray;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagerArrayTest {
    private HttpServer server;
    /**
     * Request bodies as the server thread received them, guarded by their own lock.
     */
    private final List<JSONObject> requests = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    /**
     * Null until the pager calls setLoadMore.
     */
    private Boolean loadMoreEnabled;
    private MaterialRefreshListener refreshListener;

    private MaterialRefreshLayout layout;

    private final PagerCallback<String> callback = new PagerCallback<String>() {
        @Override
        public void onLoaded(List<String> list, BaseRespArray<String> resp) {
            events.add("loaded " + list);
        }

        @Override
        public void onRefreshed(List<String> list, BaseRespArray<String> resp) {
            events.add("refreshed " + list);
        }

        @Override
        public void onLoadedMore(List<String> list, BaseRespArray<String> resp, boolean isHasMore) {
            events.add("more " + list + " " + isHasMore);
        }
    };

    /** Serves items "1".."total" page by page from the posted PageIndex and PageSize. */
    private void startServer(final int total) throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/list", exchange -> {
            try {
                JSONObject request = new JSONObject(read(exchange));
                synchronized (requests) {
                    requests.add(request);
                }
                int size = request.getInt("PageSize");
                JSONArray data = new JSONArray();
                // PageIndex counts from 1: with PageSize 3 and total 5, page 2 starts at item 4
                // and stops at 5, giving the short page [4, 5].
                for (int i = (request.getInt("PageIndex") - 1) * size + 1; i <= total && data.length() < size; i++) {
                    data.put(Integer.toString(i));
                }
                send(exchange, new JSONObject().put("State", 1).put("Message", "ok").put("Data", data).toString());
            } catch (Exception e) {
                // Any parse or build error is answered with 500 and no body.
                exchange.sendResponseHeaders(500, -1);
            }
        });
        server.start();
        layout = new MaterialRefreshLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void setLoadMore(boolean isLoadMore) {
                loadMoreEnabled = isLoadMore;
            }

            @Override
            public void setMaterialRefreshListener(MaterialRefreshListener listener) {
                refreshListener = listener;
            }
        };
        // Each page holds three items, and AccountId must travel in the posted JSON next to the
        // paging fields.
        PagerArray.newBuilder()
                .url("http://localhost:" + server.getAddress().getPort() + "/list")
                .addParam("AccountId", "7")
                .setLoadMoreEnabled(true)
                .setCallback(callback)
                .setPageSize(3)
                .setRefreshLayout(layout)
                .setResponseType(RuntimeEnvironment.getApplication(), new TypeToken<BaseRespArray<String>>() {
                }.getType())
                .request();
    }

    static String read(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buf = new byte[1024];
        // Reads until the stream reports no more bytes.
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        return body.toString("UTF-8");
    }

    static void send(HttpExchange exchange, String text) throws IOException {
        byte[] reply = text.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Uses the byte length, not the char count, because replies may hold multi-byte UTF-8
        // text.
        exchange.sendResponseHeaders(200, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        // Closing the body completes the exchange.
        out.close();
    }

    private void awaitEvents(int count) throws InterruptedException {
        // Runs for up to 500 × 10 ms, about five seconds, running main-thread work so callbacks
        // posted from the HTTP thread get delivered.
        for (int i = 0; i < 500 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, events.size());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void loadsTheNextPageUntilAShortPage() throws Exception {
        startServer(5);
        awaitEvents(1);
        assertEquals("loaded [1, 2, 3]", events.get(0));
        assertEquals(1, requests.get(0).getInt("PageIndex"));
        assertEquals(3, requests.get(0).getInt("PageSize"));
        assertEquals("7", requests.get(0).getString("AccountId"));
        assertTrue(loadMoreEnabled);

        // Acts as the user pulling up to load more.
        refreshListener.onRefreshLoadMore(layout);
        awaitEvents(2);
        assertEquals("more [4, 5] true", events.get(1));
        assertEquals(2, requests.get(1).getInt("PageIndex"));

        // After the short page, a third pull must send nothing and leave loading more off; the
        // sleep gives a stray request time to reach the server.
        refreshListener.onRefreshLoadMore(layout);
        assertFalse(loadMoreEnabled);
        Thread.sleep(100);
        assertEquals(2, requests.size());
    }

    @Test
    public void anEmptyPageAfterAFullOneEndsLoadingMore() throws Exception {
        startServer(3);
        awaitEvents(1);
        refreshListener.onRefreshLoadMore(layout);
        awaitEvents(2);
        // Page 2 of a three-item list is empty, and it is reported as more with no items and no
        // further pages.
        assertEquals("more [] false", events.get(1));
        assertFalse(loadMoreEnabled);
    }

    @Test
    public void anEmptyFirstPageIsReportedAsLoaded() throws Exception {
        startServer(0);
        awaitEvents(1);
        // Even with no items, the first page is reported through onLoaded.
        assertEquals("loaded []", events.get(0));
    }
}
