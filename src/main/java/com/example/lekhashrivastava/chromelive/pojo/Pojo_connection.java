/*
 * A user held as four String fields with plain accessors; userId stays text.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * A user shown in the connected and suggested lists.
 */
public class Pojo_connection implements Serializable {

    /**
     * errorImg and image are two independent strings; nothing here falls back from one to the
     * other, so any fallback is up to the caller.
     */
    private String errorImg;
    private String image;
    private String name;
    private String userId;

    public String getErrorImg() {
        return errorImg;
    }

    public void setErrorImg(String errorImg) {
        this.errorImg = errorImg;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
