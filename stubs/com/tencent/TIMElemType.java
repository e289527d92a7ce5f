// Stand-in for the Tencent IM SDK's TIMElemType (kinds of message element).
package com.tencent;

public enum TIMElemType {
    Text, Face, Image, Sound, File, Video, Custom, GroupTips
}
