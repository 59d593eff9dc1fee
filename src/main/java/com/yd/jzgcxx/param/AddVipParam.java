/*
 * Adds no fields of its own, so it carries only UserParam's uid and login_token.
 */
package com.yd.jzgcxx.param;

/**
 * @desc 添加vip
 */
public class AddVipParam extends UserParam {

    public AddVipParam() {
    }
}
