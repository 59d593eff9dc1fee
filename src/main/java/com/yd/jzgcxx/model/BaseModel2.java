package com.yd.jzgcxx.model;

/**
 * 阅读奖励, reply of member/pointsForReading (not read further)
 */
public class BaseModel2 extends BaseBean {
}
