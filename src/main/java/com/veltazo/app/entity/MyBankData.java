/*
 * Holds the bank-card response, which nests cards one level deeper than other lists: data is a
 * list of lists of DataBean. It has a status but no msg field.
 */
package com.veltazo.app.entity;

import java.util.List;

/**
 * 我的银行卡 me/getbd {status, msg, data:[[{bank_card, bank_card_name, issuing_bank}]]}
 */
public class MyBankData {

    private String status;
    /**
     * Reading the first card takes two indexes, getData().get(0).get(0), and the outer list and
     * each inner list can be null or empty.
     */
    private List<List<DataBean>> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<List<DataBean>> getData() {
        return data;
    }

    public void setData(List<List<DataBean>> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a String, so leading zeros in the card number are preserved.
         */
        private String bank_card;
        private String bank_card_name;
        private String issuing_bank;

        public String getBank_card() {
            return bank_card;
        }

        public void setBank_card(String bank_card) {
            this.bank_card = bank_card;
        }

        public String getBank_card_name() {
            return bank_card_name;
        }

        public void setBank_card_name(String bank_card_name) {
            this.bank_card_name = bank_card_name;
        }

        public String getIssuing_bank() {
            return issuing_bank;
        }

        public void setIssuing_bank(String issuing_bank) {
            this.issuing_bank = issuing_bank;
        }
    }
}
