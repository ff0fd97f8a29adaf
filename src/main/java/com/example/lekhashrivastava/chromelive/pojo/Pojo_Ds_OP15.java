/*
 * Holds one row of values keyed by channelName: thirteen paired strings, plus an int uhfData and
 * the strings onValdata and offValData, filled through setters and read back through getters. No
 * method computes or checks anything. Each getter returns exactly what its setter last stored. A
 * field that was never set reads as null, or as 0 for uhfData. Pojo_Ds_OP16 has the same String
 * fields and differs only in carrying an int exclData instead of uhfData.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * It implements Serializable without declaring serialVersionUID, so the runtime derives the
 * version from the class's shape. Adding, removing or retyping a field therefore stops earlier
 * serialized instances from being read back.
 */
public class Pojo_Ds_OP15 implements Serializable {

    private String channelName;
    /**
     * Each field and its not-prefixed partner are stored separately. Nothing keeps them
     * consistent, so both can be set, both can be null, or any mix can occur.
     */
    private String prime;
    private String notprime;
    private String color;
    private String notColor;
    private String hyper;
    private String notHyper;
    private String uhf;
    private String notUhf;
    private String excl;
    private String notExcl;
    private String sband;
    private String notSband;
    private String offVal;
    private String onVal;
    /**
     * Because this is an int that defaults to 0, getUhfData returns the same value whether it was
     * never set or was set to 0.
     */
    private int uhfData;

    /**
     * The accessor names copy each field's own capitalization, so the getters are getOnValdata and
     * getOffValData, and callers must match that exact case.
     */
    private String onValdata;

    private String offValData;



    public String getOffValData() {
        return offValData;
    }

    public void setOffValData(String offValData) {
        this.offValData = offValData;
    }

    public int getUhfData() {
        return uhfData;
    }

    public void setUhfData(int uhfData) {
        this.uhfData = uhfData;
    }

    public String getOnValdata() {
        return onValdata;
    }

    public void setOnValdata(String onValdata) {
        this.onValdata = onValdata;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getPrime() {
        return prime;
    }

    public void setPrime(String prime) {
        this.prime = prime;
    }

    public String getNotprime() {
        return notprime;
    }

    public void setNotprime(String notprime) {
        this.notprime = notprime;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getNotColor() {
        return notColor;
    }

    public void setNotColor(String notColor) {
        this.notColor = notColor;
    }

    public String getHyper() {
        return hyper;
    }

    public void setHyper(String hyper) {
        this.hyper = hyper;
    }

    public String getNotHyper() {
        return notHyper;
    }

    public void setNotHyper(String notHyper) {
        this.notHyper = notHyper;
    }

    public String getUhf() {
        return uhf;
    }

    public void setUhf(String uhf) {
        this.uhf = uhf;
    }

    public String getNotUhf() {
        return notUhf;
    }

    public void setNotUhf(String notUhf) {
        this.notUhf = notUhf;
    }

    public String getExcl() {
        return excl;
    }

    public void setExcl(String excl) {
        this.excl = excl;
    }

    public String getNotExcl() {
        return notExcl;
    }

    public void setNotExcl(String notExcl) {
        this.notExcl = notExcl;
    }

    public String getSband() {
        return sband;
    }

    public void setSband(String sband) {
        this.sband = sband;
    }

    public String getNotSband() {
        return notSband;
    }

    public void setNotSband(String notSband) {
        this.notSband = notSband;
    }

    public String getOffVal() {
        return offVal;
    }

    public void setOffVal(String offVal) {
        this.offVal = offVal;
    }

    public String getOnVal() {
        return onVal;
    }

    public void setOnVal(String onVal) {
        this.onVal = onVal;
    }


}
