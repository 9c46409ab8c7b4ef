/*
 * Holds a message and a list of level rows, each a level id and level name kept as strings.
 */
package com.veltazo.app.entity;

import java.util.List;

/**
 * 分销级别 common/mynext {status, msg, data:[{LevelID, LevelName}]}，没有级别时 data 为 null
 */
public class YqfxData {

    private String msg;
    /**
     * Callers must check for null before iterating; a missing level list is not turned into an
     * empty one here.
     */
    private List<DataBean> data;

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
     * Static nested, so instances need no outer YqfxData.
     */
    public static class DataBean {

        private String LevelID;
        private String LevelName;

        public String getLevelID() {
            return LevelID;
        }

        public void setLevelID(String LevelID) {
            this.LevelID = LevelID;
        }

        public String getLevelName() {
            return LevelName;
        }

        public void setLevelName(String LevelName) {
            this.LevelName = LevelName;
        }
    }
}
