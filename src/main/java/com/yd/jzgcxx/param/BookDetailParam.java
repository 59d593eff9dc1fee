/*
 * Book detail query holding the given id, with type always set to "1".
 */
package com.yd.jzgcxx.param;

public class BookDetailParam  extends UserParam {

    String id;
    String type;

    public BookDetailParam(String id) {
        this.id=id;
        type="1";

    }
}
