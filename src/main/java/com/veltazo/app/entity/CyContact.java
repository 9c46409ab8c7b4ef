/*
 * Stores one traveller contact as Strings with getters and setters, including the mobile number of
 * the user it belongs to. It is Serializable, so a selected contact can be passed on as one
 * object.
 */
package com.veltazo.app.entity;

import java.io.Serializable;

/**
 * 出游人（常用联系人）
 */
public class CyContact implements Serializable {

    private String ID;
    private String Name;
    /**
     * TypeName and TyCard are free text; no format is checked when they are set.
     */
    private String TypeName;
    private String TyCard;
    private String telphone;
    /**
     * 所属用户手机号
     */
    private String mobile;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getTyCard() {
        return TyCard;
    }

    public void setTyCard(String tyCard) {
        TyCard = tyCard;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
