package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * A market category (id and name); selected marks it in the multi-select list of competitor
 * markets.
 */
public class Pojo_Market implements Serializable {

    private String marketId;
    private String marketName;
    private boolean selected;

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
