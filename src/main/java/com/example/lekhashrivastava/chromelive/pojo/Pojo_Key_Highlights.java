/*
 * Holds four strings for one record: city, marketName, headend and transmission. Each is null
 * until set and is returned unchanged by its getter. Because the class is Serializable, an
 * instance can be written and read with Java serialization as a single unit.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

public class Pojo_Key_Highlights implements Serializable {
    private String city;
    private String marketName;
    private String headend;
    private String transmission;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getHeadend() {
        return headend;
    }

    public void setHeadend(String headend) {
        this.headend = headend;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }
}
