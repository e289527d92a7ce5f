/*
 * Plain holder for one video entry: a content text, an image URL and a video URL, all Strings that
 * stay null until their setters run.
 */
package com.jaldalia.leplus.model;

/**
 * 商家视频实体类
 */

public class BusinessVideo {

    private String Content;
    private String ImageUrl;
    private String VideoUrl;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }
}
