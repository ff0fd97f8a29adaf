/*
 * Holds one record of strings: a crn and channel, previous and current values for genre, frequency
 * and group, an impact, an imgPath, and the fields transmission, state, district, taluka, code,
 * market, city and head_end. Every field has a plain getter and setter and starts null. Nothing
 * here compares the prev_ and cur_ values or computes impact from them, so any such result must be
 * stored by the caller.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

public class Pojo_Weekly implements Serializable {
    private String crn;
    private String channel;
    /**
     * Each prev_ field (genre, freq, group) has a cur_ counterpart with its own setter. Nothing
     * keeps a pair in step, so setting only one side leaves the other null.
     */
    private String prev_genre;
    private String cur_genre;
    private String prev_freq;

    /**
     * imgPath is declared at the end of the class. Java lets methods refer to fields declared
     * anywhere in the class body, so accessors placed above their fields, as here and throughout
     * the class, work the same.
     */
    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    private String transmission;
    private String state;
    private String district;
    private String taluka;
    private String code;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTaluka() {
        return taluka;
    }

    public void setTaluka(String taluka) {
        this.taluka = taluka;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHead_end() {
        return head_end;
    }

    public void setHead_end(String head_end) {
        this.head_end = head_end;
    }

    private String market;
    private String city;
    private String head_end;

    public String getCrn() {
        return crn;
    }

    public void setCrn(String crn) {
        this.crn = crn;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPrev_genre() {
        return prev_genre;
    }

    public void setPrev_genre(String prev_genre) {
        this.prev_genre = prev_genre;
    }

    public String getPrev_freq() {
        return prev_freq;
    }

    public void setPrev_freq(String prev_freq) {
        this.prev_freq = prev_freq;
    }

    public String getCur_freq() {
        return cur_freq;
    }

    public void setCur_freq(String cur_freq) {
        this.cur_freq = cur_freq;
    }

    public String getCur_genre() {
        return cur_genre;
    }

    public void setCur_genre(String cur_genre) {
        this.cur_genre = cur_genre;
    }

    private String cur_freq;

    public String getPrev_group() {
        return prev_group;
    }

    public void setPrev_group(String prev_group) {
        this.prev_group = prev_group;
    }

    public String getCur_group() {
        return cur_group;
    }

    public void setCur_group(String cur_group) {
        this.cur_group = cur_group;
    }

    private String prev_group;
    private String cur_group;

    public String getImpact() {
        return impact;
    }

    public void setImpact(String impact) {
        this.impact = impact;
    }

    private String impact;
    private String imgPath;

}
