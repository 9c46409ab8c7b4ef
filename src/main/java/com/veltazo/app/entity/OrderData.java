/*
 * Holds an order query result as plain serializable data: status and msg strings, a list of
 * DataBean entries, a list of PagecountBean entries, and name, tel and paymoney strings at the top
 * level. Each DataBean describes one order entry with string fields. It also holds a CodeList of
 * Datas rows and a Travel_information list of TravelInformationBean rows, so the graph nests three
 * levels below OrderData. No method computes or checks anything: every getter returns the stored
 * reference and every setter overwrites it, so callers own all parsing, validation and null
 * handling. Every nested type implements Serializable so the whole graph can go through Java
 * serialization.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * This class and its nested classes declare no serialVersionUID, so the JVM derives one from each
 * class's shape. Adding, removing or retyping a field changes that value, and instances serialized
 * before the change then fail to load with InvalidClassException. Serialization also succeeds only
 * if the runtime List objects stored here are themselves serializable, since the List interface
 * does not promise that.
 */
public class OrderData implements Serializable {

    private String status;
    private String msg;
    /**
     * One entry per order and null until setData runs. getData hands back this same list, so
     * adding to or clearing it through the getter changes this object.
     */
    private List<DataBean> data;
    /**
     * The count is a String inside each PagecountBean element, not a number on this class, so a
     * reader must check the list for null and empty and then parse the string itself.
     */
    private List<PagecountBean> pagecount;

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

    public String getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }

    /**
     * These three fields sit below the accessors that use them, and DataBean declares fields with
     * the same names. The two sets are independent, so setName here leaves every DataBean's name
     * unchanged, and the reverse.
     */
    private String name;
    private String tel;
    private String paymoney;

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
     * Wraps one pagecount string. It is a separate class from ShopRData.PagecountBean even though
     * both have the same single field, so the two types are not assignable to each other.
     */
    public static class PagecountBean implements Serializable {

        private String pagecount;

        public String getPagecount() {
            return pagecount;
        }

        public void setPagecount(String pagecount) {
            this.pagecount = pagecount;
        }
    }

    /**
     * Every value is a String, including counts, dates_count, Paytotal and AddDate, so arithmetic
     * or ordering needs parsing by the caller. An unset field is null rather than zero or empty.
     */
    public static class DataBean implements Serializable {

        /**
         * This field is public as well as having getCodeList and setCodeList, so code can read or
         * replace the list directly without the accessors; both routes reach the same field.
         */
        public List<Datas> CodeList;
        private String Orderstate;
        private String rysj;
        private String rydz;
        private String Codes;
        private String teams;

        public String getDh() {
            return Dh;
        }

        /**
         * The parameter differs from the field Dh only by case, which is why the bare assignment
         * reaches the field. Renaming the parameter to Dh would make this line assign the
         * parameter to itself and leave the field untouched. The same holds for every setter in
         * these classes written without this.
         */
        public void setDh(String dh) {
            Dh = dh;
        }

        public String getHt() {
            return ht;
        }

        public void setHt(String ht) {
            this.ht = ht;
        }

        public String getCttzs() {
            return cttzs;
        }

        public void setCttzs(String cttzs) {
            this.cttzs = cttzs;
        }

        public String getBxtk() {
            return bxtk;
        }

        public void setBxtk(String bxtk) {
            this.bxtk = bxtk;
        }

        public String getSy() {
            return sy;
        }

        public void setSy(String sy) {
            this.sy = sy;
        }

        public String getVisa_ID() {
            return Visa_ID;
        }

        public void setVisa_ID(String visa_ID) {
            Visa_ID = visa_ID;
        }

        public String getVisa_name() {
            return Visa_name;
        }

        public void setVisa_name(String visa_name) {
            Visa_name = visa_name;
        }

        public String getLaiyuab() {
            return laiyuab;
        }

        public void setLaiyuab(String laiyuab) {
            this.laiyuab = laiyuab;
        }

        public String getModfiy() {
            return modfiy;
        }

        public void setModfiy(String modfiy) {
            this.modfiy = modfiy;
        }

        /**
         * Declaration order does not matter to the accessors or to Java serialization, which
         * matches fields by name. Renaming a field needs its getter and setter updated too, and it
         * breaks previously serialized data.
         */
        private String Dh;
        private String ht;
        private String cttzs;
        private String bxtk;
        private String sy;
        private String Visa_ID;
        private String Visa_name;
        private String laiyuab;
        private String modfiy;
        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHotle_ID() {
            return Hotle_ID;
        }

        public void setHotle_ID(String hotle_ID) {
            Hotle_ID = hotle_ID;
        }

        public String getHotle_TypeID() {
            return Hotle_TypeID;
        }

        public void setHotle_TypeID(String hotle_TypeID) {
            Hotle_TypeID = hotle_TypeID;
        }

        public String getScenic_ID() {
            return Scenic_ID;
        }

        public void setScenic_ID(String scenic_ID) {
            Scenic_ID = scenic_ID;
        }

        public String getScenic_name() {
            return Scenic_name;
        }

        public void setScenic_name(String scenic_name) {
            Scenic_name = scenic_name;
        }

        public String getCounts() {
            return counts;
        }

        public void setCounts(String counts) {
            this.counts = counts;
        }

        private String Hotle_ID;
        private String Hotle_TypeID;
        private String Scenic_ID;
        private String Scenic_name;
        private String counts;
        private String Hotle_name;
        private String dates_count;
        /**
         * This ID belongs to the order entry. TravelInformationBean and Datas each declare their
         * own ID, so the three are separate values even though each is read through a method named
         * getID.
         */
        private String ID;

        public String getHotle_name() {
            return Hotle_name;
        }

        public void setHotle_name(String hotle_name) {
            Hotle_name = hotle_name;
        }

        public String getDates_count() {
            return dates_count;
        }

        public void setDates_count(String dates_count) {
            this.dates_count = dates_count;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        private String Usermobile;
        private String L_ID;
        private String Numbers;
        private String dates;
        private String L_Name;
        private String ManCount;
        private String Prcie;
        private String AddDate;
        private String PayCount;
        private String Istrue_Insurance;
        private String Insurance_name;
        private String Insurance_Price;
        private String Insurance_count;
        private String Paytotal;
        private String name;
        private String tel;
        private String paymoney;
        /**
         * Null until set, and getTravel_information returns this list itself, so code that
         * iterates it must check for null first.
         */
        private List<TravelInformationBean> Travel_information;

        public String getCodes() {
            return Codes;
        }

        public void setCodes(String codes) {
            Codes = codes;
        }

        public String getTeams() {
            return teams;
        }

        public void setTeams(String teams) {
            this.teams = teams;
        }

        public List<Datas> getCodeList() {
            return CodeList;
        }

        public void setCodeList(List<Datas> codeList) {
            CodeList = codeList;
        }

        public String getOrderstate() {
            return Orderstate;
        }

        public void setOrderstate(String orderstate) {
            Orderstate = orderstate;
        }

        public String getRysj() {
            return rysj;
        }

        public void setRysj(String rysj) {
            this.rysj = rysj;
        }

        public String getRydz() {
            return rydz;
        }

        public void setRydz(String rydz) {
            this.rydz = rydz;
        }

        public String getUsermobile() {
            return Usermobile;
        }

        public void setUsermobile(String Usermobile) {
            this.Usermobile = Usermobile;
        }

        public String getL_ID() {
            return L_ID;
        }

        public void setL_ID(String L_ID) {
            this.L_ID = L_ID;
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

        public String getPaymoney() {
            return paymoney;
        }

        public void setPaymoney(String paymoney) {
            this.paymoney = paymoney;
        }

        public List<TravelInformationBean> getTravel_information() {
            return Travel_information;
        }

        public void setTravel_information(List<TravelInformationBean> Travel_information) {
            this.Travel_information = Travel_information;
        }

        /**
         * One row of the Travel_information list, again all strings. Its Numbers and ID fields are
         * independent of the enclosing DataBean's Numbers and ID, so any link between them comes
         * only from the data supplied and is not enforced here.
         */
        public static class TravelInformationBean implements Serializable {
            private String ID;
            private String Numbers;
            private String Name;
            private String TypeName;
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

        /**
         * One row of CodeList. Rtimes and R_times are two distinct fields with their own
         * accessors, and setting one leaves the other null, so a reader must use the one that was
         * actually filled.
         */
        public static class Datas implements Serializable {
            private String ID;
            private String numbers;
            private String code;
            private String counts;
            private String Refund_order;
            private String Rtimes;
            private String R_times;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getNumbers() {
                return numbers;
            }

            public void setNumbers(String numbers) {
                this.numbers = numbers;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCounts() {
                return counts;
            }

            public void setCounts(String counts) {
                this.counts = counts;
            }

            public String getRefund_order() {
                return Refund_order;
            }

            public void setRefund_order(String refund_order) {
                Refund_order = refund_order;
            }

            public String getRtimes() {
                return Rtimes;
            }

            public void setRtimes(String rtimes) {
                Rtimes = rtimes;
            }

            public String getR_times() {
                return R_times;
            }

            public void setR_times(String r_times) {
                R_times = r_times;
            }
        }
    }
}
