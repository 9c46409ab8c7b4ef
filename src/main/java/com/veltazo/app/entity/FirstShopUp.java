/*
 * Pairs a LevelID with a price, both kept as Strings and set or read through plain accessors
 * without validation.
 */
package com.veltazo.app.entity;

import java.io.Serializable;

public class FirstShopUp implements Serializable{

    private String LevelID;
    private String price;

    public String getLevelID() {
        return LevelID;
    }

    public void setLevelID(String levelID) {
        LevelID = levelID;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
