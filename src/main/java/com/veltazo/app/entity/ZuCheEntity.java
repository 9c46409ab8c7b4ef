/*
 * Carries a rental listing response like ZcEntity, with status, message, a list of nested DataBean
 * records and a pagecount list, but neither this class nor its nested classes implement
 * Serializable. Each DataBean adds UserCode and Km to the Zc1Entity field set and types ReturnShop
 * as Object. All accessors simply store or return references, so lists returned by the getters are
 * the same objects held here.
 */
package com.veltazo.app.entity;

import java.util.List;

public class ZuCheEntity {

    private String status;
    private String msg;
    /**
     * Null until setData; there is no default empty list, so callers must check before iterating.
     */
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

    public void setPagecount(List<PagecountBean> pagecount) {
        this.pagecount = pagecount;
    }

    /**
     * Its single field is named pagecount, unlike Column1 in the other page beans, so code reading
     * one shape cannot read the other.
     */
    public static class PagecountBean {

        private String pagecount;

        public String getPagecount() {
            return pagecount;
        }

        public void setPagecount(String pagecount) {
            this.pagecount = pagecount;
        }
    }

    /**
     * Static nested record, separate from Zc1Entity even though most fields share names and types;
     * converting between them means copying field by field.
     */
    public static class DataBean {

        private String ID;
        /**
         * UserCode is a plain string with no link to any other field in this record.
         */
        private String UserCode;
        private String TakeCity;
        private String TakeShop;
        private String DoorTake;
        private String ReturnCity;
        /**
         * Typed Object, so it can hold a String, a number, null or any other value; getReturnShop
         * callers must check the type before casting, as a wrong cast throws ClassCastException.
         */
        private Object ReturnShop;
        private String DoorReturn;
        private String Brand;
        private String Type;
        /**
         * Price, TakeDate, ReturnDate and Days are all Strings, so nothing here computes Days from
         * the dates or checks them against each other.
         */
        private String Price;
        private String TakeDate;
        private String ReturnDate;
        private String Days;
        private String Memo;
        private String Telephone;
        private String ContactPerson;
        private String City;
        /**
         * Km is text; a value like "12.5" must be parsed before any distance arithmetic, and
         * non-numeric text is stored as given.
         */
        private String Km;

        public String getKm() {
            return Km;
        }

        /**
         * The parameter km differs in case from the field Km, so the plain assignment reaches the
         * field without needing this.
         */
        public void setKm(String km) {
            Km = km;
        }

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

        public String getTakeCity() {
            return TakeCity;
        }

        public void setTakeCity(String TakeCity) {
            this.TakeCity = TakeCity;
        }

        public String getTakeShop() {
            return TakeShop;
        }

        public void setTakeShop(String TakeShop) {
            this.TakeShop = TakeShop;
        }

        public String getDoorTake() {
            return DoorTake;
        }

        public void setDoorTake(String DoorTake) {
            this.DoorTake = DoorTake;
        }

        public String getReturnCity() {
            return ReturnCity;
        }

        public void setReturnCity(String ReturnCity) {
            this.ReturnCity = ReturnCity;
        }

        public Object getReturnShop() {
            return ReturnShop;
        }

        /**
         * Accepts any object, including null, with no conversion; whatever is passed is what
         * getReturnShop later returns.
         */
        public void setReturnShop(Object ReturnShop) {
            this.ReturnShop = ReturnShop;
        }

        public String getDoorReturn() {
            return DoorReturn;
        }

        public void setDoorReturn(String DoorReturn) {
            this.DoorReturn = DoorReturn;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getTakeDate() {
            return TakeDate;
        }

        public void setTakeDate(String TakeDate) {
            this.TakeDate = TakeDate;
        }

        public String getReturnDate() {
            return ReturnDate;
        }

        public void setReturnDate(String ReturnDate) {
            this.ReturnDate = ReturnDate;
        }

        public String getDays() {
            return Days;
        }

        public void setDays(String Days) {
            this.Days = Days;
        }

        public String getMemo() {
            return Memo;
        }

        public void setMemo(String Memo) {
            this.Memo = Memo;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }

        public String getContactPerson() {
            return ContactPerson;
        }

        public void setContactPerson(String ContactPerson) {
            this.ContactPerson = ContactPerson;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }
    }
}
