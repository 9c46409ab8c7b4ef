/*
 * Carries the detail response for visas: status, message and a list of DataBean records with many
 * text fields covering entry, validity, interview, stay limits, areas, processing time, applicant
 * requirements, notices and price. The shape mirrors VisaData, but its DataBean is a distinct
 * class with more fields, so one cannot be assigned to the other without copying field by field.
 * Every accessor just stores or returns a String reference.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

public class VisaInfo implements Serializable {

    private String status;
    private String msg;
    /**
     * Returned by reference from getData, so edits through the returned list change this object;
     * null until set.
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

    /**
     * Shares ID, VisaName and Price with VisaData.DataBean in name and type only; the two classes
     * have no common parent.
     */
    public static class DataBean implements Serializable {

        private String ID;
        private String VisaName;
        private String Entry;
        private String Validity;
        /**
         * IsInterview is text, not a boolean, so the caller decides which strings count as yes or
         * no.
         */
        private String IsInterview;
        /**
         * MaxDay holds a number as a String; a value like "30" must be parsed before comparing,
         * and non-numeric text is accepted as is.
         */
        private String MaxDay;
        private String AcceptArea;
        private String ProcessTerm;
        /**
         * The five Require fields from here on are independent strings; none depends on or checks
         * another.
         */
        private String JobRequire;
        private String RetiredRequire;
        private String FreeRequire;
        private String ChildRequire;
        private String StudentRequire;
        /**
         * Notice, Disclaimer and Prompt are free text kept exactly as set, including null or
         * empty.
         */
        private String Notice;
        private String Disclaimer;
        private String Prompt;
        /**
         * Price is the same text type as in VisaData, so code comparing prices across the two must
         * parse both.
         */
        private String Price;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getVisaName() {
            return VisaName;
        }

        public void setVisaName(String VisaName) {
            this.VisaName = VisaName;
        }

        public String getEntry() {
            return Entry;
        }

        public void setEntry(String Entry) {
            this.Entry = Entry;
        }

        public String getValidity() {
            return Validity;
        }

        public void setValidity(String Validity) {
            this.Validity = Validity;
        }

        public String getIsInterview() {
            return IsInterview;
        }

        public void setIsInterview(String IsInterview) {
            this.IsInterview = IsInterview;
        }

        public String getMaxDay() {
            return MaxDay;
        }

        public void setMaxDay(String MaxDay) {
            this.MaxDay = MaxDay;
        }

        public String getAcceptArea() {
            return AcceptArea;
        }

        public void setAcceptArea(String AcceptArea) {
            this.AcceptArea = AcceptArea;
        }

        public String getProcessTerm() {
            return ProcessTerm;
        }

        public void setProcessTerm(String ProcessTerm) {
            this.ProcessTerm = ProcessTerm;
        }

        public String getJobRequire() {
            return JobRequire;
        }

        public void setJobRequire(String JobRequire) {
            this.JobRequire = JobRequire;
        }

        public String getRetiredRequire() {
            return RetiredRequire;
        }

        public void setRetiredRequire(String RetiredRequire) {
            this.RetiredRequire = RetiredRequire;
        }

        public String getFreeRequire() {
            return FreeRequire;
        }

        public void setFreeRequire(String FreeRequire) {
            this.FreeRequire = FreeRequire;
        }

        public String getChildRequire() {
            return ChildRequire;
        }

        public void setChildRequire(String ChildRequire) {
            this.ChildRequire = ChildRequire;
        }

        public String getStudentRequire() {
            return StudentRequire;
        }

        public void setStudentRequire(String StudentRequire) {
            this.StudentRequire = StudentRequire;
        }

        public String getNotice() {
            return Notice;
        }

        public void setNotice(String Notice) {
            this.Notice = Notice;
        }

        public String getDisclaimer() {
            return Disclaimer;
        }

        public void setDisclaimer(String Disclaimer) {
            this.Disclaimer = Disclaimer;
        }

        public String getPrompt() {
            return Prompt;
        }

        public void setPrompt(String Prompt) {
            this.Prompt = Prompt;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }
    }
}
