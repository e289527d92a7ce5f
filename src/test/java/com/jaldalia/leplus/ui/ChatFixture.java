/*
 * Gives the chat screen tests a running back end and chat service, plus helpers that drive them:
 * sign a user in, make friends and groups, deliver a message, register an account over HTTP, and
 * poll until an asynchronous result lands. Every chat helper ends by idling the Robolectric main
 * looper, so callbacks queued by the chat calls have run before the helper returns. The chat
 * helpers act as whichever user signed in last, so friends and group depend on the right signIn
 * coming first. up must run once before any other helper.
 */
package com.jaldalia.leplus.ui;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.facebook.soloader.SoLoader;
import com.tencent.ImServer;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.jaldalia.leplus.model.UserInfo;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.Backend;

/** Setup shared by the chat screen tests: the back end, users signed in to the chat service, waiting for replies. */
final class ChatFixture {

    /**
     * Runs once per test class; SoLoader goes into test mode before the back end starts, ahead of
     * any screen that would load native code.
     */
    static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    /** Signs the user in to the chat service, as the start does after logging in. */
    static void signIn(String id) {
        // The id is put in UserInfo as well as given to the chat login, so code reading the
        // current user from UserInfo agrees with the chat service; idling delivers the login
        // callback.
        UserInfo.getInstance().setId(id);
        TIMManager.getInstance().login(id, "sig", null);
        ShadowLooper.idleMainLooper();
    }

    /** Signs b in to take the nick name, then makes a and b friends (b allows anyone), b in a's group (null: none); a stays signed in. */
    static void friends(String a, String b, String nick, String group) {
        // Order matters: the nick name is set for whoever is signed in, so b signs in first, and a
        // signs in last so the friend request goes out from a and a stays the current user.
        signIn(b);
        TIMFriendshipManager.getInstance().setNickName(nick, null);
        signIn(a);
        TIMAddFriendRequest request = new TIMAddFriendRequest();
        request.setIdentifier(b);
        request.setFriendGroup(group);
        TIMFriendshipManager.getInstance().addFriend(Collections.singletonList(request), null);
        ShadowLooper.idleMainLooper();
    }

    /** Makes a group of the signed-in user with the members and answers its id. */
    static String group(String name, String... members) {
        // A one-slot array lets the anonymous callback hand the id back; after idling, id[0] holds
        // it on success and stays null if onError ran, because the error is ignored.
        final String[] id = new String[1];
        TIMGroupManager.getInstance().createGroup("Public", Arrays.asList(members), name, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(String group) {
                id[0] = group;
            }
        });
        ShadowLooper.idleMainLooper();
        return id[0];
    }

    /** A text message from another device of from. */
    static void receive(String from, String to, String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        // Sent straight through ImServer as a one-to-one message, so it reaches to as if typed on
        // another device, without changing who is signed in here.
        ImServer.send(from, com.tencent.TIMConversationType.C2C, to, message);
        ShadowLooper.idleMainLooper();
    }

    /** Registers an account on the back end and answers its id. */
    static String register(String phone) throws Exception {
        // The code must be requested first, since lastSmsCode reads the code the back end recorded
        // for this phone; Register returns the new account id in Data, turned to text with
        // toString.
        post("Account/SendVerificationCode", "{\"Phone\":\"" + phone + "\",\"VcType\":\"1\"}");
        return post("Account/Register", "{\"Phone\":\"" + phone + "\",\"AccountPwd\":\"pw\",\"Code\":\""
                + Backend.lastSmsCode(phone) + "\",\"DeviceType\":2}").get("Data").toString();
    }

    static JSONObject post(String endpoint, String json) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST with the JSON as its body;
        // getInputStream throws an IOException on an error status, so a refused call fails the
        // test.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/api/v1/" + endpoint).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter matches only at the start of input, so the Scanner returns the
            // whole reply body as one token, which is then parsed as one JSON object.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** Runs the main looper until done holds (HTTP replies arrive from other threads), for up to 5 s. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // 250 rounds of 20 ms give the 5 s limit; done is checked before each sleep, so an already
        // true condition returns at once, and on timeout it returns silently and the caller's next
        // assertion fails.
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
