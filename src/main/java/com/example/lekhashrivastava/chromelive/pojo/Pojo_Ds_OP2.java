/*
 * Six String fields, each stored by its setter exactly as given; nothing is checked, trimmed or
 * converted, and any field left unset is null.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * The head-end count of one channel in one market and band, for the distribution summary.
 * totalCount holds a whole number as text.
 */
public class Pojo_Ds_OP2 implements Serializable {

    private String bandId;
    private String bandName;
    private String channelId;
    private String marketId;
    /**
     * totalCount stays text, so a caller summing counts must parse it; Integer.parseInt turns "12"
     * into 12 but throws NumberFormatException on null, an empty string or "12.0".
     */
    private String totalCount;
    private String weekName;

    public void setBandId(String bandId) {
        this.bandId = bandId;
    }

    public String getBandName() {
        return bandName;
    }

    public void setBandName(String bandName) {
        this.bandName = bandName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }
}
