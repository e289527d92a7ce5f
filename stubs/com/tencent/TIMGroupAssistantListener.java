// Stand-in for the Tencent IM SDK's TIMGroupAssistantListener (changes to the signed-in user's groups).
package com.tencent;

import java.util.List;

public interface TIMGroupAssistantListener {
    void onGroupAdd(TIMGroupDetailInfo info);

    void onGroupDelete(String groupId);

    void onMemberJoin(String groupId, List<String> members);
}
