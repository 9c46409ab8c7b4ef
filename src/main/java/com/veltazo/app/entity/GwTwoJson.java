/*
 * Holds one record around Scenic_ID and Scenic_Price_ID, with Numbers, counts, Scenic_name, price,
 * payment and insurance flags, a total and contact fields, all stored as Strings. Accessors
 * neither validate nor derive anything: Paytotal is not computed from Prcie and counts, and it
 * changes only through setPaytotal. The phone field is named mobile here, not Usermobile as in
 * GwOneJson and GwThreeJson, so code copying between these classes has to map it by hand.
 */
package com.veltazo.app.entity;

import java.io.Serializable;

public class GwTwoJson implements Serializable {
    /**
     * 产品ID
     */

    private String id;
    /**
     * 用户手机号
     */

    private String mobile;
    /**
     * 景区id
     */

    private String Scenic_ID;
    /**
     *  价格id
     */
    private String Scenic_Price_ID;
    /**
     * 数量
     */

    private String Numbers;

    private String Scenic_name;
    /**
     * 门票数量
     */

    private String counts;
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

    /**
     * Scenic_Price_ID and Scenic_ID are set independently; nothing checks that the price ID
     * belongs to that Scenic_ID.
     */
    public String getScenic_Price_ID() {
        return Scenic_Price_ID;
    }

    public void setScenic_Price_ID(String scenic_Price_ID) {
        Scenic_Price_ID = scenic_Price_ID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Numbers and counts are two separate count fields with no link between them; setting one
     * leaves the other unchanged.
     */
    public String getNumbers() {
        return Numbers;
    }

    public void setNumbers(String numbers) {
        Numbers = numbers;
    }

    /**
     * getMobile returns null until setMobile runs; there is no fallback to tel.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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
     * Under the rule that 0 means unpaid, the null default is not "0", so a bare string comparison
     * treats an unset PayCount as paid.
     */
    public String getPayCount() {
        return PayCount;
    }

    public void setPayCount(String payCount) {
        PayCount = payCount;
    }

    /**
     * Istrue_Insurance is text, and setting it to "0" does not clear the three insurance fields,
     * which keep their last values.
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

    /**
     * name and tel are free text with no format or length check.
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
}
