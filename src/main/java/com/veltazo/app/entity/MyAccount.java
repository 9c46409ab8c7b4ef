/*
 * Holds status and msg strings plus a list of DataBean records, each carrying seven String fields
 * whose names start with total. There is no logic, so values pass through setters and getters
 * unchanged, and every field is null until set.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

public class MyAccount implements Serializable {

    private String status;
    private String msg;
    /**
     * Returned by reference, and null until setData runs.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each total is text, not a number, and nothing here parses or sums them. Code adding totalwx
     * to totaltx must parse both first, since "10" + "5" as strings gives "105" rather than 15.
     * With no serialVersionUID declared, changing these fields changes the derived one.
     */
    public static class DataBean implements Serializable {
        private String totalmoney;
        private String totalwx;
        private String totaltx;
        private String totalyx;
        private String totalsq;
        private String totalyj;
        private String totalsy;

        public String getTotalmoney() {
            return totalmoney;
        }

        public void setTotalmoney(String totalmoney) {
            this.totalmoney = totalmoney;
        }

        public String getTotalwx() {
            return totalwx;
        }

        public void setTotalwx(String totalwx) {
            this.totalwx = totalwx;
        }

        public String getTotaltx() {
            return totaltx;
        }

        public void setTotaltx(String totaltx) {
            this.totaltx = totaltx;
        }

        public String getTotalyx() {
            return totalyx;
        }

        public void setTotalyx(String totalyx) {
            this.totalyx = totalyx;
        }

        public String getTotalsq() {
            return totalsq;
        }

        public void setTotalsq(String totalsq) {
            this.totalsq = totalsq;
        }

        public String getTotalyj() {
            return totalyj;
        }

        public void setTotalyj(String totalyj) {
            this.totalyj = totalyj;
        }

        public String getTotalsy() {
            return totalsy;
        }

        public void setTotalsy(String totalsy) {
            this.totalsy = totalsy;
        }
    }
}
