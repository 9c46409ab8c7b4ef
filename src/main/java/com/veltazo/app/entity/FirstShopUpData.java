/*
 * Groups a lineid, PriceID and mobile with a list of FirstShopUp level and price pairs.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FirstShopUpData implements Serializable {

    private String lineid;
    private String PriceID;
    private String mobile;
    /**
     * Starts as an empty ArrayList, so getPricelist returns a usable list before any set. The
     * getter hands out this same mutable list, so a caller's additions change this object, and
     * setPricelist(null) makes later reads return null.
     */
    private List<FirstShopUp> pricelist=new ArrayList<>();

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<FirstShopUp> getPricelist() {
        return pricelist;
    }

    public void setPricelist(List<FirstShopUp> pricelist) {
        this.pricelist = pricelist;
    }

    public String getLineid() {
        return lineid;
    }

    public void setLineid(String lineid) {
        this.lineid = lineid;
    }

    public String getPriceID() {
        return PriceID;
    }

    public void setPriceID(String priceID) {
        PriceID = priceID;
    }
}
