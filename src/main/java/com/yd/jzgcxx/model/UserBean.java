package com.yd.jzgcxx.model;

/**
 * User of the APIManager register/login replies (parsed with fastjson); no field is read.
 */
public class UserBean {
}
