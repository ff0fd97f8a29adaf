/*
 * Three String fields set through plain setters. channelLogo is kept as text and never checked, so
 * a caller loading it as an image has to handle null or empty values, since Picasso rejects an
 * empty path.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * A channel with the address of its logo.
 */
public class Pojo_channel_logo implements Serializable {

    private String channelId;
    private String channelLogo;
    private String channelName;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
