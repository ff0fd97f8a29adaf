/*
 * Serializable record of one channel row. It holds String fields for a channel name, off and on
 * values, five plain/"not" value pairs and two data strings, plus one int named hyperData. Every
 * member is a plain get/set pair with no checks or conversion, so each String field reads null
 * until its setter runs.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes it and makes earlier serialized forms unreadable.
 */
public class Pojo_Ds_OP14 implements Serializable {

    private String channelName,offVal,onVal,prime,notprime;
    /**
     * Each plain field sits next to its not-prefixed counterpart with its own setter. The setters
     * are independent, so nothing keeps a pair consistent.
     */
    private String color,notColor,hyper,notHyper,uhf,notUhf,excl,notExcl,sband,notSband;

    public String getOffValData() {
        return offValData;
    }

    public void setOffValData(String offValData) {
        this.offValData = offValData;
    }

    /**
     * The accessor uses a capital D (getOffValData), while onValdata's accessor uses a lowercase d
     * (getOnValdata).
     */
    private String offValData;
    /**
     * hyperData is an int, so unlike the String fields it reads 0, not null, before setHyperData
     * is called. A caller cannot tell an unset value from a stored zero.
     */
    public int getHyperData() {
        return hyperData;
    }

    public void setHyperData(int hyperData) {
        this.hyperData = hyperData;
    }

    private int hyperData;

    public String getOnValdata() {
        return onValdata;
    }

    public void setOnValdata(String onValdata) {
        this.onValdata = onValdata;
    }

    private String onValdata;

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
