/*
 * Carries one ids string alongside the inherited user fields, with no format check here.
 */
package com.yd.jzgcxx.param;

public class BookDeleteParam  extends UserParam {

    private String ids;

    public BookDeleteParam(String ids) {
        this.ids = ids;
    }
}
