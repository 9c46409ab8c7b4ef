/*
 * Holds a text page response for the about, agreement and visa-notice pages. It inherits from
 * StatuEntity and adds one DataBean with a title and a contests body string.
 */
package com.veltazo.app.entity;

/**
 * 关于我们 / 用户协议 / 签证须知 common/aboutmodel
 */
public class FkxyData extends StatuEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        /**
         * Holds the page body as a single String; any markup inside it is left for the display
         * layer to handle.
         */
        private String contests;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContests() {
            return contests;
        }

        public void setContests(String contests) {
            this.contests = contests;
        }
    }
}
