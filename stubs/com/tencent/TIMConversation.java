// Stand-in for the Tencent IM SDK's TIMConversation: the signed-in user's C2C or group conversation with one peer.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** An unknown peer becomes an account; fails with 20007 when the peer blocks the sender, 10010/10007 without group or membership. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        ImServer.User me = ImServer.me(cb);
        if (me != null) {
            int code = ImServer.deliver(me.id, type, peer, msg);
            msg.status = code == 0 ? TIMMessageStatus.SendSucc : TIMMessageStatus.SendFail;
            if (code == 0) {
                ImServer.ok(cb, msg);
            } else {
                ImServer.fail(cb, code, "send failed");
            }
        }
    }

    /** Up to count messages older than last (all when last is null), newest first, deleted ones included. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        ImServer.User me = ImServer.me(cb);
        if (me != null) {
            List<TIMMessage> msgs = ImServer.conv(me, type, peer).msgs;
            List<TIMMessage> page = new ArrayList<>();
            for (int i = msgs.size() - 1; i >= 0 && page.size() < count; i--) {
                if (last == null || msgs.get(i).seq < last.seq) page.add(msgs.get(i));
            }
            ImServer.ok(cb, page);
        }
    }

    public long getUnreadMessageNum() {
        return ImServer.current == null ? 0 : ImServer.conv(ImServer.users.get(ImServer.current), type, peer).unread;
    }

    public void setReadMessage() {
        if (ImServer.current != null) ImServer.conv(ImServer.users.get(ImServer.current), type, peer).unread = 0;
    }
}
