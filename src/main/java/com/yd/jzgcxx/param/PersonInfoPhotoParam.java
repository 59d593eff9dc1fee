/*
 * Carries only an isAndroid string, in addition to the inherited user fields.
 */
package com.yd.jzgcxx.param;

public class PersonInfoPhotoParam  extends UserParam {

    private String isAndroid;
    public PersonInfoPhotoParam(String isAndroid) {
        this.isAndroid=isAndroid;
    }
}
