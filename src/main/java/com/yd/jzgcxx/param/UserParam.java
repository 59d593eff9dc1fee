/*
 * Base for request params: each construction fills uid and login_token from stored values, so
 * every subclass carries them.
 */
package com.yd.jzgcxx.param;

import com.yd.common.utils.SPrefUtil;

/**
 * @desc 用户参数,包含了接口必须要用的参数
 */
public class UserParam {

    /**
     * Read once per object, so a later change to the stored value doesn't reach an existing param.
     * A null first result is replaced by "".
     */
    private String uid = SPrefUtil.Function.getData("U_UID", "") == null ? ""
            : SPrefUtil.Function.getData("U_UID", "");

    private String login_token = SPrefUtil.Function.getData("TOKEN", "") == null ? ""
            : SPrefUtil.Function.getData("TOKEN", "");

}
