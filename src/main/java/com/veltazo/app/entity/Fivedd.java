/*
 * Checkout reply: a top-level status and msg plus a nested DataBean that carries its own msg.
 */
package com.veltazo.app.entity;

/**
 * 购物车结算返回 {status, msg, data:{msg}}
 */
public class Fivedd {
    private String status;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Separate from the outer msg. Reading this text means going through getData(), which may
         * be null.
         */
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
