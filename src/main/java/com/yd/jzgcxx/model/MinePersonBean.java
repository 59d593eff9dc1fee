/*
 * Mirrors the member profile reply: BaseBean's code and msg, then a data block of level, nickname
 * and photo strings, all read-only and null when absent.
 */
package com.yd.jzgcxx.model;

/**
 * 个人中心, reply of Member/v1/
 */
public class MinePersonBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String level;
        private String nickname;
        private String photo;

        public String getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
