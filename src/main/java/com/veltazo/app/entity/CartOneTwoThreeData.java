/*
 * Models the booking page response: status and msg wrap a DataBean that joins the product
 * (ModelBean) with an insurance option (TempInsuranceBean). ModelBean holds product details plus a
 * list of DatesBean entries, each a departure date with its stock, so a date picker reads
 * getData().getModel().getDates() and then each entry's conts. The same ModelBean serves lines,
 * tickets and hotels, and its field meanings shift by product as its own comments note. Every
 * value is a String and each level can be null, so readers must check data, then model, then
 * Dates, in that order.
 */
package com.veltazo.app.entity;

import java.util.List;

/**
 * 预订/购物车页面信息: 产品、出发日期（库存）与保险
 */
public class CartOneTwoThreeData {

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
        private ModelBean model;
        /**
         * A single insurance object rather than a list; it stays null until set.
         */
        private TempInsuranceBean TempInsurance;

        public ModelBean getModel() {
            return model;
        }

        public void setModel(ModelBean model) {
            this.model = model;
        }

        public TempInsuranceBean getTempInsurance() {
            return TempInsurance;
        }

        public void setTempInsurance(TempInsuranceBean tempInsurance) {
            // Assigns the field directly because its capitalized name differs from the parameter,
            // so no this. qualifier is needed.
            TempInsurance = tempInsurance;
        }

        public static class ModelBean {
            /**
             * 线路/门票名称；酒店为价格单位
             */
            private String Name;
            /**
             * Held as text, so a total such as price times travellers needs parsing first; "199"
             * must become a number before it can be multiplied.
             */
            private String Price;
            /**
             * 酒店房型名称
             */
            private String HotelmodelName;
            /**
             * 酒店ID
             */
            private String pid;
            /**
             * 房型ID
             */
            private String ID;
            /**
             * One entry per selectable departure date; a null or empty list leaves nothing to
             * pick.
             */
            private List<DatesBean> Dates;

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getPrice() {
                return Price;
            }

            public void setPrice(String price) {
                Price = price;
            }

            public String getHotelmodelName() {
                return HotelmodelName;
            }

            public void setHotelmodelName(String hotelmodelName) {
                HotelmodelName = hotelmodelName;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public List<DatesBean> getDates() {
                return Dates;
            }

            public void setDates(List<DatesBean> dates) {
                Dates = dates;
            }

            public static class DatesBean {
                /**
                 * 出发日期
                 */
                private String dop;
                /**
                 * 库存
                 */
                private String conts;

                public String getDop() {
                    return dop;
                }

                public void setDop(String dop) {
                    this.dop = dop;
                }

                public String getConts() {
                    return conts;
                }

                public void setConts(String conts) {
                    this.conts = conts;
                }
            }
        }

        public static class TempInsuranceBean {
            private String ID;
            private String Title;
            /**
             * Free text with no format check when set.
             */
            private String Exp;
            /**
             * Held as text like the product price, so adding insurance to a product total needs
             * both parsed first; "20" plus "199" gives 219 only after conversion.
             */
            private String Prices;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getExp() {
                return Exp;
            }

            public void setExp(String exp) {
                Exp = exp;
            }

            public String getPrices() {
                return Prices;
            }

            public void setPrices(String prices) {
                Prices = prices;
            }
        }
    }
}
