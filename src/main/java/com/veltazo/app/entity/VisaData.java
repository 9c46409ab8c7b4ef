/*
 * Carries a visa listing response: status, message, a list of DataBean entries holding only ID,
 * VisaName and Price, and a pagecount list of single-field beans. All values are Strings, stored
 * and returned by reference with no checks.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

public class VisaData implements Serializable {

    private String status;
    private String msg;
    private List<DataBean> data;
    /**
     * A list even though each PagecountBean holds one value, so readers must handle a null or
     * empty list before reading Column1.
     */
    private List<PagecountBean> pagecount;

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

    public List<PagecountBean> getPagecount() {
        return pagecount;
    }

    public void setPagecount(List<PagecountBean> pagecount) {
        this.pagecount = pagecount;
    }

    public static class DataBean implements Serializable {

        private String ID;
        private String VisaName;
        /**
         * Price is text, so any arithmetic needs parsing by the caller first.
         */
        private String Price;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getVisaName() {
            return VisaName;
        }

        public void setVisaName(String VisaName) {
            this.VisaName = VisaName;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }
    }

    /**
     * Its only field, Column1, is stored as given and never parsed here.
     */
    public static class PagecountBean implements Serializable {

        private String Column1;

        public String getColumn1() {
            return Column1;
        }

        public void setColumn1(String Column1) {
            this.Column1 = Column1;
        }
    }
}
