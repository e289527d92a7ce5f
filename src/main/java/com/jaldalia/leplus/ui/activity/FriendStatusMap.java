/*
 * Holds a table, indexed by ordinal, that turns TIMFriendStatus constants into case numbers 1 to 4
 * for a switch. Any status that is not listed here stays at 0.
 */
package com.jaldalia.leplus.ui.activity;

import com.tencent.TIMFriendStatus;

// Maps TIMFriendStatus ordinals to switch case labels.
class FriendStatusMap {
    static final int[] CASE_BY_ORDINAL = new int[TIMFriendStatus.values().length];

    static {
        // Each entry has its own try. If a constant is missing from the library at run time, the
        // NoSuchFieldError leaves only that slot at 0 and class loading still succeeds.
        try {
            CASE_BY_ORDINAL[TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[TIMFriendStatus.TIM_FRIEND_STATUS_SUCC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[TIMFriendStatus.TIM_ADD_FRIEND_STATUS_IN_OTHER_SIDE_BLACK_LIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[TIMFriendStatus.TIM_ADD_FRIEND_STATUS_IN_SELF_BLACK_LIST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
