/*
 * Five String fields with plain accessors and no arithmetic.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * The OTS of one channel per transmission type, and their total.
 */
public class Pojo_ots_summry implements Serializable {

    private String analog;
    private String channelName;
    private String digital;
    private String dth;
    /**
     * total is stored as its own value, not computed from analog, digital and dth, so it can
     * differ from their sum: analog "10", digital "20" and dth "5" add up to 35, yet total holds
     * whatever string was set.
     */
    private String total;

    public String getAnalog() {
        return analog;
    }

    public void setAnalog(String analog) {
        this.analog = analog;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getDigital() {
        return digital;
    }

    public void setDigital(String digital) {
        this.digital = digital;
    }

    public String getDth() {
        return dth;
    }

    public void setDth(String dth) {
        this.dth = dth;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
