/*
 * Search parameters: the name and type strings, plus the uid and login_token from UserParam.
 */
package com.yd.jzgcxx.param;

public class BookSrarchParm extends UserParam {


    private String name;
    private String type;

    public BookSrarchParm(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
