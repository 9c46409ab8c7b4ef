/*
 * Holds a list response: status, message and line rows, each with id, name, price, click count,
 * image path, provider name and a nested list of departure dates. Every level, DateBean included,
 * implements Serializable, which the whole object graph needs in order to serialize; a nested type
 * that did not implement it would fail when the object is written.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 线路列表: 首页热门/推荐线路和分类线路
 */
public class XianluListEntity implements Serializable {

    private String status;
    private String msg;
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
        private String id;
        private String linename;
        /**
         * A list of DateBean objects rather than plain strings, so each date is read through
         * getDop; it may be null or empty when no dates were set.
         */
        private List<DateBean> dates;
        private String price;
        private String click;
        /**
         * Capitalized unlike the other fields here; the field name is part of the serialized form,
         * so keep it as is.
         */
        private String LineImg;
        private String providername;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLinename() {
            return linename;
        }

        public void setLinename(String linename) {
            this.linename = linename;
        }

        public List<DateBean> getDates() {
            return dates;
        }

        public void setDates(List<DateBean> dates) {
            this.dates = dates;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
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

    /** 发团日期 */
    public static class DateBean implements Serializable {
        /**
         * The only field; each departure date is one string.
         */
        private String dop;

        public String getDop() {
            return dop;
        }

        public void setDop(String dop) {
            this.dop = dop;
        }
    }
}
