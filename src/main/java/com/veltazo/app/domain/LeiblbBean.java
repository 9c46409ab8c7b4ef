/*
 * Response model for a ticket list by category: status and msg strings plus a list of scenic
 * entries, each with its own list of prices. Plain getters and setters with no checks; every value
 * is kept as text.
 */
package com.veltazo.app.domain;

import java.util.List;

/**
 * 分类门票列表 tg/sdates
 */
public class LeiblbBean {

    /**
     * Text, not a number, so compare it with equals, as the order screens do with "1".
     */
    private String status;
    private String msg;
    /**
     * Null until set, so check before iterating.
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
        private String id;
        private String ScenicImg;
        private String ScenicName;
        private String ScenicContentA;
        /**
         * Sellcount and distance are strings; callers must parse them and handle null or empty
         * values themselves.
         */
        private String Sellcount;
        private String distance;
        /**
         * Each entry can carry several prices; the list is null when not set.
         */
        private List<PricesBean> prices;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getScenicImg() {
            return ScenicImg;
        }

        public void setScenicImg(String ScenicImg) {
            this.ScenicImg = ScenicImg;
        }

        public String getScenicName() {
            return ScenicName;
        }

        public void setScenicName(String ScenicName) {
            this.ScenicName = ScenicName;
        }

        public String getScenicContentA() {
            return ScenicContentA;
        }

        public void setScenicContentA(String ScenicContentA) {
            this.ScenicContentA = ScenicContentA;
        }

        public String getSellcount() {
            return Sellcount;
        }

        public void setSellcount(String Sellcount) {
            this.Sellcount = Sellcount;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public List<PricesBean> getPrices() {
            return prices;
        }

        public void setPrices(List<PricesBean> prices) {
            this.prices = prices;
        }

        /**
         * One price option: sell_price as text, plus xj.
         */
        public static class PricesBean {
            private String sell_price;
            private String xj;

            public String getSell_price() {
                return sell_price;
            }

            public void setSell_price(String sell_price) {
                this.sell_price = sell_price;
            }

            public String getXj() {
                return xj;
            }

            public void setXj(String xj) {
                this.xj = xj;
            }
        }
    }
}
