/*
 * A sub-district id and name, kept as two Strings with plain accessors; nothing is checked or
 * converted, and both stay null until their setters run.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * A rural sub-district (id and name).
 */
public class Pojo_RuralSubDist implements Serializable {

    private String subdistId;
    private String subdistName;

    public String getSubdistId() {
        return subdistId;
    }

    public void setSubdistId(String subdistId) {
        this.subdistId = subdistId;
    }

    public String getSubdistName() {
        return subdistName;
    }

    public void setSubdistName(String subdistName) {
        this.subdistName = subdistName;
    }
}
