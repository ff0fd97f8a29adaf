/*
 * A week id and name stored as two Strings with plain accessors; nothing orders or parses weeks
 * here.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * A report week (id and name).
 */
public class Pojo_Week implements Serializable {

    private String weekId;
    private String weekName;

    public String getWeekId() {
        return weekId;
    }

    public void setWeekId(String weekId) {
        this.weekId = weekId;
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }
}
