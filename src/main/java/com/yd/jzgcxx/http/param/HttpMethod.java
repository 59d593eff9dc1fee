package com.yd.jzgcxx.http.param;

/**
 * 请求方式; the name is the HTTP verb.
 */
public enum HttpMethod {
    /**
     * send passes name() to setRequestMethod, so a constant's name is the verb sent on the wire.
     */
    GET,
    POST
}
