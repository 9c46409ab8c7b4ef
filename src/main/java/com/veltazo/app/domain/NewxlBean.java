/*
 * Holds a three-level tree of plain mutable values: a top object with two strings and a list of
 * DataBean; each DataBean has typed lists of LineInfoBean, XcBean and PrcielistBean plus string
 * and untyped lists; each LineInfoBean has its own DateBean list. No class here validates, copies
 * or computes anything. Every setter stores the given reference and every getter returns that same
 * reference, so mutating a list read from a getter changes the bean it came from. Until set,
 * reference fields are null, int fields 0 and boolean fields false, so callers must null-check at
 * each level before walking down the tree.
 */
package com.veltazo.app.domain;

import java.util.List;

public class NewxlBean {

    /**
     * Both status and msg are free text; nothing here interprets or restricts their values, so any
     * check on them belongs to the caller.
     */
    private String status;
    private String msg;
    /**
     * Null until setData is called, and setData(null) is accepted, so getData() can return null
     * rather than an empty list.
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
     * Declared static, so a DataBean can be created on its own with new NewxlBean.DataBean()
     * without an enclosing NewxlBean; the same holds for every nested class below.
     */
    public static class DataBean {

        /**
         * Field names start with a capital letter while the accessors use the usual get/set
         * prefix, so anything that maps values by field name must use these exact spellings,
         * including Prcielist and the lower-case xc.
         */
        private List<LineInfoBean> LineInfo;
        /**
         * Typed only as List<?>, so code holding this list can read elements as Object but cannot
         * add anything except null; a caller that needs a concrete element type has to cast each
         * element.
         */
        private List<?> Evaluation;
        private List<XcBean> xc;
        private List<PrcielistBean> Prcielist;
        /**
         * Prcielistm and Prcielistm1 are separate string lists; nothing keeps their length or
         * order in step with Prcielist or with each other.
         */
        private List<String> Prcielistm;
        private List<String> Prcielistm1;

        public List<LineInfoBean> getLineInfo() {
            return LineInfo;
        }

        public void setLineInfo(List<LineInfoBean> LineInfo) {
            this.LineInfo = LineInfo;
        }

        public List<?> getEvaluation() {
            return Evaluation;
        }

        public void setEvaluation(List<?> Evaluation) {
            this.Evaluation = Evaluation;
        }

        public List<XcBean> getXc() {
            return xc;
        }

        /**
         * Stores the caller's list directly, so later changes the caller makes to that list also
         * show up through getXc.
         */
        public void setXc(List<XcBean> xc) {
            this.xc = xc;
        }

        public List<PrcielistBean> getPrcielist() {
            return Prcielist;
        }

        public void setPrcielist(List<PrcielistBean> Prcielist) {
            this.Prcielist = Prcielist;
        }

        public List<String> getPrcielistm() {
            return Prcielistm;
        }

        public void setPrcielistm(List<String> Prcielistm) {
            this.Prcielistm = Prcielistm;
        }

        public List<String> getPrcielistm1() {
            return Prcielistm1;
        }

        public void setPrcielistm1(List<String> Prcielistm1) {
            this.Prcielistm1 = Prcielistm1;
        }

        /**
         * One entry of the LineInfo list; many of its fields are typed Object rather than a
         * concrete type, so their values may be of any class and must be checked with instanceof
         * or cast by the reader.
         */
        public static class LineInfoBean {

            private String AddDateTime;
            private String Attention;
            private Object ContactPerson;
            private Object ContactPhone;
            private String CostInclude;
            private String CostNotInclude;
            /**
             * Days, ID, SendPeople and pid are primitives, so an unset value reads as 0 and cannot
             * be told apart from a real 0.
             */
            private int Days;
            private String Departure;
            /**
             * DepartureTime, ReturnTime, GatherTime and EffectiveDate are Object, not a date type,
             * so no parsing or time-zone handling happens here and whatever object was set comes
             * back unchanged; AddDateTime alone is a String.
             */
            private Object DepartureTime;
            private Object Destination;
            private Object EffectiveDate;
            private String GatherPlace;
            private Object GatherTime;
            private int ID;
            /**
             * IsClose and IsPass default to false when never set; their getters are named
             * isIsClose and isIsPass, the is prefix plus the field name.
             */
            private boolean IsClose;
            private boolean IsPass;
            /**
             * Unlike IsClose and IsPass, IsRecommend and IsShow are Object, so they may be null, a
             * Boolean, a number or a string; test their type before treating them as flags.
             */
            private Object IsRecommend;
            private Object IsShow;
            private String LineDetail;
            private String LineImg;
            /**
             * Multiple_img is a single String, not a list, even though XcBean keeps its images as
             * List<String>; splitting it into parts, if needed, is left to the reader.
             */
            private String Multiple_img;
            private String Name;
            private Object Organiztion;
            private Object PaymentType;
            /**
             * Price is held as a String, not a number; any arithmetic or sorting by price needs
             * parsing first, and a blank or non-numeric value fails at that parse, not here.
             */
            private String Price;
            private Object ReturnTime;
            private int SendPeople;
            private String ShowMD;
            private String SpecialLimit;
            private Object State;
            private String Supplementalagreement;
            private String TravelLineMemo;
            private String TripMode;
            private String Type;
            private String UserCode;
            /**
             * pid is an int while uid is Object, so the two can hold values of different kinds; an
             * unset pid reads 0 and an unset uid reads null.
             */
            private int pid;
            private Object uid;
            private String url;
            private List<?> PL;
            /**
             * Each DateBean wraps one string; this list is null until setDate is called.
             */
            private List<DateBean> date;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getDeparture() {
                return Departure;
            }

            /**
             * The parameter differs from the field only in case, which is why this plain
             * assignment reaches the field; renaming the parameter to Departure would make it
             * assign to itself and leave the field unchanged, and the other setters here that omit
             * this work the same way.
             */
            public void setDeparture(String departure) {
                Departure = departure;
            }

            public Object getDestination() {
                return Destination;
            }

            public void setDestination(Object destination) {
                Destination = destination;
            }

            public String getTripMode() {
                return TripMode;
            }

            public void setTripMode(String tripMode) {
                TripMode = tripMode;
            }

            public String getPrice() {
                return Price;
            }

            public void setPrice(String price) {
                Price = price;
            }

            public Object getDepartureTime() {
                return DepartureTime;
            }

            public void setDepartureTime(Object departureTime) {
                DepartureTime = departureTime;
            }

            public Object getReturnTime() {
                return ReturnTime;
            }

            public void setReturnTime(Object returnTime) {
                ReturnTime = returnTime;
            }

            public String getTravelLineMemo() {
                return TravelLineMemo;
            }

            public void setTravelLineMemo(String travelLineMemo) {
                TravelLineMemo = travelLineMemo;
            }

            public Object getIsRecommend() {
                return IsRecommend;
            }

            public void setIsRecommend(Object isRecommend) {
                IsRecommend = isRecommend;
            }

            public Object getEffectiveDate() {
                return EffectiveDate;
            }

            public void setEffectiveDate(Object effectiveDate) {
                EffectiveDate = effectiveDate;
            }

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public String getUserCode() {
                return UserCode;
            }

            public void setUserCode(String userCode) {
                UserCode = userCode;
            }

            public String getCostInclude() {
                return CostInclude;
            }

            public void setCostInclude(String costInclude) {
                CostInclude = costInclude;
            }

            public String getCostNotInclude() {
                return CostNotInclude;
            }

            public void setCostNotInclude(String costNotInclude) {
                CostNotInclude = costNotInclude;
            }

            public String getSpecialLimit() {
                return SpecialLimit;
            }

            public void setSpecialLimit(String specialLimit) {
                SpecialLimit = specialLimit;
            }

            public Object getPaymentType() {
                return PaymentType;
            }

            public void setPaymentType(Object paymentType) {
                PaymentType = paymentType;
            }

            public Object getContactPerson() {
                return ContactPerson;
            }

            public void setContactPerson(Object contactPerson) {
                ContactPerson = contactPerson;
            }

            public Object getContactPhone() {
                return ContactPhone;
            }

            public void setContactPhone(Object contactPhone) {
                ContactPhone = contactPhone;
            }

            public String getAttention() {
                return Attention;
            }

            public void setAttention(String attention) {
                Attention = attention;
            }

            public Object getState() {
                return State;
            }

            public void setState(Object state) {
                State = state;
            }

            public Object getOrganiztion() {
                return Organiztion;
            }

            public void setOrganiztion(Object organiztion) {
                Organiztion = organiztion;
            }

            public boolean isIsPass() {
                return IsPass;
            }

            public void setIsPass(boolean isPass) {
                IsPass = isPass;
            }

            public String getAddDateTime() {
                return AddDateTime;
            }

            public void setAddDateTime(String addDateTime) {
                AddDateTime = addDateTime;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public Object getUid() {
                return uid;
            }

            public void setUid(Object uid) {
                this.uid = uid;
            }

            public boolean isIsClose() {
                return IsClose;
            }

            public void setIsClose(boolean isClose) {
                IsClose = isClose;
            }

            public Object getGatherTime() {
                return GatherTime;
            }

            public void setGatherTime(Object gatherTime) {
                GatherTime = gatherTime;
            }

            public int getSendPeople() {
                return SendPeople;
            }

            public void setSendPeople(int sendPeople) {
                SendPeople = sendPeople;
            }

            public String getGatherPlace() {
                return GatherPlace;
            }

            public void setGatherPlace(String gatherPlace) {
                GatherPlace = gatherPlace;
            }

            public int getDays() {
                return Days;
            }

            public void setDays(int days) {
                Days = days;
            }

            public String getLineImg() {
                return LineImg;
            }

            public void setLineImg(String lineImg) {
                LineImg = lineImg;
            }

            public String getLineDetail() {
                return LineDetail;
            }

            public void setLineDetail(String lineDetail) {
                LineDetail = lineDetail;
            }

            public String getMultiple_img() {
                return Multiple_img;
            }

            public void setMultiple_img(String multiple_img) {
                Multiple_img = multiple_img;
            }

            public Object getIsShow() {
                return IsShow;
            }

            public void setIsShow(Object isShow) {
                IsShow = isShow;
            }

            public String getShowMD() {
                return ShowMD;
            }

            public void setShowMD(String showMD) {
                ShowMD = showMD;
            }

            public String getSupplementalagreement() {
                return Supplementalagreement;
            }

            public void setSupplementalagreement(String supplementalagreement) {
                Supplementalagreement = supplementalagreement;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<?> getPL() {
                return PL;
            }

            public void setPL(List<?> PL) {
                this.PL = PL;
            }

            /**
             * Returns the stored list itself, so adding or removing DateBean entries through it
             * changes this LineInfoBean.
             */
            public List<DateBean> getDate() {
                return date;
            }

            public void setDate(List<DateBean> date) {
                this.date = date;
            }

            /**
             * Holds a single string, dop, with no format check.
             */
            public static class DateBean {

                private String dop;

                public String getDop() {
                    return dop;
                }

                public void setDop(String dop) {
                    this.dop = dop;
                }
            }
        }

        /**
         * One entry of the xc list; LineID is a plain int with no link to any LineInfoBean, so
         * matching an XcBean to a LineInfoBean's ID is up to the caller.
         */
        public static class XcBean {

            private int ID;
            private int LineID;
            /**
             * D is an int with no range check, and it reads 0 when never set.
             */
            private int D;
            private String where_where;
            private String transportation;
            private String breakfast;
            private String Lunch;
            private String dinner;
            private String accommodation;
            private String introduce;
            /**
             * Null until setImgs is called; getImgs returns this same list, not a copy.
             */
            private List<String> imgs;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getLineID() {
                return LineID;
            }

            public void setLineID(int LineID) {
                this.LineID = LineID;
            }

            public int getD() {
                return D;
            }

            public void setD(int D) {
                this.D = D;
            }

            public String getWhere_where() {
                return where_where;
            }

            public void setWhere_where(String where_where) {
                this.where_where = where_where;
            }

            public String getTransportation() {
                return transportation;
            }

            public void setTransportation(String transportation) {
                this.transportation = transportation;
            }

            public String getBreakfast() {
                return breakfast;
            }

            public void setBreakfast(String breakfast) {
                this.breakfast = breakfast;
            }

            public String getLunch() {
                return Lunch;
            }

            public void setLunch(String Lunch) {
                this.Lunch = Lunch;
            }

            public String getDinner() {
                return dinner;
            }

            public void setDinner(String dinner) {
                this.dinner = dinner;
            }

            public String getAccommodation() {
                return accommodation;
            }

            public void setAccommodation(String accommodation) {
                this.accommodation = accommodation;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }
        }

        /**
         * One entry of Prcielist; Line_ID is an int like XcBean.LineID and LineInfoBean.ID, but
         * nothing here ties these values together.
         */
        public static class PrcielistBean {

            private int ID;
            private String Line_price_type;
            private int Line_ID;
            /**
             * Sell_price is a String, like LineInfoBean.Price, so it needs parsing before
             * comparison or arithmetic; comparing the raw strings would put "100" before "20".
             */
            private String Sell_price;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getLine_price_type() {
                return Line_price_type;
            }

            public void setLine_price_type(String Line_price_type) {
                this.Line_price_type = Line_price_type;
            }

            public int getLine_ID() {
                return Line_ID;
            }

            public void setLine_ID(int Line_ID) {
                this.Line_ID = Line_ID;
            }

            public String getSell_price() {
                return Sell_price;
            }

            public void setSell_price(String Sell_price) {
                this.Sell_price = Sell_price;
            }
        }
    }
}
