/*
 * Holds the ids, page and type strings only. It doesn't extend UserParam, so it has no uid or
 * token.
 */
package com.yd.jzgcxx.param;

public class BookRecommedParm {



    private String ids;
    private String page;
    private String type;

    public BookRecommedParm(String ids, String page, String type) {
        this.ids = ids;
        this.page = page;
        this.type = type;
    }

}
