/*
 * Carries one used-car record from a listing as thirteen String properties with plain getters and
 * setters and no checks. It implements Serializable so a whole record can be handed on as one
 * object. Every field stays text, including the ones that look numeric.
 */
package com.veltazo.app.entity;

import java.io.Serializable;

/**
 * 二手车 (esc/list, secondcar/list 的一条)
 */
public class Care1Entity implements Serializable {

    /**
     * Kept as a String like every other field, so comparing two IDs needs equals rather than ==.
     */
    private String ID;
    private String Typesell;
    private String Color;
    private String Year;
    private String Brand;
    private String Type;
    /**
     * Price, Km and Year are strings, so any sorting or arithmetic needs the caller to parse them
     * first. A value such as "12.5" or an empty string passes through unchanged.
     */
    private String Price;
    private String Km;
    private String Memo;
    private String Telephone;
    private String ContactPerson;
    private String City;
    /**
     * Held as a single string; the bean does not split it into several images.
     */
    private String Pic;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTypesell() {
        return Typesell;
    }

    public void setTypesell(String Typesell) {
        this.Typesell = Typesell;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String Color) {
        this.Color = Color;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String Year) {
        this.Year = Year;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getKm() {
        return Km;
    }

    public void setKm(String Km) {
        this.Km = Km;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String ContactPerson) {
        this.ContactPerson = ContactPerson;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }
}
