/*
 * Exercises the object-response pager, whose list sits under Data.BusinessList and whose end is
 * marked by State -1, and also OkHttpHelper's GET. The local server records each requested page
 * index and can be switched to fail. The layout subclass turns finishing and disabling load-more
 * into events. Tests pull for more through the captured listener and await named events while
 * running the main looper.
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
import com.jaldalia.leplus.model.BaseRespObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The paged loader and its HTTP helper against a small local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagerObjectTest {
    private HttpServer server;
    /**
     * Page indices in request order, written on the server thread under their own lock.
     */
    private final List<Integer> pages = new ArrayList<>();
    /**
     * Synchronized so that additions and the test's reads do not interleave.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Volatile because the test thread sets it and the server thread reads it.
     */
    private volatile boolean failing;
    private MaterialRefreshListener refreshListener;
    private MaterialRefreshLayout layout;

    /** Serves items "1".."total" in pages as a BusinessList, State -1 past the end, 500 while failing; GET /text answers "hi". */
    private void start(final int total) throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/list", exchange -> {
            try {
                JSONObject request = new JSONObject(PagerArrayTest.read(exchange));
                int index = request.getInt("PageIndex"), size = request.getInt("PageSize");
                synchronized (pages) {
                    pages.add(index);
                }
                // The index is recorded before the failure check, so failed requests still appear
                // in pages.
                if (failing) {
                    exchange.sendResponseHeaders(500, -1);
                    return;
                }
                JSONArray data = new JSONArray();
                // With PageSize 3 and total 5, index 2 yields 4 and 5; index 3 yields nothing and
                // so gets State -1.
                for (int i = (index - 1) * size + 1; i <= total && data.length() < size; i++) data.put(Integer.toString(i));
                JSONObject reply = data.length() == 0 ? new JSONObject().put("State", -1).put("Message", "没有数据")
                        : new JSONObject().put("State", 1).put("Message", "ok").put("Data", new JSONObject().put("BusinessList", data));
                PagerArrayTest.send(exchange, reply.toString());
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            }
        });
        // Echoes the query string, so a GET with a=1 gets "hi a=1".
        server.createContext("/text", exchange -> PagerArrayTest.send(exchange, "hi " + exchange.getRequestURI().getQuery()));
        server.start();
        layout = new MaterialRefreshLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void setMaterialRefreshListener(MaterialRefreshListener listener) {
                refreshListener = listener;
            }

            @Override
            public void finishRefreshLoadMore() {
                events.add("load-more finished");
            }

            @Override
            public void setLoadMore(boolean isLoadMore) {
                // Only turning load more off is recorded; turning it on leaves no event.
                if (!isLoadMore) events.add("load-more off");
            }
        };
    }

    /**
     * Shared setup; each test adds its own callback, if any, and calls request.
     */
    private PagerObjectBuilder builder() {
        return PagerObject.newBuilder()
                .url("http://localhost:" + server.getAddress().getPort() + "/list")
                .setLoadMoreEnabled(true)
                .setPageSize(3)
                .setRefreshLayout(layout)
                .setResponseType(RuntimeEnvironment.getApplication(), new TypeToken<BaseRespObject<String>>() {
                }.getType());
    }

    private final PagerDataCallback<String> callback = new PagerDataCallback<String>() {
        @Override
        public void onDataLoaded(List<String> data, BaseRespObject<String> response) {
            events.add("loaded " + data);
        }

        @Override
        public void onDataLoadedWithFlag(List<String> data, BaseRespObject<String> response, boolean flag) {
            events.add("more " + data);
        }

        @Override
        public void onDataAppended(List<String> data, BaseRespObject<String> response) {
            events.add("refreshed " + data);
        }
    };

    private void await(String event) throws InterruptedException {
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failure message lists the events seen so far.
        assertTrue(events + " lacks " + event, events.contains(event));
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        start(5);
        builder().setCallback(callback).request();
        await("loaded [1, 2, 3]");
        // From here the server answers 500, so the pull for page 2 fails and only the load-more
        // finish is seen.
        failing = true;
        refreshListener.onRefreshLoadMore(layout);
        await("load-more finished");
        failing = false;
        refreshListener.onRefreshLoadMore(layout);
        await("more [4, 5]");
        // The requests were page 1, the failed page 2 and page 2 again, so the index did not move
        // past the failed page.
        assertEquals(2, (int) pages.get(2));
    }

    @Test
    public void noDataAfterAFullPageEndsLoadingMore() throws Exception {
        start(3);
        builder().setCallback(callback).request();
        await("loaded [1, 2, 3]");
        refreshListener.onRefreshLoadMore(layout);
        // The empty page 2 comes back as State -1, which must turn load more off and finish the
        // pull.
        await("load-more off");
        assertTrue(events.contains("load-more finished"));
        // Exactly one "loaded" event means the empty page did not cause a fresh first-page load.
        assertEquals(1, events.stream().filter(e -> e.startsWith("loaded")).count());
    }

    @Test
    public void anEmptyListNeedsNoCallback() throws Exception {
        start(0);
        // Configures the builder with no callback and sends no request.
        PagerObject.newBuilder()
                .url("http://localhost:" + server.getAddress().getPort() + "/list")
                .setPageSize(3)
                .setRefreshLayout(layout)
                .setResponseType(RuntimeEnvironment.getApplication(), new TypeToken<BaseRespObject<String>>() {
                }.getType());
        // An empty first page with no callback must not fail.
        new PagerObject().showData(new ArrayList<String>(), new BaseRespObject<String>());
        // Sets page 2 on the static builder before a call with a null list, after which the
        // layout's load-more must have been finished.
        PagerObject.builder.pageIndex = 2;
        new PagerObject().showData(null, new BaseRespObject<String>());
        assertTrue(events.contains("load-more finished"));
    }

    @Test
    public void getSendsItsParamsAndAnswersOnceOnTheMainThread() throws Exception {
        start(0);
        // The params string is sent as the query, which /text echoes back.
        OkHttpHelper.getInstance().getWithParams("http://localhost:" + server.getAddress().getPort() + "/text", "a=1",
                new SimpleCallback<String>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onFinish() {
                        // Records whether onFinish ran on the main looper's thread.
                        events.add(Looper.myLooper() == Looper.getMainLooper() ? "finished" : "finished off the main thread");
                    }

                    @Override
                    public void onSuccess(Response response, String text) {
                        events.add(text);
                    }

                    @Override
                    public void onResponseError(Response response, int code, Exception e) {
                        events.add("error " + code);
                    }
                });
        await("hi a=1");
        // Exactly two events: onFinish ran once and first, the text arrived intact, and no error
        // was reported.
        assertEquals("[finished, hi a=1]", events.toString());
        assertFalse(events.contains("finished off the main thread"));
    }
}
