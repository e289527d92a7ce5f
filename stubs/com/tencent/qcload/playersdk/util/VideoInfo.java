// Stand-in for the Tencent video player SDK (com.tencent.qcload.playersdk): util.VideoInfo, one source of a video.
package com.tencent.qcload.playersdk.util;

public class VideoInfo {
    public String description;
    public VideoType type;
    public String url;

    public enum VideoType {
        MP4
    }
}
