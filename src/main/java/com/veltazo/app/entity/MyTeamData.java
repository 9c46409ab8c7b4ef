/*
 * Holds the team list: status and msg wrap a DataBean whose cm list carries CmBean teams. Only
 * CmBean is Serializable, so a chosen team can be passed on but the wrapper cannot.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的团队 {status, msg, data:{cm:[{ID, Unit, pagecount}]}}
 */
public class MyTeamData {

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

        /**
         * Teams sit under data.cm rather than directly under data, so the path is
         * getData().getCm(), and null is possible at each step.
         */
        private List<CmBean> cm;

        public List<CmBean> getCm() {
            return cm;
        }

        public void setCm(List<CmBean> cm) {
            this.cm = cm;
        }

        /**
         * 一个团队：Unit 团队名称，pagecount 人数
         */
        public static class CmBean implements Serializable {

            private String ID;
            private String Unit;
            /**
             * Stored as text, so summing across teams needs parsing. "3" and "5" give 8, not "35".
             */
            private String pagecount;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getUnit() {
                return Unit;
            }

            public void setUnit(String Unit) {
                this.Unit = Unit;
            }

            public String getPagecount() {
                return pagecount;
            }

            public void setPagecount(String pagecount) {
                this.pagecount = pagecount;
            }
        }
    }
}
