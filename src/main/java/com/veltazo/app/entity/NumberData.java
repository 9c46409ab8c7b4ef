/*
 * Order-placement reply: status, msg and a list of WeixinPay items carrying order numbers, the
 * same element type that PayData and FiveData use.
 */
package com.veltazo.app.entity;

import java.util.List;

/**
 * 下单返回 {status, msg, data:[{Numbers}]}，订单号
 */
public class NumberData {

    private String status;
    private String msg;
    /**
     * Null until set; read element 0 only after checking that the list is non-empty.
     */
    private List<WeixinPay> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<WeixinPay> getData() {
        return data;
    }

    public void setData(List<WeixinPay> data) {
        this.data = data;
    }
}
