/*
 * The outer class has no state of its own and only scopes DataBean, one record with date, state
 * and price, all kept as strings.
 */
package com.veltazo.app.entity;

/**
 * 提现记录的一行 {Dates, States, Prices}
 */
public class TxjlData {

    /**
     * Static, so rows are created without a TxjlData instance.
     */
    public static class DataBean {

        private String Dates;
        private String States;
        private String Prices;

        public String getDates() {
            return Dates;
        }

        public void setDates(String Dates) {
            this.Dates = Dates;
        }

        public String getStates() {
            return States;
        }

        public void setStates(String States) {
            this.States = States;
        }

        public String getPrices() {
            return Prices;
        }

        public void setPrices(String Prices) {
            this.Prices = Prices;
        }
    }
}
