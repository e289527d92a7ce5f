/*
 * Album entry with a content text, a publish time kept as a String and a list of picture strings.
 * All three are supplied through the only constructor and can be changed by setters.
 */
package com.jaldalia.leplus.model;

import java.util.List;

/**
 * 商家相册
 */
public class BussinessPhoto {

    private String Content;
    private String PublishTime;
    private List<String> Pictures;

    /**
     * Stores the given list reference without copying it, so later changes to the caller's list
     * show through getPictures.
     */
    public BussinessPhoto(String content, String publishTime, List<String> pictures) {
        Content = content;
        PublishTime = publishTime;
        Pictures = pictures;
    }

    public  String getContent() {
        return Content;
    }

    public  void setContent(String Content) {
        this.Content = Content;
    }

    public  String getPublishTime() {
        return PublishTime;
    }

    public  void setPublishTime(String PublishTime) {
        this.PublishTime = PublishTime;
    }

    public  List<String> getPictures() {
        return Pictures;
    }

    public  void setPictures(List<String> Pictures) {
        this.Pictures = Pictures;
    }

    @Override
    public String toString() {
        // Any field that is null prints as the text null.
        return "BussinessPhoto{" +
                "Content='" + Content + '\'' +
                ", PublishTime='" + PublishTime + '\'' +
                ", Pictures=" + Pictures +
                '}';
    }
}
