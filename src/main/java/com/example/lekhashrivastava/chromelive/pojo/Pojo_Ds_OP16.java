/*
 * Carries the same channel-keyed set of paired strings as Pojo_Ds_OP15, with onValdata and
 * offValData, but holds an int exclData where that class holds uhfData. Setters store values
 * unchanged and getters return them unchanged. Unset strings read as null and an unset exclData
 * reads as 0. The two classes are unrelated types despite their shared fields, so an instance of
 * one cannot be cast to the other or deserialized as the other.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the runtime derives one from the class's structure. Any field
 * change therefore makes earlier serialized instances of this class incompatible with it.
 */
public class Pojo_Ds_OP16 implements Serializable {

    private String channelName;
    /**
     * Nothing links a field to its not-prefixed partner. Both are independent strings, and either,
     * both or neither may be set.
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
     * The accessors follow each field's capitalization exactly, so the getters are getOnValdata
     * and getOffValData.
     */
    private String onValdata;
    /**
     * This is a primitive int, so an unset value and an explicit 0 both read back from getExclData
     * as 0.
     */
    private int exclData;
    private String offValData;



    public String getOffValData() {
        return offValData;
    }

    public void setOffValData(String offValData) {
        this.offValData = offValData;
    }

    public int getExclData() {
        return exclData;
    }

    public void setExclData(int exclData) {
        this.exclData = exclData;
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
