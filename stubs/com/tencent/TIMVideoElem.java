// Stand-in for the Tencent IM SDK's TIMVideoElem: a video (or its picture), kept as its path or URL.
package com.tencent;

public class TIMVideoElem extends TIMElem {
    private String videoPath;

    public TIMVideoElem() {
        super(TIMElemType.Video);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
