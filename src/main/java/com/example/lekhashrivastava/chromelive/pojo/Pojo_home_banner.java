package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * A banner image of the home page.
 */
public class Pojo_home_banner implements Serializable {

    private String bannerImg;

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }
}
