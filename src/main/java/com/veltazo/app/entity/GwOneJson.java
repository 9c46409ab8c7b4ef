/*
 * Holds one record of String fields: identifiers, party size and date, price and payment flags,
 * insurance details, a total, contact fields, and a price type ID and name. Each accessor only
 * stores or returns its field, so no value is parsed, checked or derived here. In particular,
 * Paytotal is never computed from Prcie, Numbers or Insurance_Price. It changes only through
 * setPaytotal, so whoever fills the object decides whether the figures agree.
 */
package com.veltazo.app.entity;

import java.io.Serializable;

public class GwOneJson  implements Serializable{

    /**
     * 产品ID
     */

    private String ID;
    /**
     * 用户手机号
     */

    private String Usermobile;
    /**
     * 线路ID
     */

    private String L_ID;
    /**
     * 人数
     */

    private String Numbers;
    /**
     * 出发时间
     */

    private String dates;
    /**
     * 产品描述
     */

    private String L_Name;
    /**
     * 已购买人数
     */

    private String ManCount;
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
    private String price_type_ID;
    private String price_type_name;


    /**
     * price_type_ID and price_type_name are independent fields; setting one never updates the
     * other, so the two can disagree.
     */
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

    /**
     * The setter parameters here start with a lowercase letter, so plain assignments such as
     * Usermobile = usermobile reach the field without needing this.
     */
    public void setUsermobile(String usermobile) {
        Usermobile = usermobile;
    }

    public String getL_ID() {
        return L_ID;
    }

    public void setL_ID(String l_ID) {
        L_ID = l_ID;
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

    public String getL_Name() {
        return L_Name;
    }

    public void setL_Name(String l_Name) {
        L_Name = l_Name;
    }

    public String getManCount() {
        return ManCount;
    }

    public void setManCount(String manCount) {
        ManCount = manCount;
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
     * Under the rule that 0 means unpaid, the null default is not "0". A bare string comparison
     * therefore treats an unset PayCount as paid unless null is checked first.
     */
    public String getPayCount() {
        return PayCount;
    }

    public void setPayCount(String payCount) {
        PayCount = payCount;
    }

    /**
     * Istrue_Insurance holds "1" or "0" as text, not a boolean, and no check rejects other
     * strings. Setting it to "0" does not clear Insurance_name, Insurance_Price or
     * Insurance_count.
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

    /**
     * name, tel and travel_information are kept apart from Usermobile; nothing copies tel into
     * Usermobile or compares the two.
     */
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

    public String getTravel_information() {
        return travel_information;
    }

    public void setTravel_information(String travel_information) {
        this.travel_information = travel_information;
    }
}
