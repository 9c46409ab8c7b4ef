/*
 * Holds carpool listings: status, msg and a list of DataBean entries, each described by sixteen
 * Strings. PP1 reuses the same DataBean class for its match results, so these fields shape both
 * responses. Nothing here validates or converts values; dates, counts, prices and positions all
 * stay as text.
 */
package com.veltazo.app.entity;

import java.util.List;

/**
 * 拼车列表 (togethercar list, list2, Mylist, getmodel)
 */
public class PinCarEntity {

    /**
     * The envelope's lowercase status, separate from the capitalized Status field inside each
     * DataBean.
     */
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

    /**
     * 一条拼车信息
     */
    public static class DataBean {
        /**
         * The entry ID and the owner's UserCode are separate strings; the bean does not link them.
         */
        private String ID;
        private String UserCode;
        private String ContactPerson;
        /**
         * Free text; the bean does not restrict it to a fixed set of values.
         */
        private String Type;
        /**
         * Stored as text, so sorting entries by it as strings matches chronological order only
         * when every value uses the same fixed-width layout with the year first.
         */
        private String StartDate;
        private String Start;
        private String Destination;
        private String CarType;
        /**
         * Nums and Price are both text, so multiplying "3" by "40" gives 120 only after both are
         * converted.
         */
        private String Nums;
        private String Price;
        private String Memo;
        private String City;
        /**
         * Telephone and ContactPerson are plain strings with no formatting or checks applied here.
         */
        private String Telephone;
        /**
         * StartXY and DestinationXY each hold a whole position in one String; any splitting into
         * parts happens outside this class.
         */
        private String StartXY;
        private String DestinationXY;
        /**
         * The entry's own Status, distinct from the envelope's lowercase status. getStatus on
         * DataBean and getStatus on PinCarEntity therefore return different values.
         */
        private String Status;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String UserCode) {
            this.UserCode = UserCode;
        }

        public String getContactPerson() {
            return ContactPerson;
        }

        public void setContactPerson(String ContactPerson) {
            this.ContactPerson = ContactPerson;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getStart() {
            return Start;
        }

        public void setStart(String Start) {
            this.Start = Start;
        }

        public String getDestination() {
            return Destination;
        }

        public void setDestination(String Destination) {
            this.Destination = Destination;
        }

        public String getCarType() {
            return CarType;
        }

        public void setCarType(String CarType) {
            this.CarType = CarType;
        }

        public String getNums() {
            return Nums;
        }

        public void setNums(String Nums) {
            this.Nums = Nums;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getMemo() {
            return Memo;
        }

        public void setMemo(String Memo) {
            this.Memo = Memo;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }

        public String getStartXY() {
            return StartXY;
        }

        public void setStartXY(String StartXY) {
            this.StartXY = StartXY;
        }

        public String getDestinationXY() {
            return DestinationXY;
        }

        public void setDestinationXY(String DestinationXY) {
            this.DestinationXY = DestinationXY;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }
    }
}
