/*
 * Holds a response envelope made of a status and message string, a list of Care1Entity records and
 * a list of page-count beans. Each is set and read through plain accessors with no validation, and
 * every field is null until set.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

public class CareEntity implements Serializable{


    private String status;
    private String msg;
    private List<Care1Entity> data;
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

    public List<Care1Entity> getData() {
        return data;
    }

    public void setData(List<Care1Entity> data) {
        this.data = data;
    }

    public List<PagecountBean> getPagecount() {
        return pagecount;
    }

    public void setPagecount(List<PagecountBean> pagecount) {
        this.pagecount = pagecount;
    }

    /**
     * Static nested, so it serializes without an outer CareEntity instance; its single Column1
     * string stays null until setColumn1 runs.
     */
    public static class PagecountBean implements Serializable {

        private String Column1;

        public String getColumn1() {
            return Column1;
        }

        public void setColumn1(String Column1) {
            this.Column1 = Column1;
        }
    }
}
