/*
 * Holds a book id and a page as strings, and it has no user fields.
 */
package com.yd.jzgcxx.param;

public class BookCommentParm {


    private String id;
    private String page;

    public BookCommentParm(String id, String page) {
        this.id = id;
        this.page = page;
    }
}
