/*
 * Holds the line-category list: status, msg and DataBean entries with ID, Type and NewType
 * strings. Both levels are Serializable.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 线路分类(首页九宫格): Type 为分类名, NewType 不为空时替代显示名和跳转名
 */
public class LintType implements Serializable {

    private String status;
    private String msg;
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

    public static class DataBean implements Serializable {
        private String ID;
        private String Type;
        /**
         * The bean itself makes no choice between the two names, so each caller applies the rule.
         * For example, Type "Island" with a null NewType shows "Island", while NewType "Beach"
         * would replace it.
         */
        private String NewType;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getNewType() {
            return NewType;
        }

        public void setNewType(String NewType) {
            this.NewType = NewType;
        }
    }
}
