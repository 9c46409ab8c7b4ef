/*
 * Extends StatuEntity, so status and msg come from the parent; it adds one data object that
 * carries only the distribution level id.
 */
package com.veltazo.app.entity;

/**
 * 登录返回 user/applogin
 */
public class UserData extends StatuEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /** 分销等级, "false" 为普通用户 */
        private String DisLevelID;

        public String getDisLevelID() {
            return DisLevelID;
        }

        public void setDisLevelID(String DisLevelID) {
            this.DisLevelID = DisLevelID;
        }
    }
}
