/*
 * Holds a status and a msg string plus a list of DataBean records, each of which groups four
 * lists: LineInfoBean entries, untyped Evaluation entries, XcBean entries and PrcielistBean
 * entries. There is no logic anywhere in the tree, so values go in through setters and come back
 * out of getters unchanged, with no parsing, checks or copies. No constructor is declared, so a
 * new instance has every field null until a setter runs. Every class in the tree implements
 * Serializable, so the whole graph can be written with Java serialization as long as the List
 * objects put into it are serializable too.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java derives one from the class's shape. Adding, removing or
 * retyping a field therefore makes data serialized under the old shape fail to deserialize with an
 * InvalidClassException. The same holds for each nested class, which gets its own derived value.
 */
public class LineInfo implements Serializable {
    /**
     * status and msg are plain text with no set of allowed values defined here. Nothing checks
     * them against data, so a status string and a non-empty data list can disagree.
     */
    private String status;
    private String msg;
    /**
     * Starts null and is returned by reference. After setData(list) and list.add(x), getData()
     * shows the added element, taking the size from 1 to 2, because neither the setter nor the
     * getter copies. Callers must handle null before iterating, since an empty list and a missing
     * one are different states here.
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

    /**
     * Stores the caller's list itself, null included, so a later clear() on that list by the
     * caller also empties this object's data.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Groups four lists with nothing tying their lengths or contents together. A DataBean may
     * hold, for example, one LineInfoBean, zero XcBean and three PrcielistBean entries. Any
     * matching between entries across lists, for instance by comparing ID fields, is left to
     * callers, because this class does not check it.
     */
    public static class DataBean implements Serializable {
        /**
         * Field names keep their upper-case start. Anything that reads fields by name through
         * reflection sees LineInfo, Evaluation and Prcielist, not the lower-case property names
         * the getters suggest. Renaming a field changes that key while the accessors keep
         * compiling.
         */
        private List<LineInfoBean> LineInfo;
        /**
         * The element type is a wildcard, so the setter accepts a list of anything and readers get
         * Object elements that must be cast. A wrong cast fails only at run time, with a
         * ClassCastException.
         */
        private List<?> Evaluation;
        private List<XcBean> xc;
        private List<PrcielistBean> Prcielist;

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

        public void setXc(List<XcBean> xc) {
            this.xc = xc;
        }

        public List<PrcielistBean> getPrcielist() {
            return Prcielist;
        }

        public void setPrcielist(List<PrcielistBean> Prcielist) {
            this.Prcielist = Prcielist;
        }

        /**
         * Holds one entry's attributes, every one stored as a String except the date list,
         * including values such as Price, Days and DepartureTime. Nothing converts or validates
         * them, so code doing arithmetic, comparisons or date handling must parse the text itself
         * and cope with null, empty or malformed values.
         */
        public static class LineInfoBean implements Serializable {
            private String ID;
            private String Name;
            private String Departure;
            private String Destination;
            private String TripMode;
            /**
             * Kept as text exactly as set, so "199.00" and "199" are different strings here.
             * Compare parsed values, not strings, when ordering or matching these.
             */
            private String Price;
            private String DepartureTime;
            private String ReturnTime;
            private String TravelLineMemo;
            /**
             * Held as text rather than as a boolean, as are IsPass, IsClose and IsShow. Any value
             * is accepted, so a check against one expected string treats null and every other
             * string alike.
             */
            private String IsRecommend;
            private String EffectiveDate;
            private String Type;
            private String UserCode;
            private String CostInclude;
            private String CostNotInclude;
            private String SpecialLimit;
            private String PaymentType;
            private String ContactPerson;
            private String ContactPhone;
            private String Attention;
            private String State;
            private String Organiztion;
            private String IsPass;
            private String AddDateTime;
            private String pid;
            private String uid;
            private String IsClose;
            private String GatherTime;
            private String SendPeople;
            private String GatherPlace;
            private String Days;
            private String LineImg;
            private String LineDetail;
            private String IsShow;
            private String ShowMD;
            private String Supplementalagreement;
            /**
             * Holds DateBean wrappers rather than plain strings, each with one dop value. Like the
             * other lists it starts null and is shared by reference with whoever set it.
             */
            private List<DateBean> date;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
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

            public void setDeparture(String Departure) {
                this.Departure = Departure;
            }

            public String getDestination() {
                return Destination;
            }

            public void setDestination(String Destination) {
                this.Destination = Destination;
            }

            public String getTripMode() {
                return TripMode;
            }

            public void setTripMode(String TripMode) {
                this.TripMode = TripMode;
            }

            public String getPrice() {
                return Price;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public String getDepartureTime() {
                return DepartureTime;
            }

            public void setDepartureTime(String DepartureTime) {
                this.DepartureTime = DepartureTime;
            }

            public String getReturnTime() {
                return ReturnTime;
            }

            public void setReturnTime(String ReturnTime) {
                this.ReturnTime = ReturnTime;
            }

            public String getTravelLineMemo() {
                return TravelLineMemo;
            }

            public void setTravelLineMemo(String TravelLineMemo) {
                this.TravelLineMemo = TravelLineMemo;
            }

            public String getIsRecommend() {
                return IsRecommend;
            }

            public void setIsRecommend(String IsRecommend) {
                this.IsRecommend = IsRecommend;
            }

            public String getEffectiveDate() {
                return EffectiveDate;
            }

            public void setEffectiveDate(String EffectiveDate) {
                this.EffectiveDate = EffectiveDate;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public String getUserCode() {
                return UserCode;
            }

            public void setUserCode(String UserCode) {
                this.UserCode = UserCode;
            }

            public String getCostInclude() {
                return CostInclude;
            }

            public void setCostInclude(String CostInclude) {
                this.CostInclude = CostInclude;
            }

            public String getCostNotInclude() {
                return CostNotInclude;
            }

            public void setCostNotInclude(String CostNotInclude) {
                this.CostNotInclude = CostNotInclude;
            }

            public String getSpecialLimit() {
                return SpecialLimit;
            }

            public void setSpecialLimit(String SpecialLimit) {
                this.SpecialLimit = SpecialLimit;
            }

            public String getPaymentType() {
                return PaymentType;
            }

            public void setPaymentType(String PaymentType) {
                this.PaymentType = PaymentType;
            }

            public String getContactPerson() {
                return ContactPerson;
            }

            public void setContactPerson(String ContactPerson) {
                this.ContactPerson = ContactPerson;
            }

            public String getContactPhone() {
                return ContactPhone;
            }

            public void setContactPhone(String ContactPhone) {
                this.ContactPhone = ContactPhone;
            }

            public String getAttention() {
                return Attention;
            }

            public void setAttention(String Attention) {
                this.Attention = Attention;
            }

            public String getState() {
                return State;
            }

            public void setState(String State) {
                this.State = State;
            }

            public String getOrganiztion() {
                return Organiztion;
            }

            public void setOrganiztion(String Organiztion) {
                this.Organiztion = Organiztion;
            }

            public String getIsPass() {
                return IsPass;
            }

            public void setIsPass(String IsPass) {
                this.IsPass = IsPass;
            }

            public String getAddDateTime() {
                return AddDateTime;
            }

            public void setAddDateTime(String AddDateTime) {
                this.AddDateTime = AddDateTime;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getIsClose() {
                return IsClose;
            }

            public void setIsClose(String IsClose) {
                this.IsClose = IsClose;
            }

            public String getGatherTime() {
                return GatherTime;
            }

            public void setGatherTime(String GatherTime) {
                this.GatherTime = GatherTime;
            }

            public String getSendPeople() {
                return SendPeople;
            }

            public void setSendPeople(String SendPeople) {
                this.SendPeople = SendPeople;
            }

            public String getGatherPlace() {
                return GatherPlace;
            }

            public void setGatherPlace(String GatherPlace) {
                this.GatherPlace = GatherPlace;
            }

            public String getDays() {
                return Days;
            }

            public void setDays(String Days) {
                this.Days = Days;
            }

            public String getLineImg() {
                return LineImg;
            }

            public void setLineImg(String LineImg) {
                this.LineImg = LineImg;
            }

            public String getLineDetail() {
                return LineDetail;
            }

            public void setLineDetail(String LineDetail) {
                this.LineDetail = LineDetail;
            }

            public String getIsShow() {
                return IsShow;
            }

            public void setIsShow(String IsShow) {
                this.IsShow = IsShow;
            }

            public String getShowMD() {
                return ShowMD;
            }

            public void setShowMD(String ShowMD) {
                this.ShowMD = ShowMD;
            }

            public String getSupplementalagreement() {
                return Supplementalagreement;
            }

            public void setSupplementalagreement(String Supplementalagreement) {
                this.Supplementalagreement = Supplementalagreement;
            }

            public List<DateBean> getDate() {
                return date;
            }

            public void setDate(List<DateBean> date) {
                this.date = date;
            }

            /**
             * Holds one String. An entry that never had setDop called still counts in the date
             * list's size but returns null from getDop.
             */
            public static class DateBean implements Serializable {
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
         * Text record with an ID and a LineID. Nothing here checks that LineID matches any
         * LineInfoBean.ID. The breakfast, Lunch, dinner and accommodation fields are free text,
         * not counts or flags.
         */
        public static class XcBean implements Serializable {
            private String ID;
            private String LineID;
            private String D;
            private String where_where;
            private String transportation;
            private String breakfast;
            /**
             * Lunch is the only capitalised field among breakfast, Lunch and dinner. Reflection by
             * field name sees Lunch while the accessors are getLunch and setLunch, so a lower-case
             * lookup by field name would not find it.
             */
            private String Lunch;
            private String dinner;
            private String accommodation;
            private String introduce;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getLineID() {
                return LineID;
            }

            public void setLineID(String LineID) {
                this.LineID = LineID;
            }

            public String getD() {
                return D;
            }

            public void setD(String D) {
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
        }

        /**
         * Holds four Strings. Because Sell_price is text, summing two rows such as "120" and "80"
         * needs parsing first, since string concatenation gives "12080" rather than 200.
         */
        public static class PrcielistBean implements Serializable {
            private String ID;
            /**
             * Stored as given, with no lookup against any LineInfoBean.
             */
            private String Line_ID;
            private String Line_price_type;
            private String Sell_price;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getLine_ID() {
                return Line_ID;
            }

            public void setLine_ID(String Line_ID) {
                this.Line_ID = Line_ID;
            }

            public String getLine_price_type() {
                return Line_price_type;
            }

            public void setLine_price_type(String Line_price_type) {
                this.Line_price_type = Line_price_type;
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
