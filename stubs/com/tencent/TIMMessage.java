// Stand-in for the Tencent IM SDK's TIMMessage: a list of elements, its sender, its conversation and its status.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * A message built for the signed-in user; copyFor gives each recipient a sent copy that shares one
 * element list and keeps the sender, seq and time.
 */
public class TIMMessage {
    List<TIMElem> elems = new ArrayList<>();
    String owner, sender, peer;
    TIMConversationType convType;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    long seq, time = System.currentTimeMillis() / 1000;

    public TIMMessage() {
        owner = sender = ImServer.current;
    }

    TIMMessage copyFor(String owner, String peer) {
        TIMMessage m = new TIMMessage();
        m.elems = elems;
        m.owner = owner;
        m.sender = sender;
        m.peer = peer;
        m.convType = convType;
        m.status = TIMMessageStatus.SendSucc;
        m.seq = seq;
        m.time = time;
        return m;
    }

    public int addElement(TIMElem elem) {
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public String getSender() {
        return sender;
    }

    public TIMUserProfile getSenderProfile() {
        ImServer.User u = sender == null ? null : ImServer.users.get(sender);
        return u == null ? null : ImServer.profile(ImServer.users.get(owner), u);
    }

    public TIMConversation getConversation() {
        return peer == null ? null : new TIMConversation(convType, peer);
    }

    public boolean isSelf() {
        return sender != null && sender.equals(owner);
    }

    public TIMGroupReceiveMessageOpt getRecvFlag() {
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** Seconds since 1970 when sent. */
    public long timestamp() {
        return time;
    }

    public boolean remove() {
        status = TIMMessageStatus.HasDeleted;
        return true;
    }
}
