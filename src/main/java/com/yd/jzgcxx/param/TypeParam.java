/*
 * Wraps one type string together with the uid and login_token inherited from UserParam.
 */
package com.yd.jzgcxx.param;

/**
 * @desc 类型
 */
public class TypeParam extends UserParam {

    String type;

    public TypeParam(String type) {
        this.type = type;
    }
}
