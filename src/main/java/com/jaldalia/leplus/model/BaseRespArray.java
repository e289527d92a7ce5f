/*
 * Response envelope used when the payload is a list: an int State, a Message and a List<T> Data,
 * each with a plain getter and setter.
 */
package com.jaldalia.leplus.model;

import java.util.List;

/**
 * 公用的返回类 Data是数组时使用
 */
public class BaseRespArray<T> {
    private int State;   //状态码
    private String Message; //   消息
    private List<T> Data;  //数组数据


    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Returns the list as set; it is null until setData runs, so callers must check before
     * iterating.
     */
    public List<T> getData() {
        return Data;
    }

    public void setData(List<T> data) {
        Data = data;
    }

    @Override
    public String toString() {
        // Prints the list under the label BaseRespArray rather than Data.
        return "BaseRespArray{" +
                "State=" + State +
                ", Message='" + Message + '\'' +
                ", BaseRespArray=" + Data +
                '}';
    }
}
