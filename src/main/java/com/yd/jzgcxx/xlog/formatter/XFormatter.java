package com.yd.jzgcxx.xlog.formatter;

/**
 * Interface of formatter to handle the data of Object T
 *
 */
interface XFormatter<T> {
    /***
     * convert the data to a string
     */
    String format(T data);
}
