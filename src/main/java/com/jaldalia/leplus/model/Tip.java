/*
 * Holds one search suggestion shown on the home page, read through its single getter.
 */
package com.jaldalia.leplus.model;

import java.io.Serializable;

/**
 * 首页搜索提示词
 */
public class Tip implements Serializable {
    private String ConfName;

    public String getConfName() {
        return ConfName;
    }
}
