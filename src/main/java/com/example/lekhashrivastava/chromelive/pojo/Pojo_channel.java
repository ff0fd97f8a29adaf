package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * A channel (id and name) offered for selection; selected marks it in the multi-select list of
 * competitor channels.
 */
public class Pojo_channel implements Serializable {

    private String channelId;
    private String channelName;
    private boolean selected;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
