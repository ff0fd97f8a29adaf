/*
 * Wraps a single string, tvValue. Unlike most sibling classes, it is not Serializable.
 */
package com.example.lekhashrivastava.chromelive.pojo;

public class Pojo_Scale {

    private String tvValue;

    public String getTvValue() {
        return tvValue;
    }

    public void setTvValue(String tvValue) {
        this.tvValue = tvValue;
    }
}
