package com.yd.jzgcxx.model;

/**
 * 登录, reply of Login/v2/; data is kept as JSON under "USER_INFO"
 */
public class LoginBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * All three fields are Strings, and a missing one parses as null, not as an empty string.
     */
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
