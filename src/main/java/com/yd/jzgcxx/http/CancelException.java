/*
 * Unchecked exception that only passes a detail message to its superclass.
 */
package com.yd.jzgcxx.http;

public class CancelException extends RuntimeException {
    public CancelException(String detailMessage) {
        super(detailMessage);
    }
}
