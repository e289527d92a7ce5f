/*
 * Wraps one pending friendship change, such as a request or a recommendation. The type is copied
 * at construction so that setType can change it locally without touching the wrapped item.
 */
package com.jaldalia.leplus.model;

import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMFutureFriendType;

/**
 * 好友关系链变更信息.
 */
public class FriendFuture {
    private TIMFutureFriendType type;

    TIMFriendFutureItem futureItem;
    public FriendFuture(TIMFriendFutureItem info){
        futureItem = info;
        type = futureItem.getType();
    }

    public String getIdentify(){
        return futureItem.getIdentifier();
    }

    public String getMessage(){
        return futureItem.getAddWording();
    }

    public String getName(){
        // An empty nickname falls back to the account identifier.
        return  futureItem.getProfile().getNickName().equals("") ? futureItem.getIdentifier() : futureItem.getProfile().getNickName();
    }

    public TIMFutureFriendType getType() {
        return type;
    }

    public void setType(TIMFutureFriendType type) {
        this.type = type;
    }
}
