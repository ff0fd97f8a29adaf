/*
 * Holds one report row of eight strings. lastOnline and onlineDuration are kept as text rather
 * than time types, so no ordering or arithmetic is done on them here.
 */
package com.example.lekhashrivastava.chromelive.pojo;

/**
 * Unlike most sibling classes, this one does not implement Serializable, so it cannot be passed
 * where a Serializable is required.
 */
public class Pojo_OnOFfLine_Report {

    private String market;
    private String zone;
    private String city;
    private String headEnd;
    private String Crn;
    private String lastOnline;
    private String lineUpReceived;
    private String onlineDuration;

    public String getHeadEnd() {
        return headEnd;
    }

    public void setHeadEnd(String headEnd) {
        this.headEnd = headEnd;
    }

    public String getCrn() {
        return Crn;
    }

    /**
     * Java names are case-sensitive, so the parameter crn is distinct from the field Crn and this
     * line assigns the field. If the parameter were renamed to Crn, the line would assign the
     * parameter to itself and leave the field null.
     */
    public void setCrn(String crn) {
        Crn = crn;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLastOnline() {
        return lastOnline;
    }

    public void setLastOnline(String lastOnline) {
        this.lastOnline = lastOnline;
    }

    public String getLineUpReceived() {
        return lineUpReceived;
    }

    public void setLineUpReceived(String lineUpReceived) {
        this.lineUpReceived = lineUpReceived;
    }

    public String getOnlineDuration() {
        return onlineDuration;
    }

    public void setOnlineDuration(String onlineDuration) {
        this.onlineDuration = onlineDuration;
    }
}
