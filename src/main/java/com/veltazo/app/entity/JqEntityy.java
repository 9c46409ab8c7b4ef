/*
 * Models a paged response: a list of DataBean records, status and msg, and page counts carried in
 * a separate list of PagecountBean. Each list is stored and returned by reference, so editing a
 * list after setData or setPagecount also changes what this object returns. The outer class and
 * both nested classes are Serializable. Serializing a whole response also needs the List
 * implementations passed in to be serializable.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

public class JqEntityy  implements Serializable {

    private String status;
    private String msg;
    private List<DataBean> data;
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

    /**
     * Passing null makes getPagecount return null, so callers that read the first page-count entry
     * must check for both null and an empty list.
     */
    public void setPagecount(List<PagecountBean> pagecount) {
        this.pagecount = pagecount;
    }

    /**
     * pagecount is a String here, unlike the int in CommentEntity.PagecountBean, so reading it as
     * a number needs parsing.
     */
    public static class PagecountBean implements Serializable{

        private String pagecount;

        public String getPagecount() {
            return pagecount;
        }

        public void setPagecount(String pagecount) {
            this.pagecount = pagecount;
        }
    }

    /**
     * Each DataBean holds ten String fields; prices, click and Sellcount are kept as text and are
     * never parsed here.
     */
    public static class DataBean implements Serializable{

        private String id;
        private String ScenicXY;
        private String ScenicName;
        private String ScenicContentA;
        private String ScenicImg;
        private String ScenicStyle;
        private String ScenicPrice;
        private String click;

        /**
         * biaoPrice and ScenicPrice are independent; no method compares them or derives one from
         * the other.
         */
        private String biaoPrice;
        private String Sellcount;

        public String getSellcount() {
            return Sellcount;
        }

        public void setSellcount(String sellcount) {
            Sellcount = sellcount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBiaoPrice() {
            return biaoPrice;
        }

        public void setBiaoPrice(String biaoPrice) {
            this.biaoPrice = biaoPrice;
        }

        public String getScenicXY() {
            return ScenicXY;
        }

        public void setScenicXY(String ScenicXY) {
            this.ScenicXY = ScenicXY;
        }

        public String getScenicName() {
            return ScenicName;
        }

        public void setScenicName(String ScenicName) {
            this.ScenicName = ScenicName;
        }

        public String getScenicContentA() {
            return ScenicContentA;
        }

        public void setScenicContentA(String ScenicContentA) {
            this.ScenicContentA = ScenicContentA;
        }

        public String getScenicImg() {
            return ScenicImg;
        }

        public void setScenicImg(String ScenicImg) {
            this.ScenicImg = ScenicImg;
        }

        public String getScenicStyle() {
            return ScenicStyle;
        }

        public void setScenicStyle(String ScenicStyle) {
            this.ScenicStyle = ScenicStyle;
        }

        public String getScenicPrice() {
            return ScenicPrice;
        }

        public void setScenicPrice(String ScenicPrice) {
            this.ScenicPrice = ScenicPrice;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }
    }
}
