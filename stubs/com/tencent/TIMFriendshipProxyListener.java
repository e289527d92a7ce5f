// Stand-in for the Tencent IM SDK's TIMFriendshipProxyListener (changes to the signed-in user's friends and friend groups).
package com.tencent;

import java.util.List;

public interface TIMFriendshipProxyListener {
    void OnAddFriends(List<TIMUserProfile> users);

    void OnDelFriends(List<String> identifiers);

    void OnFriendProfileUpdate(List<TIMUserProfile> profiles);

    void OnAddFriendGroups(List<String> groups);

    void OnDelFriendGroups(List<String> groups);
}
