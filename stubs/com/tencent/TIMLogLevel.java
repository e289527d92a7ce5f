// Stand-in for the Tencent IM SDK's TIMLogLevel (log levels).
package com.tencent;

public enum TIMLogLevel {
    OFF, ERROR, WARN, INFO, DEBUG
}
