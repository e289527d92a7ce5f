// Stand-in for the Tencent IM SDK's TIMGroupPendencyType (kinds of group request).
package com.tencent;

public enum TIMGroupPendencyType {
    INVITED_BY_OTHER, APPLY_BY_SELF
}
