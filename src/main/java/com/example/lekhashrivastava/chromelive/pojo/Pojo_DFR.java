/*
 * A plain data holder: each of its eleven String fields has a getter and a setter that read or
 * store the field directly, with no checks, conversion or defaults, so a field stays null until
 * set. Being Serializable, a whole row can be passed between Android components, for example in an
 * Intent extra or a Bundle.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * One row of the daily fluctuation report.
 */
public class Pojo_DFR implements Serializable {

    private String channel;
    private String city;
    private String curLcn;
    /**
     * date and time are kept as two separate strings exactly as set; nothing here parses, formats
     * or joins them.
     */
    private String date;
    private String head_end;
    /**
     * imgPath is stored unchecked and starts as null, so code that loads it as an image has to
     * cope with a null or empty value.
     */
    private String imgPath;
    private String impact;
    private String market;
    private String prevlcn;
    private String time;
    private String transmission;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCurLcn() {
        return curLcn;
    }

    public void setCurLcn(String curLcn) {
        this.curLcn = curLcn;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHead_end() {
        return head_end;
    }

    public void setHead_end(String head_end) {
        this.head_end = head_end;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImpact() {
        return impact;
    }

    public void setImpact(String impact) {
        this.impact = impact;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getPrevlcn() {
        return prevlcn;
    }

    public void setPrevlcn(String prevlcn) {
        this.prevlcn = prevlcn;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }
}
