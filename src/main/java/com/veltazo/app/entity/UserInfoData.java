/*
 * Holds a user-profile response as plain data: a status string, a message and a list of DataBean
 * records, each a flat set of String fields with getter and setter pairs. No method validates,
 * converts or copies anything; every setter stores its argument and every getter hands back that
 * same reference. Both the outer class and DataBean implement Serializable, so a whole response
 * can go through Java object serialization as long as the list assigned to data is itself
 * serializable.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

public class UserInfoData implements Serializable {

    /**
     * Status and message stay null until set; nothing here checks or interprets their values.
     */
    private String status;
    private String msg;
    /**
     * getData returns this very list, so a caller that adds or removes entries changes what this
     * object holds; it is null until setData runs.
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
     * One profile record; being static, it can be built and filled without an outer instance.
     */
    public static class DataBean implements Serializable {

        private String ID;
        /**
         * Names with mixed case and underscores carry through into the accessor names as they
         * stand, such as getReal_name and getCar_Models.
         */
        private String Real_name;
        /**
         * Kept as a String like every field here, so any date format is whatever the caller stores
         * and must be parsed elsewhere.
         */
        private String Date_of_birth;
        private String city;
        private String Blood_type;
        private String educational_backgrounds;
        private String card_No;
        private String phone;
        /**
         * A String rather than a boolean, so callers must compare the text themselves; null, empty
         * or any other value passes through unchanged.
         */
        private String is_driver;
        private String car_Models;
        private String car_colour;
        private String Drivers_license;
        private String License_plate;
        private String Carimgs;
        private String Occupation;
        private String nickname;
        private String Head_portrait;
        /**
         * Separate from phone; no code ties the two fields together, so setting one leaves the
         * other as it was.
         */
        private String mobile;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getDate_of_birth() {
            return Date_of_birth;
        }

        public void setDate_of_birth(String Date_of_birth) {
            this.Date_of_birth = Date_of_birth;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getBlood_type() {
            return Blood_type;
        }

        public void setBlood_type(String Blood_type) {
            this.Blood_type = Blood_type;
        }

        public String getEducational_backgrounds() {
            return educational_backgrounds;
        }

        public void setEducational_backgrounds(String educational_backgrounds) {
            this.educational_backgrounds = educational_backgrounds;
        }

        public String getReal_name() {
            return Real_name;
        }

        public void setReal_name(String Real_name) {
            this.Real_name = Real_name;
        }

        public String getCard_No() {
            return card_No;
        }

        public void setCard_No(String card_No) {
            this.card_No = card_No;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIs_driver() {
            return is_driver;
        }

        public void setIs_driver(String is_driver) {
            this.is_driver = is_driver;
        }

        public String getCar_Models() {
            return car_Models;
        }

        public void setCar_Models(String car_Models) {
            this.car_Models = car_Models;
        }

        public String getCar_colour() {
            return car_colour;
        }

        public void setCar_colour(String car_colour) {
            this.car_colour = car_colour;
        }

        public String getDrivers_license() {
            return Drivers_license;
        }

        public void setDrivers_license(String Drivers_license) {
            this.Drivers_license = Drivers_license;
        }

        public String getLicense_plate() {
            return License_plate;
        }

        public void setLicense_plate(String License_plate) {
            this.License_plate = License_plate;
        }

        public String getCarimgs() {
            return Carimgs;
        }

        public void setCarimgs(String Carimgs) {
            this.Carimgs = Carimgs;
        }

        public String getOccupation() {
            return Occupation;
        }

        public void setOccupation(String Occupation) {
            this.Occupation = Occupation;
        }

        public String getHead_portrait() {
            return Head_portrait;
        }

        public void setHead_portrait(String Head_portrait) {
            this.Head_portrait = Head_portrait;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
