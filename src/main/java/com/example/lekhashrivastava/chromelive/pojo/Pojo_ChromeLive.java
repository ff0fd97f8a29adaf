/*
 * Serializable holder for one record of six String values, among them a CRN, an id and an online
 * flag. Each sits behind a plain getter and setter with no checks, so every field is null until
 * set.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

public class Pojo_ChromeLive implements Serializable {

    /**
     * isOnline is a String, not a boolean, and holds whatever the setter receives.
     */
    private String  cityName,marketName,headEndName,crn,cityHesdEndId,isOnline;

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getHeadEndName() {
        return headEndName;
    }

    public void setHeadEndName(String headEndName) {
        this.headEndName = headEndName;
    }

    public String getCrn() {
        return crn;
    }

    public void setCrn(String crn) {
        this.crn = crn;
    }

    public String getCityHesdEndId() {
        return cityHesdEndId;
    }

    public void setCityHesdEndId(String cityHesdEndId) {
        this.cityHesdEndId = cityHesdEndId;
    }
}
