/*
 * Serializable record of one channel row. It holds a channel name, off and on values, five value
 * pairs each with a "not" counterpart, and two extra data strings. Every member is a plain get/set
 * pair with no checks or conversion, so each field reads null until its setter runs and keeps any
 * String, empty or null, as given.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes it and makes earlier serialized forms unreadable.
 */
public class Pojo_Ds_OP implements Serializable {

    /**
     * All values are kept as Strings. Any numeric meaning is left to callers, which must parse
     * them themselves.
     */
    private String channelName,offVal,onVal,prime,notprime;
    /**
     * Each plain field sits next to its not-prefixed counterpart with its own setter. The setters
     * are independent, so nothing keeps a pair consistent.
     */
    private String color,notColor,hyper,notHyper,uhf,notUhf,excl,notExcl,sband,notSband;

    /**
     * The accessors for these two use a lowercase d: getOffValdata and getOnValdata.
     */
    private String offValdata,onValdata;

    public String getOnValdata() {
        return onValdata;
    }

    public void setOnValdata(String onValdata) {
        this.onValdata = onValdata;
    }

    public String getOffValdata() {
        return offValdata;
    }

    public void setOffValdata(String offValdata) {
        this.offValdata = offValdata;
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
