/*
 * Holds a hotel detail response: status, msg and a list of DataBean hotels, each with basic info
 * and a list of RoomsBean room types. Each room type carries an ID, a name and a price. Reaching a
 * room's price means going from data to a hotel, then to rooms, then to a RoomsBean, and any of
 * those levels may be null. Unlike Hotel1Entity, the hotel fields use all-lowercase names and no
 * class here is Serializable. RoomsBean's fields ID, HotelmodelName, Name and Price match the
 * names in CartOneTwoThreeData's ModelBean.
 */
package com.veltazo.app.entity;

import java.util.List;

/**
 * 酒店 hotel/getmodel: 酒店及其房型
 */
public class HotelEntity {

    private String status;
    private String msg;
    /**
     * A list even when one hotel is expected, so element 0 should be read only after checking that
     * the list is non-empty.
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
        private String hotelname;
        private String hotelcontenta;
        private String hotelcity;
        private String click;
        private String hotelimg;
        /**
         * Null until set; a hotel without rooms leaves nothing to choose.
         */
        private List<RoomsBean> rooms;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHotelname() {
            return hotelname;
        }

        public void setHotelname(String hotelname) {
            this.hotelname = hotelname;
        }

        public String getHotelcontenta() {
            return hotelcontenta;
        }

        public void setHotelcontenta(String hotelcontenta) {
            this.hotelcontenta = hotelcontenta;
        }

        public String getHotelcity() {
            return hotelcity;
        }

        public void setHotelcity(String hotelcity) {
            this.hotelcity = hotelcity;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public String getHotelimg() {
            return hotelimg;
        }

        public void setHotelimg(String hotelimg) {
            this.hotelimg = hotelimg;
        }

        public List<RoomsBean> getRooms() {
            return rooms;
        }

        public void setRooms(List<RoomsBean> rooms) {
            this.rooms = rooms;
        }

        /** 房型 */
        public static class RoomsBean {
            /**
             * The same field name in CartOneTwoThreeData's ModelBean is documented there as the
             * room-type ID.
             */
            private String ID;
            private String HotelmodelName;
            private String Name;
            /**
             * Text price, so compare rooms only after parsing. As strings, "80" sorts after "150".
             */
            private String Price;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getHotelmodelName() {
                return HotelmodelName;
            }

            public void setHotelmodelName(String HotelmodelName) {
                this.HotelmodelName = HotelmodelName;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getPrice() {
                return Price;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }
        }
    }
}
