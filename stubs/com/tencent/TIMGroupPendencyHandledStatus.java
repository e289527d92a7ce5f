// Stand-in for the Tencent IM SDK's TIMGroupPendencyHandledStatus (whether a group request was decided, and by whom).
package com.tencent;

public enum TIMGroupPendencyHandledStatus {
    NOT_HANDLED, HANDLED_BY_SELF, HANDLED_BY_OTHER
}
