// Stand-in for the Tencent IM SDK's TIMGroupReceiveMessageOpt (how group messages reach a member).
package com.tencent;

public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify, ReceiveNotNotify
}
