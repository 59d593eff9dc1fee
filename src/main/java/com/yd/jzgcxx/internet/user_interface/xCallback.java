/*
 * Lifecycle hooks for a request, each given the caller's tag so one callback can serve several
 * requests.
 */
package com.yd.jzgcxx.internet.user_interface;

/**
 * 功能: 请求回调接口
 */
public interface xCallback {
    void onStart(String flag);

    void onSuccess(String flag,Object result);

    void onError(String flag);

    void onFinished(String flag);
}
