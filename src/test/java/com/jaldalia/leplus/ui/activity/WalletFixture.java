/*
 * Static helpers shared by the UI tests. signUp creates an account on the server through three
 * posts, in order, and writes it into the UserInfo singleton, so each call replaces the signed-in
 * user. Callers that need a second account save and restore the fields themselves. topUp builds a
 * recharge order and settles it through Backend.dev. post sends raw JSON to the local API, and
 * await polls a condition while draining the main looper.
 */
package com.jaldalia.leplus.ui.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jaldalia.leplus.model.UserInfo;
import com.jungly.gridpasswordview.GridPasswordView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import server.Backend;

/** A signed-up user on the back-end stand-in, and waits for replies posted to the main looper. */
public final class WalletFixture {
    /**
     * Seeded from the clock modulo 100000 and increased on each sign-up, so phones differ between
     * runs. For example, 4217 gives "13900004217".
     */
    private static int next = (int) (System.nanoTime() % 100000);

    private WalletFixture() {
    }

    /** Registers a new account, makes it the signed-in user and returns its phone. */
    public static String signUp(String name) throws Exception {
        String phone = String.format("139%08d", next++);
        // The code must be requested before Register, because Register sends the code that
        // Backend.lastSmsCode reads back for this phone.
        post("Account/SendVerificationCode", "{\"Phone\":\"" + phone + "\",\"VcType\":\"1\"}");
        JSONObject reg = post("Account/Register", "{\"Phone\":\"" + phone + "\",\"AccountPwd\":\"pw\",\"Code\":\""
                + Backend.lastSmsCode(phone) + "\"}");
        // Register's Data field is the new account id, which CompleteRegister and UserInfo both
        // need.
        String id = reg.getString("Data");
        post("Account/CompleteRegister", "{\"AccountId\":\"" + id + "\",\"AccountName\":\"" + name + "\",\"Gender\":1}");
        UserInfo.getInstance().setId(id);
        UserInfo.getInstance().setPhone(phone);
        UserInfo.getInstance().setAccountName(name);
        // Cleared so a picture from an earlier signed-in user does not carry over.
        UserInfo.getInstance().setHeadPicUrl(null);
        return phone;
    }

    /** Tops up the account's balance through a recharge that the operator settles. */
    public static void topUp(String accountId, String amount) throws Exception {
        JSONObject charge = post("Order/BuildRechargeOrder", "{\"AccountId\":\"" + accountId + "\",\"RechargeAmount\":\""
                + amount + "\",\"PayType\":\"1\"}").getJSONObject("Data");
        // Settling through Backend.dev raises the balance without any payment screen.
        Backend.dev("Settle", "{\"ChargeId\":\"" + charge.getString("id") + "\"}");
    }

    public static JSONObject post(String endpoint, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/api/v1/" + endpoint).openConnection();
        // Turning on output makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // getInputStream throws for an error status, so a failing endpoint fails the calling test.
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // Copies until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        // The body must be a JSON object; anything else throws JSONException.
        return new JSONObject(body.toString("UTF-8"));
    }

    /** Fails unless the stand-in's last request to this endpoint (the part after /api/v1/) came over TLS. */
    public static void assertSentOverTls(String endpoint) {
        String line = Backend.lastRequest("/api/v1/" + endpoint);
        assertTrue(endpoint + ": " + line, line != null && line.contains(" https://"));
    }

    /**
     * The EditText is taken to be the view's first child.
     */
    public static void typePassword(GridPasswordView view, String digits) {
        ((EditText) view.getChildAt(0)).setText(digits);
    }

    /** Runs the main looper until the condition holds, for up to five seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Up to 250 rounds of 20 ms, about five seconds. The condition is checked before each
        // round, and on timeout the method returns quietly, leaving the failure to the caller's
        // assertions.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
