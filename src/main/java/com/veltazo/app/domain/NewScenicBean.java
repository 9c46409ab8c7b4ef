/*
 * Holds a mutable tree of plain values: a root with a status string, a message string and a list
 * of DataBean entries, each grouping several lists of nested value classes, two string lists and
 * one wildcard list. Every method only reads or replaces one field, so there is no validation,
 * derived value or required call order. Each field keeps its Java default (null, 0 or 0.0) until
 * its setter runs. Setters keep the exact reference passed in and getters return it, so lists stay
 * shared with whoever supplied or read them. ScenicBean and HotsecineBean declare identical field
 * sets yet are unrelated classes.
 */
package com.veltazo.app.domain;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument constructor is the only way to build
 * one, and it leaves status, msg and data all null. Callers fill the object through the setters
 * afterwards, in any order, and can call a setter again to overwrite a value.
 */
public class NewScenicBean {

    /**
     * Plain text with no parsing or range check. Because it is a String, comparing it against an
     * expected value needs equals, since == compares references and can be false for equal text
     * built separately.
     */
    private String status;
    /**
     * Top-level text kept apart from the errormsg field of each ScenicBean and HotsecineBean; no
     * code here copies one into the other.
     */
    private String msg;
    /**
     * Null and empty are different states here. Before setData runs, or after setData(null),
     * getData returns null, so a loop over getData() throws NullPointerException, while an empty
     * list simply yields no DataBean entries.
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

    /**
     * Returns the stored list itself, so changes made through the result alter this object's state
     * as well.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list rather than a copy. If that list later gains a second DataBean,
     * getData().size() goes from 1 to 2 without another call to setData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so it carries no hidden reference to an enclosing NewScenicBean and can
     * be created on its own as new NewScenicBean.DataBean(). Its eight list fields are
     * independent: any of them may be null while others are set, and nothing keeps their sizes or
     * positions in step.
     */
    public static class DataBean {
        private List<ScenicBean> scenic;
        /**
         * The capitalised field name is legal and distinct from the ScenicPriceBean class and from
         * the double field of the same spelling inside that class. Java resolves each by context,
         * and the accessor pair here maps it as getScenicPrice and setScenicPrice.
         */
        private List<ScenicPriceBean> ScenicPrice;
        private List<HotelBean> hotel;
        /**
         * Holds full HotsecineBean objects, while ScenicBean has a String field also spelled
         * hotsecine. The two share only the spelling, so code that reads one cannot read the other
         * in its place.
         */
        private List<HotsecineBean> hotsecine;
        /**
         * Three separate lists start here: this one of PrcielistBean objects and two of plain
         * strings. Element 0 of one list has no defined link to element 0 of another, since no
         * code here pairs them.
         */
        private List<PrcielistBean> Prcielist;
        private List<String> Prcielist2;
        private List<String> Prcielistm;
        /**
         * Declared with a wildcard element type, so this field accepts a list of any element type,
         * but its elements can only be read back as Object.
         */
        private List<?> PL;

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

        public List<HotsecineBean> getHotsecine() {
            return hotsecine;
        }

        public void setHotsecine(List<HotsecineBean> hotsecine) {
            this.hotsecine = hotsecine;
        }

        public List<PrcielistBean> getPrcielist() {
            return Prcielist;
        }

        public void setPrcielist(List<PrcielistBean> Prcielist) {
            this.Prcielist = Prcielist;
        }

        public List<String> getPrcielist2() {
            return Prcielist2;
        }

        public void setPrcielist2(List<String> Prcielist2) {
            this.Prcielist2 = Prcielist2;
        }

        public List<String> getPrcielistm() {
            return Prcielistm;
        }

        public void setPrcielistm(List<String> Prcielistm) {
            this.Prcielistm = Prcielistm;
        }

        /**
         * Through the returned List<?> the compiler allows get, which yields Object, but rejects
         * add of anything except null. A caller needing typed elements must cast each one and gets
         * ClassCastException if the cast does not match.
         */
        public List<?> getPL() {
            return PL;
        }

        /**
         * Any list fits here: both a List<Integer> and a List<String> are accepted, and the
         * compile-time element type is lost once stored.
         */
        public void setPL(List<?> PL) {
            this.PL = PL;
        }


        /**
         * Holds 55 fields of four kinds: int, double, String and Object. The Object-typed ones
         * accept values of any class, so their content has no fixed shape. A reader has to check
         * the runtime type, for example with instanceof, before using such a value as anything
         * more specific.
         */
        public static class ScenicBean {

            private int id;
            /**
             * Typed Object while the neighbouring ScenicCity is a String, so the setter accepts a
             * number, a string, a collection or null alike.
             */
            private Object ScenicProvince;
            private String ScenicCity;
            private String ScenicName;
            /**
             * ScenicContentA, ScenicContent and ScenicContentApp are three independent fields of
             * two types, String and Object; setting one leaves the other two unchanged.
             */
            private String ScenicContentA;
            private Object ScenicContent;
            private String ScenicContentApp;
            private String ScenicXY;
            private String UserCode;
            private String ScenicMobile;
            private String ScenicAddress;
            /**
             * SelfCarInfo, TripInfo and Reminder are each Object-typed and each sits beside a
             * String field with the App suffix. The pairs are stored separately, and no code here
             * derives one from the other.
             */
            private Object SelfCarInfo;
            private String SelfCarInfoApp;
            private Object TripInfo;
            private String TripInfoApp;
            private Object Reminder;
            private String ReminderApp;
            private String ScenicImg;
            /**
             * Primitive int, so it can never be null: an instance that was never given a value
             * reports 0, which reads exactly like an explicit 0.
             */
            private int IsPass;
            private String AddDateTime;
            private int Istop;
            /**
             * Stored as a double, so a value such as 0.1 is held in binary floating point, and
             * sums of several prices may differ from exact decimal arithmetic in the last digits.
             * Display_type beside it is free text with no tie to this number.
             */
            private double Display_price;
            private String Display_type;
            private String showcity;
            private int Insurance;
            private int Scenic_Type;
            private Object Nums;
            private String keywords;
            private String Description;
            private String c1;
            private String c2;
            private String hotline;
            private String hotsecine;
            private String hothotle;
            private String c3;
            private String c4;
            private String errormsg;
            private Object supplyusers;
            private Object e1;
            private Object e2;
            private Object showapp;
            private Object Provider_user;
            /**
             * An int field independent of id above; both start at 0, and nothing here requires
             * them to differ or match.
             */
            private int U_ID;
            private String overtims;
            private String telcode;
            private String S_exp;
            private int IS_Pre_sale;
            private String K_dates;
            private int Istk;
            private String UesDates;
            /**
             * Starts at 0 and stores whatever int it is given. A caller incrementing it with
             * setClick(getClick() + 1) at 2147483647 would wrap it to -2147483648.
             */
            private int click;
            private Object typeID;
            private Object aboutproducts;
            private Object Multiple_img;
            /**
             * Declared last here but directly after Istop in HotsecineBean; field order has no
             * effect on how the accessors behave.
             */
            private Object DisplayArea;

            public Object getDisplayArea() {
                return DisplayArea;
            }

            /**
             * The parameter is spelled displayArea with a lowercase d, which is why the assignment
             * can omit this: the name on the left resolves to the field. Renaming the parameter to
             * DisplayArea without adding this. would assign the parameter to itself and leave the
             * field unchanged.
             */
            public void setDisplayArea(Object displayArea) {
                DisplayArea = displayArea;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getScenicProvince() {
                return ScenicProvince;
            }

            public void setScenicProvince(Object ScenicProvince) {
                this.ScenicProvince = ScenicProvince;
            }

            public String getScenicCity() {
                return ScenicCity;
            }

            public void setScenicCity(String ScenicCity) {
                this.ScenicCity = ScenicCity;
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

            public Object getScenicContent() {
                return ScenicContent;
            }

            public void setScenicContent(Object ScenicContent) {
                this.ScenicContent = ScenicContent;
            }

            public String getScenicContentApp() {
                return ScenicContentApp;
            }

            public void setScenicContentApp(String ScenicContentApp) {
                this.ScenicContentApp = ScenicContentApp;
            }

            public String getScenicXY() {
                return ScenicXY;
            }

            public void setScenicXY(String ScenicXY) {
                this.ScenicXY = ScenicXY;
            }

            public String getUserCode() {
                return UserCode;
            }

            public void setUserCode(String UserCode) {
                this.UserCode = UserCode;
            }

            public String getScenicMobile() {
                return ScenicMobile;
            }

            public void setScenicMobile(String ScenicMobile) {
                this.ScenicMobile = ScenicMobile;
            }

            public String getScenicAddress() {
                return ScenicAddress;
            }

            public void setScenicAddress(String ScenicAddress) {
                this.ScenicAddress = ScenicAddress;
            }

            public Object getSelfCarInfo() {
                return SelfCarInfo;
            }

            public void setSelfCarInfo(Object SelfCarInfo) {
                this.SelfCarInfo = SelfCarInfo;
            }

            public String getSelfCarInfoApp() {
                return SelfCarInfoApp;
            }

            public void setSelfCarInfoApp(String SelfCarInfoApp) {
                this.SelfCarInfoApp = SelfCarInfoApp;
            }

            public Object getTripInfo() {
                return TripInfo;
            }

            public void setTripInfo(Object TripInfo) {
                this.TripInfo = TripInfo;
            }

            public String getTripInfoApp() {
                return TripInfoApp;
            }

            public void setTripInfoApp(String TripInfoApp) {
                this.TripInfoApp = TripInfoApp;
            }

            public Object getReminder() {
                return Reminder;
            }

            public void setReminder(Object Reminder) {
                this.Reminder = Reminder;
            }

            public String getReminderApp() {
                return ReminderApp;
            }

            public void setReminderApp(String ReminderApp) {
                this.ReminderApp = ReminderApp;
            }

            public String getScenicImg() {
                return ScenicImg;
            }

            public void setScenicImg(String ScenicImg) {
                this.ScenicImg = ScenicImg;
            }

            /**
             * Returns the stored int, which is 0 by default as noted on the field.
             */
            public int getIsPass() {
                return IsPass;
            }

            public void setIsPass(int IsPass) {
                this.IsPass = IsPass;
            }

            public String getAddDateTime() {
                return AddDateTime;
            }

            public void setAddDateTime(String AddDateTime) {
                this.AddDateTime = AddDateTime;
            }

            public int getIstop() {
                return Istop;
            }

            public void setIstop(int Istop) {
                this.Istop = Istop;
            }

            public double getDisplay_price() {
                return Display_price;
            }

            /**
             * Takes a primitive double, so passing a Double that is null throws
             * NullPointerException during unboxing before the field is touched. The Object and
             * String setters, by contrast, accept null.
             */
            public void setDisplay_price(double Display_price) {
                this.Display_price = Display_price;
            }

            public String getDisplay_type() {
                return Display_type;
            }

            public void setDisplay_type(String Display_type) {
                this.Display_type = Display_type;
            }

            public String getShowcity() {
                return showcity;
            }

            public void setShowcity(String showcity) {
                this.showcity = showcity;
            }

            public int getInsurance() {
                return Insurance;
            }

            public void setInsurance(int Insurance) {
                this.Insurance = Insurance;
            }

            public int getScenic_Type() {
                return Scenic_Type;
            }

            public void setScenic_Type(int Scenic_Type) {
                this.Scenic_Type = Scenic_Type;
            }

            /**
             * Returns the value as Object; code treating it as a number must test or cast it
             * first.
             */
            public Object getNums() {
                return Nums;
            }

            public void setNums(Object Nums) {
                this.Nums = Nums;
            }

            public String getKeywords() {
                return keywords;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getC1() {
                return c1;
            }

            public void setC1(String c1) {
                this.c1 = c1;
            }

            public String getC2() {
                return c2;
            }

            public void setC2(String c2) {
                this.c2 = c2;
            }

            public String getHotline() {
                return hotline;
            }

            public void setHotline(String hotline) {
                this.hotline = hotline;
            }

            public String getHotsecine() {
                return hotsecine;
            }

            public void setHotsecine(String hotsecine) {
                this.hotsecine = hotsecine;
            }

            public String getHothotle() {
                return hothotle;
            }

            public void setHothotle(String hothotle) {
                this.hothotle = hothotle;
            }

            public String getC3() {
                return c3;
            }

            public void setC3(String c3) {
                this.c3 = c3;
            }

            public String getC4() {
                return c4;
            }

            public void setC4(String c4) {
                this.c4 = c4;
            }

            /**
             * Per-item text distinct from the top-level msg; a null here says nothing about
             * whether msg is set.
             */
            public String getErrormsg() {
                return errormsg;
            }

            public void setErrormsg(String errormsg) {
                this.errormsg = errormsg;
            }

            public Object getSupplyusers() {
                return supplyusers;
            }

            public void setSupplyusers(Object supplyusers) {
                this.supplyusers = supplyusers;
            }

            public Object getE1() {
                return e1;
            }

            public void setE1(Object e1) {
                this.e1 = e1;
            }

            public Object getE2() {
                return e2;
            }

            public void setE2(Object e2) {
                this.e2 = e2;
            }

            public Object getShowapp() {
                return showapp;
            }

            public void setShowapp(Object showapp) {
                this.showapp = showapp;
            }

            public Object getProvider_user() {
                return Provider_user;
            }

            public void setProvider_user(Object Provider_user) {
                this.Provider_user = Provider_user;
            }

            /**
             * Returns 0 for an instance never given a value, the same as getId.
             */
            public int getU_ID() {
                return U_ID;
            }

            public void setU_ID(int U_ID) {
                this.U_ID = U_ID;
            }

            public String getOvertims() {
                return overtims;
            }

            public void setOvertims(String overtims) {
                this.overtims = overtims;
            }

            public String getTelcode() {
                return telcode;
            }

            public void setTelcode(String telcode) {
                this.telcode = telcode;
            }

            public String getS_exp() {
                return S_exp;
            }

            public void setS_exp(String S_exp) {
                this.S_exp = S_exp;
            }

            /**
             * Accessor names follow the field spelling exactly, underscores and capitals included.
             * Any code that looks these methods up by name must use getIS_Pre_sale and
             * setIS_Pre_sale as written.
             */
            public int getIS_Pre_sale() {
                return IS_Pre_sale;
            }

            public void setIS_Pre_sale(int IS_Pre_sale) {
                this.IS_Pre_sale = IS_Pre_sale;
            }

            public String getK_dates() {
                return K_dates;
            }

            public void setK_dates(String K_dates) {
                this.K_dates = K_dates;
            }

            public int getIstk() {
                return Istk;
            }

            public void setIstk(int Istk) {
                this.Istk = Istk;
            }

            public String getUesDates() {
                return UesDates;
            }

            public void setUesDates(String UesDates) {
                this.UesDates = UesDates;
            }

            public int getClick() {
                return click;
            }

            public void setClick(int click) {
                this.click = click;
            }

            public Object getTypeID() {
                return typeID;
            }

            public void setTypeID(Object typeID) {
                this.typeID = typeID;
            }

            public Object getAboutproducts() {
                return aboutproducts;
            }

            public void setAboutproducts(Object aboutproducts) {
                this.aboutproducts = aboutproducts;
            }

            /**
             * Multiple_img is Object-typed like aboutproducts and typeID above it; none of the
             * three is converted or checked on the way in or out.
             */
            public Object getMultiple_img() {
                return Multiple_img;
            }

            public void setMultiple_img(Object Multiple_img) {
                this.Multiple_img = Multiple_img;
            }
        }

        /**
         * Four fields: an int id, a String style, a double price and a String count. Because
         * ScenicCount is text, arithmetic on it needs parsing, while ScenicPrice can be used
         * directly as a number.
         */
        public static class ScenicPriceBean {

            private int Priceid;
            private String ScenicStyle;
            /**
             * Same spelling as the list field in DataBean, but a single double here, 0.0 until
             * setScenicPrice runs.
             */
            private double ScenicPrice;
            /**
             * Kept as a String, so Integer.parseInt("3") yields 3, while parsing an empty or null
             * value throws NumberFormatException.
             */
            private String ScenicCount;

            public int getPriceid() {
                return Priceid;
            }

            public void setPriceid(int Priceid) {
                this.Priceid = Priceid;
            }

            public String getScenicStyle() {
                return ScenicStyle;
            }

            public void setScenicStyle(String ScenicStyle) {
                this.ScenicStyle = ScenicStyle;
            }

            public double getScenicPrice() {
                return ScenicPrice;
            }

            public void setScenicPrice(double ScenicPrice) {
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
         * Its accessors list id first although the field is declared third; declaration order does
         * not affect them.
         */
        public static class HotelBean {

            private String HotelName;
            private String HotelImg;
            private int id;
            /**
             * A double with default 0.0; nothing here bounds it, so negative or fractional values
             * are stored as given.
             */
            private double couns;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getHotelName() {
                return HotelName;
            }

            public void setHotelName(String HotelName) {
                this.HotelName = HotelName;
            }

            public String getHotelImg() {
                return HotelImg;
            }

            public void setHotelImg(String HotelImg) {
                this.HotelImg = HotelImg;
            }

            public double getCouns() {
                return couns;
            }

            public void setCouns(double couns) {
                this.couns = couns;
            }
        }

        /**
         * Declares the same 55 fields with the same types as ScenicBean, in a slightly different
         * order, with the same accessor names. The two classes share no supertype or interface, so
         * converting between them means copying each field by hand, and a field added to one is
         * not added to the other.
         */
        public static class HotsecineBean {

            private int id;
            private Object ScenicProvince;
            private String ScenicCity;
            private String ScenicName;
            private String ScenicContentA;
            private Object ScenicContent;
            private String ScenicContentApp;
            private String ScenicXY;
            private String UserCode;
            private String ScenicMobile;
            private String ScenicAddress;
            private Object SelfCarInfo;
            private String SelfCarInfoApp;
            private Object TripInfo;
            private String TripInfoApp;
            private Object Reminder;
            private String ReminderApp;
            private String ScenicImg;
            private int IsPass;
            private String AddDateTime;
            private int Istop;
            /**
             * Here DisplayArea sits after Istop rather than at the end as in ScenicBean.
             */
            private Object DisplayArea;
            private double Display_price;
            private String Display_type;
            private String showcity;
            private int Insurance;
            private int Scenic_Type;
            private Object Nums;
            private String keywords;
            private String Description;
            private String c1;
            private String c2;
            private String hotline;
            private String hotsecine;
            private String hothotle;
            private String c3;
            private String c4;
            private String errormsg;
            private Object supplyusers;
            private Object e1;
            private Object e2;
            private Object showapp;
            private Object Provider_user;
            private int U_ID;
            private String overtims;
            private String telcode;
            private String S_exp;
            private int IS_Pre_sale;
            private String K_dates;
            private int Istk;
            private String UesDates;
            private int click;
            private Object typeID;
            private Object Multiple_img;
            private Object aboutproducts;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getScenicProvince() {
                return ScenicProvince;
            }

            public void setScenicProvince(Object ScenicProvince) {
                this.ScenicProvince = ScenicProvince;
            }

            public String getScenicCity() {
                return ScenicCity;
            }

            public void setScenicCity(String ScenicCity) {
                this.ScenicCity = ScenicCity;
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

            public Object getScenicContent() {
                return ScenicContent;
            }

            public void setScenicContent(Object ScenicContent) {
                this.ScenicContent = ScenicContent;
            }

            public String getScenicContentApp() {
                return ScenicContentApp;
            }

            public void setScenicContentApp(String ScenicContentApp) {
                this.ScenicContentApp = ScenicContentApp;
            }

            public String getScenicXY() {
                return ScenicXY;
            }

            public void setScenicXY(String ScenicXY) {
                this.ScenicXY = ScenicXY;
            }

            public String getUserCode() {
                return UserCode;
            }

            public void setUserCode(String UserCode) {
                this.UserCode = UserCode;
            }

            public String getScenicMobile() {
                return ScenicMobile;
            }

            public void setScenicMobile(String ScenicMobile) {
                this.ScenicMobile = ScenicMobile;
            }

            public String getScenicAddress() {
                return ScenicAddress;
            }

            public void setScenicAddress(String ScenicAddress) {
                this.ScenicAddress = ScenicAddress;
            }

            public Object getSelfCarInfo() {
                return SelfCarInfo;
            }

            public void setSelfCarInfo(Object SelfCarInfo) {
                this.SelfCarInfo = SelfCarInfo;
            }

            public String getSelfCarInfoApp() {
                return SelfCarInfoApp;
            }

            public void setSelfCarInfoApp(String SelfCarInfoApp) {
                this.SelfCarInfoApp = SelfCarInfoApp;
            }

            public Object getTripInfo() {
                return TripInfo;
            }

            public void setTripInfo(Object TripInfo) {
                this.TripInfo = TripInfo;
            }

            public String getTripInfoApp() {
                return TripInfoApp;
            }

            public void setTripInfoApp(String TripInfoApp) {
                this.TripInfoApp = TripInfoApp;
            }

            public Object getReminder() {
                return Reminder;
            }

            public void setReminder(Object Reminder) {
                this.Reminder = Reminder;
            }

            public String getReminderApp() {
                return ReminderApp;
            }

            public void setReminderApp(String ReminderApp) {
                this.ReminderApp = ReminderApp;
            }

            public String getScenicImg() {
                return ScenicImg;
            }

            public void setScenicImg(String ScenicImg) {
                this.ScenicImg = ScenicImg;
            }

            public int getIsPass() {
                return IsPass;
            }

            public void setIsPass(int IsPass) {
                this.IsPass = IsPass;
            }

            public String getAddDateTime() {
                return AddDateTime;
            }

            public void setAddDateTime(String AddDateTime) {
                this.AddDateTime = AddDateTime;
            }

            public int getIstop() {
                return Istop;
            }

            public void setIstop(int Istop) {
                this.Istop = Istop;
            }

            public Object getDisplayArea() {
                return DisplayArea;
            }

            /**
             * Unlike the ScenicBean version, the parameter here has exactly the field's name, so
             * this. is required. Without it the parameter would be assigned to itself and the
             * field would stay null.
             */
            public void setDisplayArea(Object DisplayArea) {
                this.DisplayArea = DisplayArea;
            }

            public double getDisplay_price() {
                return Display_price;
            }

            public void setDisplay_price(double Display_price) {
                this.Display_price = Display_price;
            }

            public String getDisplay_type() {
                return Display_type;
            }

            public void setDisplay_type(String Display_type) {
                this.Display_type = Display_type;
            }

            public String getShowcity() {
                return showcity;
            }

            public void setShowcity(String showcity) {
                this.showcity = showcity;
            }

            public int getInsurance() {
                return Insurance;
            }

            public void setInsurance(int Insurance) {
                this.Insurance = Insurance;
            }

            public int getScenic_Type() {
                return Scenic_Type;
            }

            public void setScenic_Type(int Scenic_Type) {
                this.Scenic_Type = Scenic_Type;
            }

            public Object getNums() {
                return Nums;
            }

            public void setNums(Object Nums) {
                this.Nums = Nums;
            }

            public String getKeywords() {
                return keywords;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getC1() {
                return c1;
            }

            public void setC1(String c1) {
                this.c1 = c1;
            }

            public String getC2() {
                return c2;
            }

            public void setC2(String c2) {
                this.c2 = c2;
            }

            public String getHotline() {
                return hotline;
            }

            public void setHotline(String hotline) {
                this.hotline = hotline;
            }

            public String getHotsecine() {
                return hotsecine;
            }

            public void setHotsecine(String hotsecine) {
                this.hotsecine = hotsecine;
            }

            public String getHothotle() {
                return hothotle;
            }

            public void setHothotle(String hothotle) {
                this.hothotle = hothotle;
            }

            public String getC3() {
                return c3;
            }

            public void setC3(String c3) {
                this.c3 = c3;
            }

            public String getC4() {
                return c4;
            }

            public void setC4(String c4) {
                this.c4 = c4;
            }

            public String getErrormsg() {
                return errormsg;
            }

            public void setErrormsg(String errormsg) {
                this.errormsg = errormsg;
            }

            public Object getSupplyusers() {
                return supplyusers;
            }

            public void setSupplyusers(Object supplyusers) {
                this.supplyusers = supplyusers;
            }

            public Object getE1() {
                return e1;
            }

            public void setE1(Object e1) {
                this.e1 = e1;
            }

            public Object getE2() {
                return e2;
            }

            public void setE2(Object e2) {
                this.e2 = e2;
            }

            public Object getShowapp() {
                return showapp;
            }

            public void setShowapp(Object showapp) {
                this.showapp = showapp;
            }

            public Object getProvider_user() {
                return Provider_user;
            }

            public void setProvider_user(Object Provider_user) {
                this.Provider_user = Provider_user;
            }

            public int getU_ID() {
                return U_ID;
            }

            public void setU_ID(int U_ID) {
                this.U_ID = U_ID;
            }

            public String getOvertims() {
                return overtims;
            }

            public void setOvertims(String overtims) {
                this.overtims = overtims;
            }

            public String getTelcode() {
                return telcode;
            }

            public void setTelcode(String telcode) {
                this.telcode = telcode;
            }

            public String getS_exp() {
                return S_exp;
            }

            public void setS_exp(String S_exp) {
                this.S_exp = S_exp;
            }

            public int getIS_Pre_sale() {
                return IS_Pre_sale;
            }

            public void setIS_Pre_sale(int IS_Pre_sale) {
                this.IS_Pre_sale = IS_Pre_sale;
            }

            public String getK_dates() {
                return K_dates;
            }

            public void setK_dates(String K_dates) {
                this.K_dates = K_dates;
            }

            public int getIstk() {
                return Istk;
            }

            public void setIstk(int Istk) {
                this.Istk = Istk;
            }

            public String getUesDates() {
                return UesDates;
            }

            public void setUesDates(String UesDates) {
                this.UesDates = UesDates;
            }

            public int getClick() {
                return click;
            }

            public void setClick(int click) {
                this.click = click;
            }

            public Object getTypeID() {
                return typeID;
            }

            public void setTypeID(Object typeID) {
                this.typeID = typeID;
            }

            public Object getMultiple_img() {
                return Multiple_img;
            }

            public void setMultiple_img(Object Multiple_img) {
                this.Multiple_img = Multiple_img;
            }

            public Object getAboutproducts() {
                return aboutproducts;
            }

            public void setAboutproducts(Object aboutproducts) {
                this.aboutproducts = aboutproducts;
            }
        }

        /**
         * Holds one row of two ids and two strings. Scenic_ID is a plain int, and nothing here
         * checks it against the id of any ScenicBean or HotsecineBean.
         */
        public static class PrcielistBean {

            private int ID;
            private int Scenic_ID;
            private String Scenic_Price_type;
            /**
             * Unlike ScenicPriceBean's double price, this one is text. Double.parseDouble("12.5")
             * gives 12.5, a non-numeric string throws NumberFormatException and null throws
             * NullPointerException.
             */
            private String Sell_price;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getScenic_ID() {
                return Scenic_ID;
            }

            public void setScenic_ID(int Scenic_ID) {
                this.Scenic_ID = Scenic_ID;
            }

            public String getScenic_Price_type() {
                return Scenic_Price_type;
            }

            public void setScenic_Price_type(String Scenic_Price_type) {
                this.Scenic_Price_type = Scenic_Price_type;
            }

            /**
             * Returns the text exactly as stored, with no trimming or number formatting.
             */
            public String getSell_price() {
                return Sell_price;
            }

            /**
             * Accepts any string, including null or an empty one, with no check that it holds a
             * number.
             */
            public void setSell_price(String Sell_price) {
                this.Sell_price = Sell_price;
            }
        }
    }
}
