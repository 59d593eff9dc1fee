/*
 * Contract for sending HTTP requests in two forms. The blocking forms return a result of the given
 * type. The asynchronous forms report through a callback and return a Cancelable handle.
 */
package com.yd.jzgcxx.http;

import com.yd.jzgcxx.http.param.HttpMethod;
import com.yd.jzgcxx.http.param.RequestParams;
import com.yd.jzgcxx.internet.user_interface.Callback;

/**
 * The blocking methods declare Throwable, so callers must handle every kind of failure.
 */
public interface HttpManager {
    <T> T getSync(RequestParams requestParams, Class<T> resultType) throws Throwable;

    <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback);

    <T> T postSync(RequestParams requestParams, Class<T> resultType) throws Throwable;

    <T> Callback.Cancelable post(RequestParams params, Callback.CommonCallback<T> callback);

    <T> T requestSync(HttpMethod method, RequestParams requestParams, Class<T> resultType) throws Throwable;

    <T> T requestSync(HttpMethod method, RequestParams requestParams, Callback.TypedCallback<T> callback) throws Throwable;


    <T> Callback.Cancelable request(HttpMethod method, RequestParams params, Callback.CommonCallback<T> callback);
}
