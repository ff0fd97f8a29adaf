/*
 * Holds one detail row as fifteen String fields, each with a getter and a setter that read or
 * store it directly. No field is validated, trimmed or defaulted, so any field never set stays
 * null, and every value stays text for callers to parse if they need numbers. Serializable lets an
 * instance travel whole in a Bundle or Intent extra.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * One row of the distribution detail report.
 */
public class Pojo_D_Detail implements Serializable {

    private String channel;
    private String city;
    private String code;
    private String crn;
    private String district;
    /**
     * The field and its accessors keep the spelling freaquecny, so any mapping by property name,
     * such as reflective JSON binding, has to use that exact spelling.
     */
    private String freaquecny;
    private String genre;
    /**
     * head_end, package_name and rank_genre keep their underscores in the accessor names too,
     * giving getHead_end, getPackage_name and getRank_genre.
     */
    private String head_end;
    private String market;
    private String mso;
    private String package_name;
    private String rank_genre;
    /**
     * state, district and taluka are independent strings; nothing here checks that they agree with
     * each other or with city.
     */
    private String state;
    private String taluka;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCrn() {
        return crn;
    }

    public void setCrn(String crn) {
        this.crn = crn;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getFreaquecny() {
        return freaquecny;
    }

    public void setFreaquecny(String freaquecny) {
        this.freaquecny = freaquecny;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getHead_end() {
        return head_end;
    }

    public void setHead_end(String head_end) {
        this.head_end = head_end;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getMso() {
        return mso;
    }

    public void setMso(String mso) {
        this.mso = mso;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getRank_genre() {
        return rank_genre;
    }

    public void setRank_genre(String rank_genre) {
        this.rank_genre = rank_genre;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTaluka() {
        return taluka;
    }

    public void setTaluka(String taluka) {
        this.taluka = taluka;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }
}
