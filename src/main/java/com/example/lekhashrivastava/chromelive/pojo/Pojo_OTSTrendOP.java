/*
 * Four String fields with plain setters; weekList and weekData are each held as one string, not as
 * a list.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * One channel of the OTS trend report; weekList and weekData are ";"-joined lists of the same
 * length.
 */
public class Pojo_OTSTrendOP implements Serializable {

    private String channelName;
    private String marketName;
    /**
     * Values pair up by position after splitting both strings on ";": weekList "W1;W2" with
     * weekData "10;20" gives W1 with 10 and W2 with 20. Nothing here checks that the two split to
     * the same count.
     */
    private String weekData;
    private String weekList;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getWeekData() {
        return weekData;
    }

    public void setWeekData(String weekData) {
        this.weekData = weekData;
    }

    public String getWeekList() {
        return weekList;
    }

    public void setWeekList(String weekList) {
        this.weekList = weekList;
    }
}
