/*
 * Pairs a vilId with a vilName, both strings that are null until set. Because the id is text,
 * leading zeros or non-digit ids pass through unchanged.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

public class Pojo_RuralVillage implements Serializable {

    private String vilId;
    private String vilName;

    public String getVilId() {
        return vilId;
    }

    public void setVilId(String vilId) {
        this.vilId = vilId;
    }

    public String getVilName() {
        return vilName;
    }

    public void setVilName(String vilName) {
        this.vilName = vilName;
    }
}
