/*
 * Holds a message list: status, msg and DataBean entries with a sender code, type, text and time,
 * all as Strings. Both the wrapper and its entries are Serializable.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表
 */
public class MessageListData implements Serializable {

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
        private String FromUserCode;
        /**
         * A free String; the bean does not restrict it to any set of values.
         */
        private String MsgType;
        /**
         * Holds the message text. Its getter is getMsg1, which is distinct from the wrapper's
         * getMsg.
         */
        private String Msg1;
        /**
         * Stored as text, so ordering messages by it depends on its format; the bean does not
         * parse it.
         */
        private String MsgTime;

        public String getFromUserCode() {
            return FromUserCode;
        }

        public void setFromUserCode(String FromUserCode) {
            this.FromUserCode = FromUserCode;
        }

        public String getMsgType() {
            return MsgType;
        }

        public void setMsgType(String MsgType) {
            this.MsgType = MsgType;
        }

        public String getMsg1() {
            return Msg1;
        }

        public void setMsg1(String Msg1) {
            this.Msg1 = Msg1;
        }

        public String getMsgTime() {
            return MsgTime;
        }

        public void setMsgTime(String MsgTime) {
            this.MsgTime = MsgTime;
        }
    }
}
