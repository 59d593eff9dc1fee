// Stand-in for the NoHttp library's Response: the parsed result or the failure.
package com.yanzhenjie.nohttp.rest;

public interface Response<T> {
    T get();

    Exception getException();
}
