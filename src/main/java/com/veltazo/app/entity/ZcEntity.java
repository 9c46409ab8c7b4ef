/*
 * Carries a rental listing response: status, message, a data list of Zc1Entity records and a
 * pagecount list. Unlike the other responses here, its records are a top-level class rather than a
 * nested DataBean.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

public class ZcEntity implements Serializable {

    private String status;
    private String msg;
    private List<Zc1Entity> data;
    private List<PagecountBean> pagecount;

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

    public List<Zc1Entity> getData() {
        return data;
    }

    public void setData(List<Zc1Entity> data) {
        this.data = data;
    }

    public List<PagecountBean> getPagecount() {
        return pagecount;
    }

    public void setPagecount(List<PagecountBean> pagecount) {
        this.pagecount = pagecount;
    }

    /**
     * Same one-field Column1 shape as VisaData.PagecountBean, but a separate class, so the two
     * cannot be swapped.
     */
    public static class PagecountBean {

        private String Column1;

        public String getColumn1() {
            return Column1;
        }

        public void setColumn1(String Column1) {
            this.Column1 = Column1;
        }
    }
}
