// Stand-in for the NoHttp library's TimeoutError: a failure class the app tells apart with instanceof.
package com.yanzhenjie.nohttp.error;

public class TimeoutError extends Exception {
    public TimeoutError(String message, Throwable cause) {
        super(message, cause);
    }
}
