// Stand-in for the Tencent IM service behind the SDK: an in-process chat server that keeps, for the life of the process,
// accounts and profiles, friends, friend groups, remarks, black lists, friend requests, groups, conversations and
// messages, and calls the SDK's listeners. Its public methods play the parts of other devices and of the back end.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public final class ImServer {
    static final String VERSION = "1.0 (leplus stand-in)";

    static final class User {
        final String id;
        String nick = "", face = "", signature = "";
        TIMFriendAllowType allowType = TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY;
        final Map<String, Friend> friends = new LinkedHashMap<>();
        final List<String> groups = new ArrayList<>();
        final Set<String> black = new LinkedHashSet<>();
        final List<TIMFriendFutureItem> futures = new ArrayList<>();
        final Map<String, Conv> convs = new LinkedHashMap<>();
        long pendencyReadTime;

        User(String id) {
            this.id = id;
        }
    }

    static final class Friend {
        String remark = "";
        final List<String> groups = new ArrayList<>();
    }

    static final class Group {
        final String id, type, name, owner;
        final List<String> members = new ArrayList<>();
        final List<TIMGroupPendencyItem> pendencies = new ArrayList<>();

        Group(String id, String type, String name, String owner) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.owner = owner;
        }
    }

    static final class Conv {
        final TIMConversationType type;
        final String peer;
        final List<TIMMessage> msgs = new ArrayList<>();
        long unread;

        Conv(TIMConversationType type, String peer) {
            this.type = type;
            this.peer = peer;
        }
    }

    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    static final Set<String> kicked = new HashSet<>();
    /** The signed-in identifier; device keeps it while the session is offline (forced off, sig expired). */
    static String current, device;
    static long seq;

    static final Set<TIMMessageListener> messageListeners = new LinkedHashSet<>();
    static TIMUserStatusListener statusListener;
    static TIMOfflinePushListener pushListener;
    static TIMFriendshipProxyListener friendshipListener;
    static TIMGroupAssistantListener groupListener;

    private ImServer() {
    }

    /** Another device or the back end sends a message from one user to a user (C2C) or a group. */
    public static void send(final String from, final TIMConversationType type, final String peer, final TIMMessage message) {
        post(() -> {
            user(from);
            message.status = deliver(from, type, peer, message) == 0 ? TIMMessageStatus.SendSucc : TIMMessageStatus.SendFail;
        });
    }

    /** The user signs in on another device: a session here ends with onForceOffline, else the next login here gets 6208. */
    public static void loginElsewhere(final String identifier) {
        post(() -> {
            if (!identifier.equals(current)) {
                kicked.add(identifier);
            } else if (end() != null) {
                statusListener.onForceOffline();
            }
        });
    }

    /** The signed-in user's sig expires: the session ends with onUserSigExpired. */
    public static void expireSig() {
        post(() -> {
            if (current != null && end() != null) {
                statusListener.onUserSigExpired();
            }
        });
    }

    /** A fresh service, as in a new process: no accounts, groups, session or listeners. */
    public static void reset() {
        users.clear();
        groups.clear();
        kicked.clear();
        messageListeners.clear();
        current = device = null;
        statusListener = null;
        pushListener = null;
        friendshipListener = null;
        groupListener = null;
    }

    private static TIMUserStatusListener end() {
        current = null;
        return statusListener;
    }

    static void login(String identifier, String sig, TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty() || sig == null || sig.isEmpty()) {
            fail(cb, 6017, "identifier and sig are needed");
        } else if (kicked.remove(identifier)) {
            device = null;
            fail(cb, 6208, "signed in on another device while offline");
        } else {
            user(identifier);
            current = device = identifier;
            ok(cb, null);
        }
    }

    static void logout(TIMCallBack cb) {
        current = device = null;
        ok(cb, null);
    }

    static void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /** Answers cb on the main thread: at once when called there, as the SDK's callers expect. */
    @SuppressWarnings("unchecked")
    static void ok(final Object cb, final Object value) {
        post(() -> {
            if (cb instanceof TIMCallBack) {
                ((TIMCallBack) cb).onSuccess();
            } else if (cb instanceof TIMValueCallBack) {
                ((TIMValueCallBack<Object>) cb).onSuccess(value);
            }
        });
    }

    static void fail(final Object cb, final int code, final String desc) {
        post(() -> {
            if (cb instanceof TIMCallBack) {
                ((TIMCallBack) cb).onError(code, desc);
            } else if (cb instanceof TIMValueCallBack) {
                ((TIMValueCallBack<?>) cb).onError(code, desc);
            }
        });
    }

    /** The signed-in user, or null after failing cb with 6014. */
    static User me(Object cb) {
        if (current == null) {
            fail(cb, 6014, "not signed in");
            return null;
        }
        return users.get(current);
    }

    /** The account of an identifier, made when first signed in or addressed. */
    static User user(String id) {
        User u = users.get(id);
        if (u == null) {
            users.put(id, u = new User(id));
        }
        return u;
    }

    static TIMUserProfile profile(User viewer, User u) {
        Friend f = viewer == null ? null : viewer.friends.get(u.id);
        return new TIMUserProfile(u.id, u.nick, u.face, u.signature, u.allowType,
                f == null ? "" : f.remark, f == null ? new ArrayList<String>() : new ArrayList<>(f.groups));
    }

    static void friendEvent(User owner, final Consumer<TIMFriendshipProxyListener> event) {
        if (owner.id.equals(current) && friendshipListener != null) {
            event.accept(friendshipListener);
        }
    }

    static void groupEvent(User owner, final Consumer<TIMGroupAssistantListener> event) {
        if (owner.id.equals(current) && groupListener != null) {
            event.accept(groupListener);
        }
    }

    static Conv conv(User owner, TIMConversationType type, String peer) {
        Conv c = owner.convs.get(type + "/" + peer);
        if (c == null) {
            owner.convs.put(type + "/" + peer, c = new Conv(type, peer));
        }
        return c;
    }

    /** Stores the message in the sender's conversation, then hands a copy to each receiver; answers 0 or an error code. */
    static int deliver(String from, TIMConversationType type, String peer, TIMMessage m) {
        m.owner = m.sender = from;
        m.convType = type;
        m.peer = peer;
        m.seq = ++seq;
        m.time = System.currentTimeMillis() / 1000;
        List<TIMMessage> own = conv(users.get(from), type, peer).msgs;
        own.remove(m);
        own.add(m);
        List<String> to;
        if (type == TIMConversationType.C2C) {
            if (user(peer).black.contains(from)) return 20007;
            to = Collections.singletonList(peer);
        } else {
            Group g = groups.get(peer);
            if (g == null) return 10010;
            if (!g.members.contains(from)) return 10007;
            to = new ArrayList<>(g.members);
        }
        for (String id : to) {
            if (id.equals(from)) continue;
            TIMMessage copy = m.copyFor(id, type == TIMConversationType.C2C ? from : peer);
            Conv c = conv(users.get(id), type, copy.peer);
            c.msgs.add(copy);
            c.unread++;
            if (id.equals(current)) {
                List<TIMMessage> list = Collections.singletonList(copy);
                for (TIMMessageListener l : new ArrayList<>(messageListeners)) {
                    l.onNewMessages(list);
                }
            } else if (id.equals(device) && pushListener != null) {
                pushListener.handleNotification(new TIMOfflinePushNotification(copy));
            }
        }
        return 0;
    }
}
