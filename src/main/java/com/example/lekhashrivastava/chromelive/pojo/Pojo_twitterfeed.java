/*
 * Four String fields for one post, each with a plain getter and setter.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * A post of a channel's twitter feed.
 */
public class Pojo_twitterfeed implements Serializable {

    private String authorName;
    private String content;
    /**
     * dates is a single string kept as set; nothing here parses it or splits it into parts.
     */
    private String dates;
    /**
     * imgUrl starts as null and is never checked here.
     */
    private String imgUrl;

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
