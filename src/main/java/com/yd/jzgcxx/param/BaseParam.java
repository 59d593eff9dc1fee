package com.yd.jzgcxx.param;

/**
 * Has no fields; no other param class extends it.
 */
public  class  BaseParam{

    public BaseParam() {
    }

}
