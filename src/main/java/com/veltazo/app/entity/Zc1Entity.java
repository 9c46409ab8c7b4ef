/*
 * Holds one record of pick-up and return details as seventeen String fields with getter and setter
 * pairs; ZcEntity uses it as the element type of its data list. It matches ZuCheEntity.DataBean in
 * most fields but lacks UserCode and Km and keeps ReturnShop as a String. Values are stored
 * exactly as given.
 */
package com.veltazo.app.entity;

import java.io.Serializable;

public class Zc1Entity implements Serializable {

    /**
     * Implementing Serializable lets ZcEntity, which also does, serialize its data list of these
     * records.
     */
    private String ID;
    private String TakeCity;
    private String TakeShop;
    /**
     * DoorTake and DoorReturn are text, not booleans, so callers decide which values mean yes.
     */
    private String DoorTake;
    private String ReturnCity;
    private String ReturnShop;
    private String DoorReturn;
    private String Brand;
    private String Type;
    /**
     * Price is a String; any sum or comparison must parse it first.
     */
    private String Price;
    /**
     * TakeDate and ReturnDate are free text; nothing here checks that the return date falls after
     * the take date.
     */
    private String TakeDate;
    private String ReturnDate;
    /**
     * Days is set independently of the two dates, so it is not derived from them and can differ
     * from their span.
     */
    private String Days;
    private String Memo;
    private String Telephone;
    private String ContactPerson;
    /**
     * City sits apart from TakeCity and ReturnCity; setting one does not change the others.
     */
    private String City;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTakeCity() {
        return TakeCity;
    }

    public void setTakeCity(String TakeCity) {
        this.TakeCity = TakeCity;
    }

    public String getTakeShop() {
        return TakeShop;
    }

    public void setTakeShop(String TakeShop) {
        this.TakeShop = TakeShop;
    }

    public String getDoorTake() {
        return DoorTake;
    }

    public void setDoorTake(String DoorTake) {
        this.DoorTake = DoorTake;
    }

    public String getReturnCity() {
        return ReturnCity;
    }

    public void setReturnCity(String ReturnCity) {
        this.ReturnCity = ReturnCity;
    }

    public String getReturnShop() {
        return ReturnShop;
    }

    public void setReturnShop(String ReturnShop) {
        this.ReturnShop = ReturnShop;
    }

    public String getDoorReturn() {
        return DoorReturn;
    }

    public void setDoorReturn(String DoorReturn) {
        this.DoorReturn = DoorReturn;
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

    public String getTakeDate() {
        return TakeDate;
    }

    public void setTakeDate(String TakeDate) {
        this.TakeDate = TakeDate;
    }

    public String getReturnDate() {
        return ReturnDate;
    }

    public void setReturnDate(String ReturnDate) {
        this.ReturnDate = ReturnDate;
    }

    public String getDays() {
        return Days;
    }

    public void setDays(String Days) {
        this.Days = Days;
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
}
