/*
 * Six String fields for a post, each with a plain getter and setter and no checks.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * A post by a user, with its optional profile and post images ("null" when absent).
 */
public class Pojo_comment_post implements Serializable {

    private String date;
    private String desc;
    /**
     * An absent image is the four-letter text "null", not a Java null: a caller has to test with
     * "null".equals(getImgProfile()) or the same for getPostImg(), because a plain == null check
     * lets that text through as if it were an image path.
     */
    private String imgProfile;
    private String name;
    private String postImg;
    private String title;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgProfile() {
        return imgProfile;
    }

    public void setImgProfile(String imgProfile) {
        this.imgProfile = imgProfile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostImg() {
        return postImg;
    }

    public void setPostImg(String postImg) {
        this.postImg = postImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
