/*
 * Five String fields set through setters, with no checks or conversion.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * The head-ends carrying one channel: headEndPercent is their share in percent and headEndValue
 * their number, both as text.
 */
public class Pojo_head_count implements Serializable {

    /**
     * The field keeps the spelling categeory, and so does its setter.
     */
    private String categeory;
    private String channelId;
    private String channelName;
    /**
     * headEndPercent and headEndValue are set independently and nothing keeps them in step; for
     * example, a value of "30" out of 120 head-ends matches a percent of "25" only if both were
     * set consistently. Parsing either one is up to the caller.
     */
    private String headEndPercent;
    private String headEndValue;

    public void setCategeory(String categeory) {
        this.categeory = categeory;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getHeadEndPercent() {
        return headEndPercent;
    }

    public void setHeadEndPercent(String headEndPercent) {
        this.headEndPercent = headEndPercent;
    }

    public String getHeadEndValue() {
        return headEndValue;
    }

    public void setHeadEndValue(String headEndValue) {
        this.headEndValue = headEndValue;
    }
}
