/*
 * Searches groups for a SearchGroupView. It also offers static calls to apply for a group and to
 * mark group applications read, each passing the caller's callback to TIMGroupManager.
 */
package com.jaldalia.leplus.presentation.presenter;

import android.util.Log;

import com.tencent.TIMCallBack;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;
import com.jaldalia.leplus.presentation.viewfeatures.SearchGroupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找群组、申请加群、群申请已读
 */
public class GroupApplyPresenter {

    private static final String TAG = "GroupApplyPresenter";
    private SearchGroupView view;

    public GroupApplyPresenter(SearchGroupView view) {
        this.view = view;
    }

    public void searchGroup(String key) {
        TIMGroupManager.getInstance().searchGroup(key, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "search group error " + code + " " + desc);
                // A failure is logged and shown as an empty list, the same as finding nothing.
                view.onGroupsLoaded(new ArrayList<TIMGroupDetailInfo>());
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> list) {
                view.onGroupsLoaded(list);
            }
        });
    }

    public static void apply(String groupId, String reason, TIMCallBack callBack) {
        // No view is involved; the outcome goes only to the supplied callback.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, reason, callBack);
    }

    /**
     * @param timeMs 此时间之前的群申请都标为已读
     */
    public static void markAllRead(long timeMs, TIMCallBack callBack) {
        // The value is passed through unchanged; callers choose the cut-off time.
        TIMGroupManager.getInstance().reportGroupPendencyReaded(timeMs, callBack);
    }
}
