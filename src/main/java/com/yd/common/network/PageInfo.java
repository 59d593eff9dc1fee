package com.yd.common.network;

/**
 * 分页信息: the page argument type of APIManager's list callback (no field is read).
 */
public class PageInfo {
}
