// Stand-in for the NoHttp library's URLError: a failure class the app tells apart with instanceof.
package com.yanzhenjie.nohttp.error;

public class URLError extends Exception {
    public URLError(String message, Throwable cause) {
        super(message, cause);
    }
}
