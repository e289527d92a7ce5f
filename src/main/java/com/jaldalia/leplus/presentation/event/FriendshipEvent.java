/*
 * One shared observable that turns friend-relationship callbacks from the chat SDK into NotifyType
 * values for its observers. init must run before the SDK can deliver anything. The callback
 * payloads are dropped, so observers learn only what kind of change happened and must reload the
 * data themselves.
 */
package com.jaldalia.leplus.presentation.event;

import com.tencent.TIMFriendshipProxyListener;
import com.tencent.TIMManager;
import com.tencent.TIMUserProfile;

import java.util.List;
import java.util.Observable;

/**
 * 好友关系链事件，观察者收到的数据是NotifyType
 */
public class FriendshipEvent extends Observable implements TIMFriendshipProxyListener {

    public enum NotifyType {
        ADD, DEL, PROFILE_UPDATE, ADD_GROUP, DEL_GROUP, GROUP_UPDATE
    }

    private static FriendshipEvent instance = new FriendshipEvent();

    private FriendshipEvent() {
    }

    public static FriendshipEvent getInstance() {
        return instance;
    }

    public void init() {
        TIMManager.getInstance().setFriendshipProxyListener(this);
    }

    private void fire(NotifyType type) {
        // java.util.Observable ignores notifyObservers unless setChanged is called first.
        setChanged();
        notifyObservers(type);
    }

    @Override
    public void OnAddFriends(List<TIMUserProfile> users) {
        fire(NotifyType.ADD);
    }

    @Override
    public void OnDelFriends(List<String> identifiers) {
        fire(NotifyType.DEL);
    }

    @Override
    public void OnFriendProfileUpdate(List<TIMUserProfile> profiles) {
        fire(NotifyType.PROFILE_UPDATE);
    }

    @Override
    public void OnAddFriendGroups(List<String> groups) {
        fire(NotifyType.ADD_GROUP);
    }

    @Override
    public void OnDelFriendGroups(List<String> groups) {
        fire(NotifyType.DEL_GROUP);
    }

    /**
     * 好友分组变更
     */
    public void notifyGroupChanged() {
        // App code calls this, not the SDK, so observers get GROUP_UPDATE after the app edits
        // friend groups itself.
        fire(NotifyType.GROUP_UPDATE);
    }
}
