/*
 * Response envelope used when the payload is a single Data<T> object, holding an int State, a
 * Message and that Data.
 */
package com.jaldalia.leplus.model;

/**
 * 公用的返回类 Data是对象使用
 */
public class BaseRespObject<T> {
    private int State; //状态码
    private String Message;  //消息
    private Data<T> Data;  //对象数据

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
     * Null until setData runs. GiftCallback dereferences it whenever State is not -1, so any such
     * response must carry Data.
     */
    public com.jaldalia.leplus.model.Data<T> getData() {
        return Data;
    }

    public void setData(com.jaldalia.leplus.model.Data<T> data) {
        Data = data;
    }

    @Override
    public String toString() {
        return "BaseRespObject{" +
                "State=" + State +
                ", Message='" + Message + '\'' +
                ", Data=" + Data +
                '}';
    }
}
