/*
 * Holder for the ticket category bean; the outer class has no members of its own.
 */
package com.veltazo.app.domain;

import java.io.Serializable;

/**
 * 门票分类
 */
public class LeibBean {

    /**
     * Serializable, so a category can be passed in an Intent extra; ID, Name and Data_type stay
     * plain strings.
     */
    public static class DataBean implements Serializable {
        private String ID;
        private String Name;
        private String Data_type;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getData_type() {
            return Data_type;
        }

        public void setData_type(String Data_type) {
            this.Data_type = Data_type;
        }
    }
}
