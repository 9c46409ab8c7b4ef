/*
 * Plain holder for the shared status and message pair; UserData extends it to add its own data
 * field.
 */
package com.veltazo.app.entity;

/**
 * 通用返回 {status, msg}
 */
public class StatuEntity {

    private String status;
    private String msg;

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
}
