/*
 * Holds status and msg strings plus a list of DataBean records, each a flat set of String fields
 * with one nested list of TravelInformationBean entries. Values enter through setters and leave
 * through getters exactly as given. Quantities, prices and totals stay text, and nothing computes
 * Paytotal from Prcie, ManCount or the insurance fields. No constructor is declared, so every
 * field, lists included, starts null. The classes implement Serializable and mark no field
 * transient, so serializing a record writes every field, contact and identity text included.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

public class MyCartData implements Serializable {

    /**
     * status and msg carry no checked relation to data. A caller reading data must test it for
     * null first, since nothing sets it by default.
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
     * Record fields are independent, and no setter updates another. Setting Prcie or ManCount
     * leaves Paytotal as it was, so code that changes one of them must also set the others it
     * expects to agree.
     */
    public static class DataBean implements Serializable {
        private String ID;
        /**
         * Usermobile and mobile are two separate fields. Nothing here copies one into the other or
         * requires them to match.
         */
        private String Usermobile;
        private String mobile;
        private String L_ID;
        private String Hotle_ID;
        private String Hotle_TypeID;
        private String Scenic_ID;
        private String Scenic_name;
        /**
         * counts, Numbers, dates_count, ManCount and PayCount are all text. Comparing them as
         * strings orders "10" before "9", so parse them before sorting or comparing.
         */
        private String counts;
        private String Numbers;
        private String dates;
        private String L_Name;
        private String Hotle_name;
        private String dates_count;
        private String ManCount;
        /**
         * Prcie, Insurance_Price and Paytotal are kept as text, so a value like "99.5" needs a
         * decimal type when parsed. Null makes Double.parseDouble or new BigDecimal throw
         * NullPointerException, and empty text makes them throw NumberFormatException, so guard
         * before converting.
         */
        private String Prcie;
        private String AddDate;
        private String PayCount;
        /**
         * Held as text, not as a boolean. Any string is accepted, so a check for one expected
         * value treats null and every other string the same way.
         */
        private String Istrue_Insurance;
        private String Insurance_name;
        private String Insurance_Price;
        private String Insurance_count;
        private String Paytotal;
        private String name;
        private String tel;
        /**
         * price_type_ID and price_type_name are set separately. Setting one leaves the other
         * unchanged, so they can describe different types if only one is updated.
         */
        private String price_type_ID;
        private String price_type_name;
        /**
         * Starts null and is shared by reference. After setTravel_information(list), adding a
         * second entry to list makes getTravel_information().size() go from 1 to 2.
         */
        private List<TravelInformationBean> travel_information;

        public String getPrice_type_ID() {
            return price_type_ID;
        }

        public void setPrice_type_ID(String price_type_ID) {
            this.price_type_ID = price_type_ID;
        }

        public String getPrice_type_name() {
            return price_type_name;
        }

        public void setPrice_type_name(String price_type_name) {
            this.price_type_name = price_type_name;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getUsermobile() {
            return Usermobile;
        }

        public void setUsermobile(String Usermobile) {
            this.Usermobile = Usermobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getL_ID() {
            return L_ID;
        }

        public void setL_ID(String L_ID) {
            this.L_ID = L_ID;
        }

        public String getHotle_ID() {
            return Hotle_ID;
        }

        public void setHotle_ID(String Hotle_ID) {
            this.Hotle_ID = Hotle_ID;
        }

        public String getHotle_TypeID() {
            return Hotle_TypeID;
        }

        public void setHotle_TypeID(String Hotle_TypeID) {
            this.Hotle_TypeID = Hotle_TypeID;
        }

        public String getScenic_ID() {
            return Scenic_ID;
        }

        public void setScenic_ID(String Scenic_ID) {
            this.Scenic_ID = Scenic_ID;
        }

        public String getScenic_name() {
            return Scenic_name;
        }

        public void setScenic_name(String Scenic_name) {
            this.Scenic_name = Scenic_name;
        }

        public String getCounts() {
            return counts;
        }

        public void setCounts(String counts) {
            this.counts = counts;
        }

        public String getNumbers() {
            return Numbers;
        }

        public void setNumbers(String Numbers) {
            this.Numbers = Numbers;
        }

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public String getL_Name() {
            return L_Name;
        }

        public void setL_Name(String L_Name) {
            this.L_Name = L_Name;
        }

        public String getHotle_name() {
            return Hotle_name;
        }

        public void setHotle_name(String Hotle_name) {
            this.Hotle_name = Hotle_name;
        }

        public String getDates_count() {
            return dates_count;
        }

        public void setDates_count(String dates_count) {
            this.dates_count = dates_count;
        }

        public String getManCount() {
            return ManCount;
        }

        public void setManCount(String ManCount) {
            this.ManCount = ManCount;
        }

        public String getPrcie() {
            return Prcie;
        }

        public void setPrcie(String Prcie) {
            this.Prcie = Prcie;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }

        public String getPayCount() {
            return PayCount;
        }

        public void setPayCount(String PayCount) {
            this.PayCount = PayCount;
        }

        public String getIstrue_Insurance() {
            return Istrue_Insurance;
        }

        public void setIstrue_Insurance(String Istrue_Insurance) {
            this.Istrue_Insurance = Istrue_Insurance;
        }

        public String getInsurance_name() {
            return Insurance_name;
        }

        public void setInsurance_name(String Insurance_name) {
            this.Insurance_name = Insurance_name;
        }

        public String getInsurance_Price() {
            return Insurance_Price;
        }

        public void setInsurance_Price(String Insurance_Price) {
            this.Insurance_Price = Insurance_Price;
        }

        public String getInsurance_count() {
            return Insurance_count;
        }

        public void setInsurance_count(String Insurance_count) {
            this.Insurance_count = Insurance_count;
        }

        public String getPaytotal() {
            return Paytotal;
        }

        public void setPaytotal(String Paytotal) {
            this.Paytotal = Paytotal;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public List<TravelInformationBean> getTravel_information() {
            return travel_information;
        }

        public void setTravel_information(List<TravelInformationBean> travel_information) {
            this.travel_information = travel_information;
        }

        /**
         * Six-String entry inside travel_information. Its Numbers field has no enforced link to
         * the enclosing DataBean's Numbers or ID, so any matching is up to callers.
         */
        public static class TravelInformationBean implements Serializable {
            private String ID;
            private String Numbers;
            private String Name;
            private String TypeName;
            /**
             * TyCard and telphone are stored as given, with no format check. An empty string and
             * null are distinct values here.
             */
            private String TyCard;
            private String telphone;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getNumbers() {
                return Numbers;
            }

            public void setNumbers(String Numbers) {
                this.Numbers = Numbers;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getTypeName() {
                return TypeName;
            }

            public void setTypeName(String TypeName) {
                this.TypeName = TypeName;
            }

            public String getTyCard() {
                return TyCard;
            }

            public void setTyCard(String TyCard) {
                this.TyCard = TyCard;
            }

            public String getTelphone() {
                return telphone;
            }

            public void setTelphone(String telphone) {
                this.telphone = telphone;
            }
        }
    }
}
