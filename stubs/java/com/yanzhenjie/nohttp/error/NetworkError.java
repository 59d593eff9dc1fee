// Stand-in for the NoHttp library's NetworkError: a failure class the app tells apart with instanceof.
package com.yanzhenjie.nohttp.error;

public class NetworkError extends Exception {
    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
