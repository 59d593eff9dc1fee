/*
 * Carries the type and cate strings plus the uid and login_token inherited from UserParam.
 */
package com.yd.jzgcxx.param;

public class BookBannerParm extends UserParam {


    private String type;
    private String cate;

    public BookBannerParm(String type, String cate) {
        this.type = type;
        this.cate = cate;
    }
}
