/*
 * Holds one notification as seventeen String fields set through setters, with no validation,
 * trimming or defaults; any field left unset stays null. Previous and current values sit in paired
 * fields, preLcn with curlLcn and preGenre with curlGenre, and nothing here compares them, so
 * deciding whether anything changed is left to callers. Serializable lets a whole notification be
 * handed to another component in a Bundle or Intent extra.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * One change notification for a channel at a head-end, with its previous and current LCN and
 * genre.
 */
public class Pojo_Notification implements Serializable {

    private String channel;
    private String city;
    private String crn;
    /**
     * The current-value fields use the prefix curl, and the accessors follow it, giving
     * getCurlGenre and getCurlLcn.
     */
    private String curlGenre;
    private String curlLcn;
    /**
     * date, time, weekId and weekName are separate strings with no parsing, so nothing here keeps
     * them consistent with each other.
     */
    private String date;
    private String headEnd;
    private String id;
    /**
     * img is stored unchecked and starts as null, so code that loads it as an image has to cope
     * with a null or empty value.
     */
    private String img;
    private String impact;
    private String marketName;
    private String preGenre;
    private String preLcn;
    private String time;
    private String transmission;
    private String weekId;
    private String weekName;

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

    public String getCrn() {
        return crn;
    }

    public void setCrn(String crn) {
        this.crn = crn;
    }

    public String getCurlGenre() {
        return curlGenre;
    }

    public void setCurlGenre(String curlGenre) {
        this.curlGenre = curlGenre;
    }

    public String getCurlLcn() {
        return curlLcn;
    }

    public void setCurlLcn(String curlLcn) {
        this.curlLcn = curlLcn;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHeadEnd() {
        return headEnd;
    }

    public void setHeadEnd(String headEnd) {
        this.headEnd = headEnd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImpact() {
        return impact;
    }

    public void setImpact(String impact) {
        this.impact = impact;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getPreGenre() {
        return preGenre;
    }

    public void setPreGenre(String preGenre) {
        this.preGenre = preGenre;
    }

    public String getPreLcn() {
        return preLcn;
    }

    public void setPreLcn(String preLcn) {
        this.preLcn = preLcn;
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
