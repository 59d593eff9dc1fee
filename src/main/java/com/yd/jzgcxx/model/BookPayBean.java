package com.yd.jzgcxx.model;

/**
 * 购买信息, reply of NovelIndex/v7 (not read further)
 */
public class BookPayBean extends BaseBean {
}
