/*
 * Does not extend UserParam, so it carries only type and sex, with no user credentials.
 */
package com.yd.jzgcxx.param;

public class BookClassfiyParm {
    private String type;
    private int sex;

    public BookClassfiyParm(String type, int sex) {
        this.type=type;
        this.sex=sex;

    }
}
