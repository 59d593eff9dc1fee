/*
 * Carries a page string plus the inherited user fields.
 */
package com.yd.jzgcxx.param;

public class BookRecordParam   extends UserParam {

    private String page;

    public BookRecordParam(String page) {
        this.page = page;
    }
}
