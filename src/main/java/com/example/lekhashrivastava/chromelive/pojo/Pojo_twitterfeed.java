package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * A post of a channel's twitter feed.
 */
public class Pojo_twitterfeed implements Serializable {

    private String authorName;
    private String content;
    private String dates;
    private String imgUrl;

    public String getAuthorName() {
        return authorName;
    }

    public String getContent() {
        return content;
    }

    public String getDates() {
        return dates;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
