/*
 * Wraps a list of WeixinPay entries under out_trade_no; the list is stored and returned by
 * reference, not copied.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

public class WeixinPayData implements Serializable {
    private List<WeixinPay> out_trade_no;

    public List<WeixinPay> getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(List<WeixinPay> out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
