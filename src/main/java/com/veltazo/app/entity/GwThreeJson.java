/*
 * Holds one record built around Hotle_ID and Hotle_TypeID, with people count, start date,
 * dates_count, roomcount, price, payment and insurance flags, a total and contact fields, all as
 * Strings. Accessors only store and return their fields. Nothing here multiplies Prcie by
 * dates_count or roomcount, and Paytotal changes only through setPaytotal.
 */
package com.veltazo.app.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and any change to
 * the fields breaks reading instances serialized before that change.
 */
public class GwThreeJson implements Serializable {
    /**
     * 产品ID
     */

    private String id;
    /**
     * 用户手机号
     */

    private String Usermobile;
    /**
     * 酒店ID
     */

    private String Hotle_ID;

    /**
     * Hotle_TypeID is set separately from Hotle_ID and Hotle_name; no method checks that the three
     * belong together.
     */
    private String Hotle_TypeID;
    /**
     * 人数
     */

    private String Numbers;
    /**
     * 出发时间
     */

    private String dates;

    private String Hotle_name;

    /**
     * dates_count and roomcount are counts kept as text. Using them in arithmetic means parsing,
     * and Integer.parseInt throws NumberFormatException for null, empty or non-numeric values.
     */
    private String dates_count;
    /**
     * 价格
     */

    private String Prcie;
    /**
     * 加入购物车时间
     */

    private String AddDate;
    /**
     *  是否支付 0,未支付，其他，已支付
     */

    private String PayCount;
    /**
     *  是否需要保险 0 1  1 是 0 否
     */

    private String Istrue_Insurance;

    /**
     * 保险名称
     */

    private String Insurance_name;

    /**
     *  保险价格
     */

    private String Insurance_Price;

    /**
     *保险产品ID
     */

    private String Insurance_count;

    /**
     *价格总计
     */

    private String Paytotal;

    private String name;
    private String tel;
    private String travel_information;

    private String roomcount;

    /**
     * The identifier field here is lowercase id, unlike ID in GwOneJson, so code that copies
     * between the two classes must go through getId and setId.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsermobile() {
        return Usermobile;
    }

    public void setUsermobile(String usermobile) {
        Usermobile = usermobile;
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

    public String getNumbers() {
        return Numbers;
    }

    public void setNumbers(String numbers) {
        Numbers = numbers;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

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

    public String getPrcie() {
        return Prcie;
    }

    public void setPrcie(String prcie) {
        Prcie = prcie;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    /**
     * Under the rule that 0 means unpaid, the null default is not "0", so a plain equality test
     * counts an unset entry as paid.
     */
    public String getPayCount() {
        return PayCount;
    }

    public void setPayCount(String payCount) {
        PayCount = payCount;
    }

    /**
     * Setting Istrue_Insurance to "0" leaves Insurance_name, Insurance_Price and Insurance_count
     * untouched; they keep whatever was last set.
     */
    public String getIstrue_Insurance() {
        return Istrue_Insurance;
    }

    public void setIstrue_Insurance(String istrue_Insurance) {
        Istrue_Insurance = istrue_Insurance;
    }

    public String getInsurance_name() {
        return Insurance_name;
    }

    public void setInsurance_name(String insurance_name) {
        Insurance_name = insurance_name;
    }

    public String getInsurance_Price() {
        return Insurance_Price;
    }

    public void setInsurance_Price(String insurance_Price) {
        Insurance_Price = insurance_Price;
    }

    public String getInsurance_count() {
        return Insurance_count;
    }

    public void setInsurance_count(String insurance_count) {
        Insurance_count = insurance_count;
    }

    public String getPaytotal() {
        return Paytotal;
    }

    public void setPaytotal(String paytotal) {
        Paytotal = paytotal;
    }

    public String getTravel_information() {
        return travel_information;
    }

    public void setTravel_information(String travel_information) {
        this.travel_information = travel_information;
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

    public String getRoomcount() {
        return roomcount;
    }

    public void setRoomcount(String roomcount) {
        this.roomcount = roomcount;
    }
}
