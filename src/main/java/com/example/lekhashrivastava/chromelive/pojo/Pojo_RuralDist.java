/*
 * An id and name pair held as two Strings, stored and returned exactly as given; both stay null
 * until set, and the id is text, not a number.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * A rural district (id and name).
 */
public class Pojo_RuralDist implements Serializable {

    private String distId;
    private String distName;

    public String getDistId() {
        return distId;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }
}
