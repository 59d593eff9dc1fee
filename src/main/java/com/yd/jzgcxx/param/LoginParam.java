/*
 * Login credentials with an isAndroid flag string. It doesn't extend UserParam, so no uid or token
 * is attached.
 */
package com.yd.jzgcxx.param;

public class LoginParam {

    public LoginParam(String phone, String password,String isAndroid) {
        this.phone = phone;
        this.password = password;
        this.isAndroid=isAndroid;
    }

    private String phone;
    private String password;
    private String isAndroid;


}
