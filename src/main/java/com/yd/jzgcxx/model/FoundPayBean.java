package com.yd.jzgcxx.model;

/**
 * 会员检查, reply of CheckMoney/v3 (not read further)
 */
public class FoundPayBean extends BaseBean {
}
