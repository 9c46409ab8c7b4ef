/*
 * Holds the crowdfunding list: status, msg and a list of DataBean projects. Each project is nine
 * Strings, and names such as Titel, Feng and Huibao are kept exactly as spelled because the
 * accessors follow them. Only DataBean is Serializable, so a single project can be passed on but
 * the wrapper cannot.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 众筹列表 (zc/list)
 */
public class LosData {

    private String status;
    private String msg;
    /**
     * Null until set; check it before iterating.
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

    public static class DataBean implements Serializable {

        private String ID;
        /**
         * The getter and setter keep this spelling, so code must call getTitel, not getTitle.
         */
        private String Titel;
        private String Typename;
        /**
         * Prices, Paycount and UnitPrice are all text, so any arithmetic between them needs
         * parsing. "4" times "50" gives 200 only once both are numbers.
         */
        private String Prices;
        /**
         * A plain string with no link to other user types in this class.
         */
        private String Senduser;
        private String Feng;
        private String Paycount;
        private String UnitPrice;
        private String Huibao;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTitel() {
            return Titel;
        }

        public void setTitel(String Titel) {
            this.Titel = Titel;
        }

        public String getTypename() {
            return Typename;
        }

        public void setTypename(String Typename) {
            this.Typename = Typename;
        }

        public String getPrices() {
            return Prices;
        }

        public void setPrices(String Prices) {
            this.Prices = Prices;
        }

        public String getSenduser() {
            return Senduser;
        }

        public void setSenduser(String Senduser) {
            this.Senduser = Senduser;
        }

        public String getFeng() {
            return Feng;
        }

        public void setFeng(String Feng) {
            this.Feng = Feng;
        }

        public String getPaycount() {
            return Paycount;
        }

        public void setPaycount(String Paycount) {
            this.Paycount = Paycount;
        }

        public String getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(String UnitPrice) {
            this.UnitPrice = UnitPrice;
        }

        public String getHuibao() {
            return Huibao;
        }

        public void setHuibao(String Huibao) {
            this.Huibao = Huibao;
        }
    }
}
