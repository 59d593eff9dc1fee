// Stand-in for the NoHttp library's UnKnownHostError: a failure class the app tells apart with instanceof.
package com.yanzhenjie.nohttp.error;

public class UnKnownHostError extends Exception {
    public UnKnownHostError(String message, Throwable cause) {
        super(message, cause);
    }
}
