/*
 * Holds a guide-image list response: a status and msg pair plus a list of DataBean entries, each
 * pairing an image string with a display count. The class only stores these values and checks
 * nothing.
 */
package com.veltazo.app.domain;

import java.util.List;

/**
 * 引导页图片 allimgs/list
 */
public class NewGuideBean {

    private String status;
    private String msg;
    /**
     * Stays null until set, so callers that iterate it must handle a missing list as well as an
     * empty one.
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

    public static class DataBean {
        private String imgs;
        /**
         * A primitive int, so an entry that never has this value set reads as 0 rather than null.
         */
        private int showtimes;

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public int getShowtimes() {
            return showtimes;
        }

        public void setShowtimes(int showtimes) {
            this.showtimes = showtimes;
        }
    }
}
