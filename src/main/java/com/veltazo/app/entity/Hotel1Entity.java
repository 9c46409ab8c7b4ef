/*
 * Holds hotel search results: status, msg and a list of DataBean summaries with id, name, content,
 * city, click and image strings. Both levels are Serializable, so a chosen result can travel as
 * one object. Its field names are capitalized, unlike the all-lowercase names in HotelEntity's
 * DataBean, so the two types are not interchangeable.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果(酒店, gt.ashx module 3)
 */
public class Hotel1Entity implements Serializable {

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
        /**
         * The lowercase id sits beside capitalized fields such as HotelName, and the accessors
         * follow the same split as getId and getHotelName.
         */
        private String id;
        private String HotelName;
        private String HotelContentA;
        private String HotelCity;
        /**
         * Kept as a String, so ranking by it requires parsing. As strings, "15" sorts before "9".
         */
        private String click;
        /**
         * One image string per hotel.
         */
        private String HotelImg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String HotelName) {
            this.HotelName = HotelName;
        }

        public String getHotelContentA() {
            return HotelContentA;
        }

        public void setHotelContentA(String HotelContentA) {
            this.HotelContentA = HotelContentA;
        }

        public String getHotelCity() {
            return HotelCity;
        }

        public void setHotelCity(String HotelCity) {
            this.HotelCity = HotelCity;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public String getHotelImg() {
            return HotelImg;
        }

        public void setHotelImg(String HotelImg) {
            this.HotelImg = HotelImg;
        }
    }
}
