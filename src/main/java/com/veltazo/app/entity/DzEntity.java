/*
 * Bundles fourteen String values behind plain getters and setters, with no constructor logic,
 * defaults or checks, so every field is null until its setter runs. Values that read as counts or
 * dates, such as PersonCount, Days and StartDate, are stored as unparsed text. Turning them into
 * numbers or dates, and rejecting bad input, is left to the code that reads them.
 */
package com.veltazo.app.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or renaming a field changes it and makes instances serialized earlier fail to deserialize.
 */
public class DzEntity  implements Serializable {


    private String ID;
    private String Start;
    private String Finish;
    private String StartDate;
    private String Traffice;
    private String PersonCount;
    private String Days;
    private String Secnic;
    private String Live;
    private String Eat;
    private String Other;
    private String Contact;
    private String ContactMobile;
    private String UserCode;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getStart() {
        return Start;
    }

    public void setStart(String Start) {
        this.Start = Start;
    }

    public String getFinish() {
        return Finish;
    }

    public void setFinish(String Finish) {
        this.Finish = Finish;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getTraffice() {
        return Traffice;
    }

    public void setTraffice(String Traffice) {
        this.Traffice = Traffice;
    }

    public String getPersonCount() {
        return PersonCount;
    }

    public void setPersonCount(String PersonCount) {
        this.PersonCount = PersonCount;
    }

    public String getDays() {
        return Days;
    }

    public void setDays(String Days) {
        this.Days = Days;
    }

    public String getSecnic() {
        return Secnic;
    }

    public void setSecnic(String Secnic) {
        this.Secnic = Secnic;
    }

    public String getLive() {
        return Live;
    }

    public void setLive(String Live) {
        this.Live = Live;
    }

    public String getEat() {
        return Eat;
    }

    public void setEat(String Eat) {
        this.Eat = Eat;
    }

    public String getOther() {
        return Other;
    }

    public void setOther(String Other) {
        this.Other = Other;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String Contact) {
        this.Contact = Contact;
    }

    public String getContactMobile() {
        return ContactMobile;
    }

    /**
     * No format check is applied; any string, including an empty one or null, is stored as given.
     */
    public void setContactMobile(String ContactMobile) {
        this.ContactMobile = ContactMobile;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }
}
