/*
 * Holds three strings: channelList, channelData and market. channelList and channelData are single
 * Strings rather than collections, so any list structure inside them must be encoded and parsed by
 * the caller.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

public class Pojo_OTS_Bar implements Serializable {
    private String channelList;
    private String channelData;
    private String market;

    public String getChannelList() {
        return channelList;
    }

    public void setChannelList(String channelList) {
        this.channelList = channelList;
    }

    public String getChannelData() {
        return channelData;
    }

    public void setChannelData(String channelData) {
        this.channelData = channelData;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}
