/*
 * Holds the favourites list response: status, msg and a list of DataBean items, each with its own
 * ID, a Type, display Names and the pid of the product it points to. Both the wrapper and its
 * items are Serializable, so the list can be passed on whole.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的收藏: Type 为 线路/门票/酒店, pid 为产品 id
 */
public class CollectionData implements Serializable {

    private String status;
    private String msg;
    /**
     * Null until set, so callers must allow for both null and an empty list.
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

    public static class DataBean implements Serializable {
        private String ID;
        private String Type;
        /**
         * Despite the plural name, this is one String per item.
         */
        private String Names;
        private String pid;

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

        public String getNames() {
            return Names;
        }

        public void setNames(String Names) {
            this.Names = Names;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }
}
