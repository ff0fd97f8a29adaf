/*
 * Holds one record of strings: a crn, curpos and four offset-named position fields, plus time,
 * impact, transmission, market, city and head_end. Every field is a String, so the positions carry
 * no numeric meaning here and no method relates one to another. Any ordering, arithmetic or
 * comparison must be done by the caller after parsing.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

public class Pojo_Neighbourhood implements Serializable {
    private String crn;
    private String curpos;
    private String posminusone;
    /**
     * The field names mix words and digits (posminusone and posminus2, posplus1 and posplus2). The
     * accessors copy these names exactly, so getPosminusone and getPosminus2 are the getters for
     * the two minus fields.
     */
    private String posminus2;
    private String posplus1;
    private String posplus2;
    private String time;
    private String impact;
    private String transmission;
    private String market;
    private String city;
    private String head_end;

    /**
     * This is the only constructor, it takes no arguments and it sets nothing, so every field
     * starts null. Because it is declared explicitly, a no-argument constructor stays available
     * even if another constructor is added.
     */
    public Pojo_Neighbourhood() {

    }


    public String getCrn() {
        return crn;
    }

    public void setCrn(String crn) {
        this.crn = crn;
    }

    public String getPosminusone() {
        return posminusone;
    }

    public void setPosminusone(String posminusone) {
        this.posminusone = posminusone;
    }

    public String getPosminus2() {
        return posminus2;
    }

    public void setPosminus2(String posminus2) {
        this.posminus2 = posminus2;
    }

    public String getPosplus1() {
        return posplus1;
    }

    public void setPosplus1(String posplus1) {
        this.posplus1 = posplus1;
    }

    public String getCurpos() {
        return curpos;
    }

    public void setCurpos(String curpos) {
        this.curpos = curpos;
    }

    public String getPosplus2() {
        return posplus2;
    }

    public void setPosplus2(String posplus2) {
        this.posplus2 = posplus2;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImpact() {
        return impact;
    }

    public void setImpact(String impact) {
        this.impact = impact;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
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
}
