package com.yd.jzgcxx.param;

/**
 * Has no fields; the other param classes shown do not extend it.
 */
public  class  BaseParam{

    public BaseParam() {
    }

}
