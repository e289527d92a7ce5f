// Stand-in for the Tencent IM SDK's TIMGroupPendencyItem: a request to join a group, which the group's owner accepts or refuses.
package com.tencent;

import java.util.Collections;

/**
 * A join request stamped in seconds when made, which only the group's owner may decide, and only
 * once; accepting adds the applicant.
 */
public class TIMGroupPendencyItem {
    private final String groupId, fromUser, toUser, requestMsg;
    private final long addTime = System.currentTimeMillis() / 1000;
    private String handledBy;

    TIMGroupPendencyItem(String groupId, String fromUser, String toUser, String requestMsg) {
        this.groupId = groupId;
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.requestMsg = requestMsg;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getToUser() {
        return toUser;
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    /**
     * This stub always gives APPLY_BY_SELF, while the SDK also reports INVITED_BY_OTHER.
     */
    public TIMGroupPendencyType getPendencyType() {
        return TIMGroupPendencyType.APPLY_BY_SELF;
    }

    /** Seconds since 1970. */
    public long getAddTime() {
        return addTime;
    }

    public TIMGroupPendencyHandledStatus getHandledStatus() {
        return handledBy == null ? TIMGroupPendencyHandledStatus.NOT_HANDLED
                : handledBy.equals(ImServer.current) ? TIMGroupPendencyHandledStatus.HANDLED_BY_SELF
                : TIMGroupPendencyHandledStatus.HANDLED_BY_OTHER;
    }

    public void accept(String msg, TIMCallBack cb) {
        decide(true, cb);
    }

    public void refuse(String msg, TIMCallBack cb) {
        decide(false, cb);
    }

    private void decide(boolean accept, TIMCallBack cb) {
        ImServer.User me = ImServer.me(cb);
        ImServer.Group g = ImServer.groups.get(groupId);
        if (me == null) return;
        if (g == null || !me.id.equals(g.owner)) {
            ImServer.fail(cb, 10004, "only the group's owner decides");
        } else if (handledBy != null) {
            ImServer.fail(cb, 10015, "already decided");
        } else {
            handledBy = me.id;
            if (accept && !g.members.contains(fromUser)) {
                g.members.add(fromUser);
                ImServer.groupEvent(me, l -> l.onMemberJoin(groupId, Collections.singletonList(fromUser)));
            }
            ImServer.ok(cb, null);
        }
    }
}
