/*
 * Five String fields for a story, each with a plain getter and setter; nothing is validated or
 * formatted.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * A top story of the home page.
 */
public class Pojo_topstory implements Serializable {

    private String authorName;
    /**
     * imgUrl is kept unchecked and starts as null, so a caller passing it to an image loader has
     * to deal with null or empty values.
     */
    private String imgUrl;
    private String storyDesc;
    /**
     * storyTime is text exactly as set; nothing here parses or formats it, so any time display is
     * done by callers.
     */
    private String storyTime;
    private String storyTitle;

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStoryDesc() {
        return storyDesc;
    }

    public void setStoryDesc(String storyDesc) {
        this.storyDesc = storyDesc;
    }

    public String getStoryTime() {
        return storyTime;
    }

    public void setStoryTime(String storyTime) {
        this.storyTime = storyTime;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }
}
