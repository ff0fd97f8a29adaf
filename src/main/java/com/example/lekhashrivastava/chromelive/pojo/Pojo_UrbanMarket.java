/*
 * A market id and name kept as two Strings with plain accessors; nothing here validates or
 * converts them, and each starts null.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * A market (id and name) of the live-access filters.
 */
public class Pojo_UrbanMarket implements Serializable {

    private String marketId;
    private String marketName;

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
}
