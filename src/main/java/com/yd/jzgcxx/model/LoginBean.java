package com.yd.jzgcxx.model;

/**
 * 登录, reply of Login/v2/; data is kept as JSON under "USER_INFO"
 */
public class LoginBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uid;
        private String login_token;
        private String level;

        public String getUid() {
            return uid;
        }

        public String getLogin_token() {
            return login_token;
        }

        public String getLevel() {
            return level;
        }
    }
}
