/*
 * Paged comment-record query: page and type strings, plus the inherited uid and login_token.
 */
package com.yd.jzgcxx.param;

public class BookCommentRecordParam  extends UserParam {


    private String page;
    private String type;

    public BookCommentRecordParam(String page, String type) {
        this.page = page;
        this.type = type;
    }
}
