/*
 * Holds one slide's image reference and its target URL as plain strings with getters and setters,
 * and nothing is validated.
 */
package com.jaldalia.leplus.model;

public class Slide {
    private String SlideImg;
    private String SlideUrl;

    public String getSlideImg() {
        return SlideImg;
    }

    public String getSlideUrl() {
        return SlideUrl;
    }

    public void setSlideImg(String slideImg) {
        SlideImg = slideImg;
    }

    public void setSlideUrl(String slideUrl) {
        SlideUrl = slideUrl;
    }
}
