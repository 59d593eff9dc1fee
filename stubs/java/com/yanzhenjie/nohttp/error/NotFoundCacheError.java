// Stand-in for the NoHttp library's NotFoundCacheError: a failure class the app tells apart with instanceof.
package com.yanzhenjie.nohttp.error;

public class NotFoundCacheError extends Exception {
}
