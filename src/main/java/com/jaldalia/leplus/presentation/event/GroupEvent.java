/*
 * One shared observable that relays chat SDK group callbacks to its observers as NotifyType values
 * once init has registered it.
 */
package com.jaldalia.leplus.presentation.event;

import com.tencent.TIMGroupAssistantListener;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMManager;
import com.jaldalia.leplus.model.GroupInfo;

import java.util.List;
import java.util.Observable;

/**
 * 群组事件，观察者收到的数据是NotifyType
 */
public class GroupEvent extends Observable implements TIMGroupAssistantListener {

    public enum NotifyType {
        ADD, DEL, MEMBER_JOIN
    }

    private static GroupEvent instance = new GroupEvent();

    private GroupEvent() {
    }

    public static GroupEvent getInstance() {
        return instance;
    }

    public void init() {
        TIMManager.getInstance().setGroupAssistantListener(this);
    }

    private void fire(NotifyType type) {
        // Marks the observable changed; without this, notifyObservers does nothing.
        setChanged();
        notifyObservers(type);
    }

    @Override
    public void onGroupAdd(TIMGroupDetailInfo info) {
        // Recorded before notifying, so observers reacting to ADD already find the group in
        // GroupInfo.
        GroupInfo.getInstance().add(info);
        fire(NotifyType.ADD);
    }

    @Override
    public void onGroupDelete(String groupId) {
        // Only the type is passed on; the group id is not forwarded.
        fire(NotifyType.DEL);
    }

    @Override
    public void onMemberJoin(String groupId, List<String> members) {
        fire(NotifyType.MEMBER_JOIN);
    }
}
