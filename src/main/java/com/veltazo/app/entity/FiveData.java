/*
 * Request body for cart checkout: a list of WeixinPay items plus the buyer's mobile.
 */
package com.veltazo.app.entity;

import java.util.List;

/**
 * 购物车结算请求 {list:[{Numbers}], mobile}
 */
public class FiveData {
    /**
     * The same element type that NumberData and PayData return, so entries received there can be
     * placed here.
     */
    private List<WeixinPay> list;
    private String mobile;

    public List<WeixinPay> getList() {
        return list;
    }

    public void setList(List<WeixinPay> list) {
        this.list = list;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
