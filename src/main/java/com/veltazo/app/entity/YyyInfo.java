/*
 * Holds a travel-line listing response: status, message and a list of DataBean records, each a
 * flat set of thirty-four String fields covering route, price, times, contact details, flags,
 * images and detail text. Nothing here parses, validates or links the fields; each setter stores
 * its argument and each getter returns that same reference. Both classes implement Serializable,
 * so the response can go through Java serialization when the list given to data is serializable.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

public class YyyInfo implements Serializable {

private String status;
private String msg;
/**
 * Null until setData; getData hands back this list itself, so changes made through it show up
 * here.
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
 * Static nested record, so it can be created on its own and added to the data list.
 */
public static class DataBean implements Serializable {

    private String ID;
    private String Name;
    private String Departure;
    private String Destination;
    private String TripMode;
    /**
     * Price is text; a caller that totals or sorts by price must parse it, and text that is not a
     * number passes through here unchanged.
     */
    private String Price;
    /**
     * DepartureTime, ReturnTime, EffectiveDate, AddDateTime and GatherTime are all Strings, so
     * their format is whatever was stored, and ordering them as text may not match time order.
     */
    private String DepartureTime;
    private String ReturnTime;
    private String TravelLineMemo;
    /**
     * IsRecommend, IsShow, ShowMD, IsPass and IsClose are plain text too.
     */
    private String IsRecommend;
    private String EffectiveDate;
    /**
     * UserCode, pid and uid are independent strings; no code here ties them to each other.
     */
    private String UserCode;
    private String CostInclude;
    private String CostNotInclude;
    private String SpecialLimit;
    private String PaymentType;
    /**
     * ContactPerson and ContactPhone are separate fields, so one can be set while the other stays
     * null.
     */
    private String ContactPerson;
    private String ContactPhone;
    private String Attention;
    /**
     * State is free text next to the flag fields; nothing here limits it to a fixed set of values.
     */
    private String State;
    /**
     * Accessors keep this spelling, getOrganiztion and setOrganiztion, so any code matching by
     * name must use it too.
     */
    private String Organiztion;
    private String IsPass;
    private String AddDateTime;
    private String pid;
    private String uid;
    private String IsClose;
    private String GatherTime;
    private String SendPeople;
    private String GatherPlace;
    /**
     * Days is stored apart from DepartureTime and ReturnTime and is not computed from them, so the
     * three can disagree.
     */
    private String Days;
    /**
     * LineImg and LineDetail hold text only; nothing here loads or checks what they point to.
     */
    private String LineImg;
    private String LineDetail;
    private String IsShow;
    private String ShowMD;

    /**
     * Every accessor below follows one pattern: a getter that returns the field and a setter that
     * replaces it, with no side effects.
     */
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

    /**
     * Like the other setters, accepts null or empty text and simply overwrites the previous value.
     */
    public void setShowMD(String ShowMD) {
        this.ShowMD = ShowMD;
    }
}
}
