package com.yd.jzgcxx.model;

/**
 * 通用返回: code "101" is success, msg is shown otherwise.
 */
public class BaseBean {
    /**
     * Kept as text. Compare it with "101" as a string, not as a number.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
