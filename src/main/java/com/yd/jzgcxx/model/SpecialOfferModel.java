/*
 * Empty class with no fields or methods, so instances carry nothing.
 */
package com.yd.jzgcxx.model;

public class SpecialOfferModel {

}
