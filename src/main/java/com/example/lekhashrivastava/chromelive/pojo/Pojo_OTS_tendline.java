package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * One point of the OTS trend line: the OTS of a transmission type in a week, absolute and as a
 * percentage (both as text).
 */
public class Pojo_OTS_tendline implements Serializable {

    private String otsAbsoluteSubs;
    private String otsPerntg;
    private String transId;
    private String weekId;
    private String weekName;

    public String getOtsAbsoluteSubs() {
        return otsAbsoluteSubs;
    }

    public void setOtsAbsoluteSubs(String otsAbsoluteSubs) {
        this.otsAbsoluteSubs = otsAbsoluteSubs;
    }

    public String getOtsPerntg() {
        return otsPerntg;
    }

    public void setOtsPerntg(String otsPerntg) {
        this.otsPerntg = otsPerntg;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getWeekId() {
        return weekId;
    }

    public void setWeekId(String weekId) {
        this.weekId = weekId;
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }
}
