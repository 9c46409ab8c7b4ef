/*
 * Holds a list response shaped like the search result: status, message and rows of id, name,
 * departure, price, image path and provider name, all strings. Both the outer class and DataBean
 * are Serializable, so the object can be put into an Intent or Bundle as one graph.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一元游列表
 */
public class YyyData implements Serializable {

    private String status;
    private String msg;
    /**
     * Null until set; getData hands back the same list reference.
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
     * Unlike SearchEntity.DataBean, it has providername and no click field.
     */
    public static class DataBean implements Serializable {
        private String ID;
        private String Name;
        private String Departure;
        /**
         * Price stays text, so any currency prefix or formatting is added by whoever displays it.
         */
        private String Price;
        private String LineImg;
        private String providername;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getDeparture() {
            return Departure;
        }

        public void setDeparture(String Departure) {
            this.Departure = Departure;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getLineImg() {
            return LineImg;
        }

        public void setLineImg(String LineImg) {
            this.LineImg = LineImg;
        }

        public String getProvidername() {
            return providername;
        }

        public void setProvidername(String providername) {
            this.providername = providername;
        }
    }
}
