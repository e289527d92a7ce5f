/*
 * Result callbacks for friend operations. Every method defaults to a no-op, so an implementation
 * overrides only the results it shows, and FriendRequestHelper can call the rest without effect.
 */
package com.jaldalia.leplus.presentation.viewfeatures;

import com.tencent.TIMFriendStatus;

/**
 * 好友关系链操作结果，资料页和加好友页各实现自己用到的部分
 */
public interface FriendshipView {

    default void onAddFriendStatus(TIMFriendStatus status) {
    }

    default void onAddFriendStatusDetail(TIMFriendStatus status, String identify) {
    }

    default void onFriendStatusChanged(TIMFriendStatus status) {
    }

    default void onFriendAddResult(TIMFriendStatus status) {
    }

    default void onFriendDeleteResult(TIMFriendStatus status) {
    }

    default void onFriendStatusResult(TIMFriendStatus status, String groupName) {
    }
}
