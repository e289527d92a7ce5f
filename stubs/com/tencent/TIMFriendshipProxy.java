// Stand-in for the Tencent IM SDK's TIMFriendshipProxy: the signed-in user's friends, read at once.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipProxy {
    private static final TIMFriendshipProxy instance = new TIMFriendshipProxy();

    public static TIMFriendshipProxy getInstance() {
        return instance;
    }

    /** Null when nobody is signed in. */
    public List<TIMUserProfile> getFriends() {
        if (ImServer.current == null) return null;
        ImServer.User me = ImServer.users.get(ImServer.current);
        List<TIMUserProfile> list = new ArrayList<>();
        for (String id : me.friends.keySet()) {
            list.add(ImServer.profile(me, ImServer.users.get(id)));
        }
        return list;
    }
}
