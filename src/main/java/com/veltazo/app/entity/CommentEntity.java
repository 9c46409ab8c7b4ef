/*
 * Models a paged list response: a data list of DataBean records, a pagecount list of integer
 * page-count beans, and status, msg and a separate countpage string. Every setter stores the
 * reference it is given and every getter returns it, so a list passed to setData or setPagecount
 * is shared with the caller, not copied. Unlike CareEntity and JqEntityy, neither this class nor
 * its nested classes implement Serializable, so an instance cannot go through Java object
 * serialization.
 */
package com.veltazo.app.entity;

import java.util.List;

public class CommentEntity {


    private String status;
    private String msg;
    private String countpage;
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

    /**
     * countpage is a String while PagecountBean.pagecount is an int; nothing here converts between
     * them or keeps them in agreement.
     */
    public String getCountpage() {
        return countpage;
    }

    public void setCountpage(String countpage) {
        this.countpage = countpage;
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

    /**
     * The int fields ID, OrderID, LinID, IsEssence and IsShow default to 0 when never set, so a
     * stored 0 cannot be told apart from a missing value; the String fields default to null
     * instead.
     */
    public static class DataBean {

        private int ID;
        private int OrderID;
        private int LinID;
        private String OrderNumber;
        private String Satisfaction;
        private String Tripmode;
        private String UserCode;
        private String Addtimes;
        private String Contents;
        private String imgs;
        private int IsEssence;
        private int IsShow;
        /**
         * TP is typed Object, so it accepts any value, and callers reading it through getTP must
         * test or cast its type themselves.
         */
        private Object TP;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getOrderID() {
            return OrderID;
        }

        public void setOrderID(int OrderID) {
            this.OrderID = OrderID;
        }

        public int getLinID() {
            return LinID;
        }

        public void setLinID(int LinID) {
            this.LinID = LinID;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public String getSatisfaction() {
            return Satisfaction;
        }

        public void setSatisfaction(String Satisfaction) {
            this.Satisfaction = Satisfaction;
        }

        public String getTripmode() {
            return Tripmode;
        }

        public void setTripmode(String Tripmode) {
            this.Tripmode = Tripmode;
        }

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String UserCode) {
            this.UserCode = UserCode;
        }

        public String getAddtimes() {
            return Addtimes;
        }

        public void setAddtimes(String Addtimes) {
            this.Addtimes = Addtimes;
        }

        public String getContents() {
            return Contents;
        }

        public void setContents(String Contents) {
            this.Contents = Contents;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public int getIsEssence() {
            return IsEssence;
        }

        public void setIsEssence(int IsEssence) {
            this.IsEssence = IsEssence;
        }

        public int getIsShow() {
            return IsShow;
        }

        public void setIsShow(int IsShow) {
            this.IsShow = IsShow;
        }

        public Object getTP() {
            return TP;
        }

        public void setTP(Object TP) {
            this.TP = TP;
        }
    }

    /**
     * Holds the page count as a primitive int, which reads as 0 when it was never set.
     */
    public static class PagecountBean {

        private int pagecount;

        public int getPagecount() {
            return pagecount;
        }

        public void setPagecount(int pagecount) {
            this.pagecount = pagecount;
        }
    }
}
