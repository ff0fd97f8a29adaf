/*
 * Holds three pairs of strings: fExeId with fExeName, zoneId with zoneName, and onoffTxt with
 * onoffValue. All of them start null and are stored without checks. onoffValue is a String, so
 * reading it as a number or flag is left to the caller.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

public class Pojo_onOffline implements Serializable {
    private String fExeId;

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    private String zoneId;
    private String zoneName;

    /**
     * The accessors keep the field's lowercase f after get and set (getfExeId, setfExeId), so
     * callers must use that exact spelling.
     */
    public String getfExeId() {
        return fExeId;
    }

    public void setfExeId(String fExeId) {
        this.fExeId = fExeId;
    }

    public String getfExeName() {
        return fExeName;
    }

    public void setfExeName(String fExeName) {
        this.fExeName = fExeName;
    }

    private String fExeName;


    public String getOnoffTxt() {
        return onoffTxt;
    }

    public void setOnoffTxt(String onoffTxt) {
        this.onoffTxt = onoffTxt;
    }

    public String getOnoffValue() {
        return onoffValue;
    }

    public void setOnoffValue(String onoffValue) {
        this.onoffValue = onoffValue;
    }

    private String onoffTxt;
    private String onoffValue;
}
