package com.yd.jzgcxx.model;

/**
 * Element of the APIManager banner list (parsed with fastjson); no field is read.
 */
public class BannerModel {
}
