/*
 * Abstract String formatter with no members, leaving format to subclasses.
 */
package com.yd.jzgcxx.xlog.formatter;

public abstract class XBaseFormatter implements XFormatter<String> {

}
