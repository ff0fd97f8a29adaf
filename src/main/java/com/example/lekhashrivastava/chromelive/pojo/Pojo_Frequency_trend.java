/*
 * Seven String fields and a list of week values, each with a plain getter and setter; there are no
 * checks or defaults, so an unset field is null.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the frequency trend report; week_data holds one value per week.
 */
public class Pojo_Frequency_trend implements Serializable {

    private String channel;
    private String city;
    private String crn;
    private String head_end;
    private String market;
    private String package_name;
    private String transmission;
    /**
     * setWeek_data keeps the list passed in and getWeek_data returns that same list, so a change
     * made through either reference shows in this object. It starts null, not empty, so callers
     * have to check before iterating. Because ArrayList is Serializable, the list goes along when
     * the object is serialized.
     */
    private ArrayList<String> week_data;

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

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public ArrayList<String> getWeek_data() {
        return week_data;
    }

    public void setWeek_data(ArrayList<String> week_data) {
        this.week_data = week_data;
    }
}
