/*
 * Wraps the frequent-contacts list response: status and msg plus a list of CyContact records.
 */
package com.veltazo.app.entity;

import java.util.List;

/**
 * 常用联系人列表 xlgwc/manslist
 */
public class CyContactData {

    private String status;
    private String msg;
    /**
     * The wrapper itself is not Serializable even though each CyContact is, so individual
     * elements, not this object, can be passed where Serializable is required.
     */
    private List<CyContact> data;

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

    public List<CyContact> getData() {
        return data;
    }

    public void setData(List<CyContact> data) {
        this.data = data;
    }
}
