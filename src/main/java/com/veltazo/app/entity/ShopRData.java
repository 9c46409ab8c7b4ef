/*
 * Holds a response with status and msg strings, a single DataBean and a list of PagecountBean
 * entries. Unlike OrderData and ScenicInfo, data here is one object rather than a list. The item
 * rows are reached through getData().getTemp() and the CID and Ciname pairs through
 * getData().getLeft(). Each TempBean may carry a HotelRoomlist and a pricelist one level deeper.
 * Accessors only read or replace fields, returning lists by reference, and every nested type is
 * Serializable so the graph can go through Java serialization.
 */
package com.veltazo.app.entity;

import java.io.Serializable;
import java.util.List;

public class ShopRData implements Serializable {

    private String status;
    private String msg;
    /**
     * Null until setData runs, so a chain such as getData().getTemp() throws NullPointerException
     * if it was never set.
     */
    private DataBean data;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<PagecountBean> getPagecount() {
        return pagecount;
    }

    public void setPagecount(List<PagecountBean> pagecount) {
        this.pagecount = pagecount;
    }

    public static class DataBean implements Serializable {

        /**
         * cid is a separate string from each LeftBean's CID, and nothing here checks that it
         * equals one of them.
         */
        private String cid;
        private List<TempBean> temp;
        /**
         * Null until set. getLeft returns the list itself, so sorting or filtering it in place
         * changes this object's contents.
         */
        private List<LeftBean> left;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public List<TempBean> getTemp() {
            return temp;
        }

        public void setTemp(List<TempBean> temp) {
            this.temp = temp;
        }

        public List<LeftBean> getLeft() {
            return left;
        }

        public void setLeft(List<LeftBean> left) {
            this.left = left;
        }

        /**
         * Declares both ID and id, two distinct fields served by getID and getId. A value set
         * through one is not visible through the other, so readers must know which one was filled.
         * The remaining scalar fields, pices included, are strings, so numbers need parsing.
         */
        public static class TempBean implements Serializable {

            private String VisaName;
            private String pricetype;
            private String pices;
            private String Name;
            private String LineImg;
            private String ID;
            private String id;
            private String ScenicImg;
            private String ScenicName;
            private String HotelName;
            /**
             * iscolesd is a string and is null when unset. Comparing with a literal first, as in
             * literal.equals(iscolesd), avoids a NullPointerException in that case.
             */
            private String iscolesd;
            private String HotelImg;
            private List<HotelRoomlistBean> HotelRoomlist;
            private List<PricelistBean> pricelist;

            public String getVisaName() {
                return VisaName;
            }

            public void setVisaName(String visaName) {
                VisaName = visaName;
            }

            public String getPricetype() {
                return pricetype;
            }

            public void setPricetype(String pricetype) {
                this.pricetype = pricetype;
            }

            public String getPices() {
                return pices;
            }

            public void setPices(String pices) {
                this.pices = pices;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getHotelName() {
                return HotelName;
            }

            public void setHotelName(String HotelName) {
                this.HotelName = HotelName;
            }

            public String getHotelImg() {
                return HotelImg;
            }

            public void setHotelImg(String HotelImg) {
                this.HotelImg = HotelImg;
            }

            public String getIscolesd() {
                return iscolesd;
            }

            public void setIscolesd(String iscolesd) {
                this.iscolesd = iscolesd;
            }

            public List<HotelRoomlistBean> getHotelRoomlist() {
                return HotelRoomlist;
            }

            public void setHotelRoomlist(List<HotelRoomlistBean> HotelRoomlist) {
                this.HotelRoomlist = HotelRoomlist;
            }

            public String getScenicName() {
                return ScenicName;
            }

            public void setScenicName(String scenicName) {
                ScenicName = scenicName;
            }

            public String getScenicImg() {
                return ScenicImg;
            }

            public void setScenicImg(String scenicImg) {
                ScenicImg = scenicImg;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getLineImg() {
                return LineImg;
            }

            public void setLineImg(String lineImg) {
                LineImg = lineImg;
            }

            public List<PricelistBean> getPricelist() {
                return pricelist;
            }

            public void setPricelist(List<PricelistBean> pricelist) {
                this.pricelist = pricelist;
            }

            /**
             * Unlike the rest of this data, OldPrice and NewPrice are primitive doubles. A value
             * that is never set reads as 0.0, so a room never given a NewPrice reports 0.0 and
             * cannot be told apart from a real zero.
             */
            public static class HotelRoomlistBean implements Serializable {

                private String RoomStyle;
                private double OldPrice;
                private String id;
                private double NewPrice;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getRoomStyle() {
                    return RoomStyle;
                }

                public void setRoomStyle(String RoomStyle) {
                    this.RoomStyle = RoomStyle;
                }

                public double getOldPrice() {
                    return OldPrice;
                }

                public void setOldPrice(double OldPrice) {
                    this.OldPrice = OldPrice;
                }

                public double getNewPrice() {
                    return NewPrice;
                }

                public void setNewPrice(double NewPrice) {
                    this.NewPrice = NewPrice;
                }
            }

            /**
             * Carries both a Line_ID/Line_price_type pair and a Scenic_ID/Scenic_Price_type pair
             * as independent fields, so in a given row either pair may be null and a reader must
             * check which was filled. Sell_price is a string here, unlike the doubles in
             * HotelRoomlistBean.
             */
            public static class PricelistBean implements Serializable {

                private String ID;
                private String Line_ID;
                private String Line_price_type;
                private String Sell_price;
                private String Scenic_ID;
                private String Scenic_Price_type;

                public String getScenic_ID() {
                    return Scenic_ID;
                }

                public void setScenic_ID(String scenic_ID) {
                    Scenic_ID = scenic_ID;
                }

                public String getScenic_Price_type() {
                    return Scenic_Price_type;
                }

                public void setScenic_Price_type(String scenic_Price_type) {
                    Scenic_Price_type = scenic_Price_type;
                }

                public String getID() {
                    return ID;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public String getLine_ID() {
                    return Line_ID;
                }

                public void setLine_ID(String Line_ID) {
                    this.Line_ID = Line_ID;
                }

                public String getLine_price_type() {
                    return Line_price_type;
                }

                public void setLine_price_type(String Line_price_type) {
                    this.Line_price_type = Line_price_type;
                }

                public String getSell_price() {
                    return Sell_price;
                }

                public void setSell_price(String Sell_price) {
                    this.Sell_price = Sell_price;
                }
            }
        }

        /**
         * Two strings per entry. CID is upper case while DataBean's field is cid, so their
         * accessors are getCID and getCid respectively.
         */
        public static class LeftBean implements Serializable {

            private String Ciname;
            private String CID;

            public String getCiname() {
                return Ciname;
            }

            public void setCiname(String Ciname) {
                this.Ciname = Ciname;
            }

            public String getCID() {
                return CID;
            }

            public void setCID(String CID) {
                this.CID = CID;
            }
        }
    }

    /**
     * Same single-field shape as OrderData.PagecountBean but a different class. A list of one
     * cannot be assigned to a field typed with the other without copying each value across.
     */
    public static class PagecountBean implements Serializable {

        private String pagecount;

        public String getPagecount() {
            return pagecount;
        }

        public void setPagecount(String pagecount) {
            this.pagecount = pagecount;
        }
    }
}
