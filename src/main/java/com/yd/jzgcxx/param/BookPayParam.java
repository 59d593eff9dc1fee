/*
 * Unlike the other params here, its three fields are public and can be changed after construction.
 * The uid and login_token fields are inherited from UserParam.
 */
package com.yd.jzgcxx.param;

/**
 * @desc 书籍支付
 */
public class BookPayParam extends UserParam {


    public String id;
    public String paytype;
    public String type;

    public BookPayParam(String id, String paytype, String type) {
        this.id = id;
        this.paytype = paytype;
        this.type = type;
    }
}
