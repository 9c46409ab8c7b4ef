/*
 * Carpool match reply: status and msg wrap a DataBean holding one PinCarEntity.DataBean as dat1
 * and a list of them as dat2. Because it reuses that class, any field added to
 * PinCarEntity.DataBean also appears here.
 */
package com.veltazo.app.entity;

import java.util.List;

/**
 * 拼车匹配 (togethercar/matchs2): dat1 自己最新的一条, dat2 匹配的列表
 */
public class PP1 {

    private String status;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private PinCarEntity.DataBean dat1;
        /**
         * Set independently of dat1, so either can be null or empty while the other is present,
         * and callers must check both.
         */
        private List<PinCarEntity.DataBean> dat2;

        public PinCarEntity.DataBean getDat1() {
            return dat1;
        }

        public void setDat1(PinCarEntity.DataBean dat1) {
            this.dat1 = dat1;
        }

        public List<PinCarEntity.DataBean> getDat2() {
            return dat2;
        }

        public void setDat2(List<PinCarEntity.DataBean> dat2) {
            this.dat2 = dat2;
        }
    }
}
