/*
 * A head-end id and name stored as two Strings through plain setters; neither is checked, and the
 * id stays text.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * A head-end (id and name).
 */
public class Pojo_UrbanHeadEnd implements Serializable {

    private String headId;
    private String headName;

    public String getHeadId() {
        return headId;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }
}
