/*
 * Holds a response as plain serializable data: status and msg strings and a list of DataBean
 * entries. Each DataBean groups four independent lists: scenic entries, ScenicPrice entries, hotel
 * entries and Prcielist entries. Nothing in these classes ties an element of one list to an
 * element of another except the string ids a caller compares. All accessors just read or replace a
 * field, with lists returned by reference, so callers own parsing, validation and null checks.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here either, so changing a field's name or type changes the
 * computed value and stops older serialized instances from loading.
 */
public class ScenicInfo implements Serializable {

    private String status;
    private String msg;
    /**
     * Null until setData runs. getData returns this same list, so changes made through it affect
     * this object.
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
        /**
         * Each of the four lists is null until its own setter runs and is replaced independently
         * of the others.
         */
        private List<ScenicBean> scenic;
        /**
         * This list field shares its name with the ScenicPrice string inside each ScenicPriceBean,
         * but the two are unrelated: this one is the whole list, that one is a single value in
         * each element.
         */
        private List<ScenicPriceBean> ScenicPrice;
        private List<HotelBean> hotel;
        /**
         * Holds PriceBean elements. Its accessors keep the Prcielist spelling, so callers must use
         * getPrcielist to reach it.
         */
        private List<PriceBean> Prcielist;

        public List<PriceBean> getPrcielist() {
            return Prcielist;
        }

        public void setPrcielist(List<PriceBean> prcielist) {
            Prcielist = prcielist;
        }

        public List<ScenicBean> getScenic() {
            return scenic;
        }

        public void setScenic(List<ScenicBean> scenic) {
            this.scenic = scenic;
        }

        public List<ScenicPriceBean> getScenicPrice() {
            return ScenicPrice;
        }

        public void setScenicPrice(List<ScenicPriceBean> ScenicPrice) {
            this.ScenicPrice = ScenicPrice;
        }

        public List<HotelBean> getHotel() {
            return hotel;
        }

        public void setHotel(List<HotelBean> hotel) {
            this.hotel = hotel;
        }

        /**
         * Refers to its scenic entry only through the Scenic_ID string. Matching it against
         * ScenicBean.getId is a string comparison left to the caller, so with equals any
         * difference in case or spacing fails to match. Sell_price is text and must be parsed
         * before any arithmetic.
         */
        public static class PriceBean implements Serializable {

            private String ID;
            private String Scenic_ID;
            private String Scenic_Price_type;
            private String Sell_price;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getScenic_ID() {
                return Scenic_ID;
            }

            public void setScenic_ID(String scenic_ID) {
                Scenic_ID = scenic_ID;
            }

            public String getScenic_Price_type() {
                return Scenic_Price_type;
            }

            public void setScenic_Price_type(String scenic_Price_type) {
                Scenic_Price_type = scenic_Price_type;
            }

            public String getSell_price() {
                return Sell_price;
            }

            public void setSell_price(String sell_price) {
                Sell_price = sell_price;
            }
        }

        /**
         * Three string fields per hotel entry; none is checked or normalised here.
         */
        public static class HotelBean implements Serializable {

            private String id;
            private String hotelname;
            private String hotelimg;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getHotelname() {
                return hotelname;
            }

            public void setHotelname(String hotelname) {
                this.hotelname = hotelname;
            }

            public String getHotelimg() {
                return hotelimg;
            }

            public void setHotelimg(String hotelimg) {
                this.hotelimg = hotelimg;
            }
        }

        /**
         * Any arithmetic across these fields needs parsing first. For example, adding "2" and
         * "35.5" as strings yields "235.5", while parsing both as doubles gives 37.5.
         */
        public static class ScenicPriceBean implements Serializable {

            private String ScenicCount;
            private String ScenicStyle;
            private String ScenicPrice;
            /**
             * Priceid is stored separately from PriceBean's ID, and nothing here requires them to
             * match.
             */
            private String Priceid;

            public String getPriceid() {
                return Priceid;
            }

            public void setPriceid(String Priceid) {
                this.Priceid = Priceid;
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

            public String getScenicCount() {
                return ScenicCount;
            }

            public void setScenicCount(String ScenicCount) {
                this.ScenicCount = ScenicCount;
            }
        }

        /**
         * All fields are strings. Several come in pairs, such as Reminder and ReminderApp,
         * TripInfo and TripInfoApp, SelfCarInfo and SelfCarInfoApp, and ScenicContentA and
         * ScenicContentApp. Each pair is stored independently, so setting one never fills the
         * other. Istop and IsPass are strings too, so a test must compare text rather than a
         * boolean.
         */
        public static class ScenicBean implements Serializable {

            private String id;
            private String ReminderApp;
            private String Reminder;
            private String DisplayArea;
            private String ScenicName;
            private String ScenicCity;
            /**
             * Insurance is a single string here, with no separate name, price or count field as
             * OrderData.DataBean has.
             */
            private String Insurance;
            private String ScenicContentApp;
            private String SelfCarInfo;
            private String SelfCarInfoApp;
            private String ScenicProvince;
            private String Istop;
            private String IsPass;
            /**
             * Display_price and Display_type are independent strings; no method here derives them
             * from the ScenicPrice or Prcielist entries.
             */
            private String Display_price;
            private String Display_type;
            private String ScenicXY;
            private String TripInfoApp;
            private String ScenicImg;
            private String ScenicAddress;
            private String ScenicMobile;
            private String UserCode;
            private String TripInfo;
            /**
             * AddDateTime stays a string, so sorting by it is lexical. That matches chronological
             * order only when every value uses the same zero-padded layout.
             */
            private String AddDateTime;
            private String ScenicContentA;
            private String showcity;

            public String getDisplay_price() {
                return Display_price;
            }

            public void setDisplay_price(String display_price) {
                Display_price = display_price;
            }

            public String getDisplay_type() {
                return Display_type;
            }

            public void setDisplay_type(String display_type) {
                Display_type = display_type;
            }

            public String getDisplayArea() {
                return DisplayArea;
            }

            public void setDisplayArea(String displayArea) {
                DisplayArea = displayArea;
            }

            public String getInsurance() {
                return Insurance;
            }

            public void setInsurance(String insurance) {
                Insurance = insurance;
            }

            public String getIsPass() {
                return IsPass;
            }

            public void setIsPass(String isPass) {
                IsPass = isPass;
            }

            public String getIstop() {
                return Istop;
            }

            public void setIstop(String istop) {
                Istop = istop;
            }

            public String getScenicImg() {
                return ScenicImg;
            }

            public void setScenicImg(String scenicImg) {
                ScenicImg = scenicImg;
            }

            public String getShowcity() {
                return showcity;
            }

            public void setShowcity(String showcity) {
                this.showcity = showcity;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getReminder() {
                return Reminder;
            }

            public void setReminder(String reminder) {
                Reminder = reminder;
            }

            public String getReminderApp() {
                return ReminderApp;
            }

            public void setReminderApp(String reminderApp) {
                ReminderApp = reminderApp;
            }

            public String getScenicAddress() {
                return ScenicAddress;
            }

            public void setScenicAddress(String scenicAddress) {
                ScenicAddress = scenicAddress;
            }

            public String getScenicCity() {
                return ScenicCity;
            }

            public void setScenicCity(String scenicCity) {
                ScenicCity = scenicCity;
            }

            public String getScenicContentA() {
                return ScenicContentA;
            }

            public void setScenicContentA(String scenicContentA) {
                ScenicContentA = scenicContentA;
            }

            public String getScenicContentApp() {
                return ScenicContentApp;
            }

            public void setScenicContentApp(String scenicContentApp) {
                ScenicContentApp = scenicContentApp;
            }

            public String getScenicMobile() {
                return ScenicMobile;
            }

            public void setScenicMobile(String scenicMobile) {
                ScenicMobile = scenicMobile;
            }

            public String getScenicName() {
                return ScenicName;
            }

            public void setScenicName(String scenicName) {
                ScenicName = scenicName;
            }

            public String getScenicProvince() {
                return ScenicProvince;
            }

            public void setScenicProvince(String scenicProvince) {
                ScenicProvince = scenicProvince;
            }

            public String getScenicXY() {
                return ScenicXY;
            }

            public void setScenicXY(String scenicXY) {
                ScenicXY = scenicXY;
            }

            public String getSelfCarInfo() {
                return SelfCarInfo;
            }

            public void setSelfCarInfo(String selfCarInfo) {
                SelfCarInfo = selfCarInfo;
            }

            public String getSelfCarInfoApp() {
                return SelfCarInfoApp;
            }

            public void setSelfCarInfoApp(String selfCarInfoApp) {
                SelfCarInfoApp = selfCarInfoApp;
            }

            public String getTripInfo() {
                return TripInfo;
            }

            public void setTripInfo(String tripInfo) {
                TripInfo = tripInfo;
            }

            public String getTripInfoApp() {
                return TripInfoApp;
            }

            public void setTripInfoApp(String tripInfoApp) {
                TripInfoApp = tripInfoApp;
            }

            public String getUserCode() {
                return UserCode;
            }

            public void setUserCode(String userCode) {
                UserCode = userCode;
            }

            public String getAddDateTime() {
                return AddDateTime;
            }

            public void setAddDateTime(String addDateTime) {
                AddDateTime = addDateTime;
            }
        }
    }
}
