/*
 * Builds query strings by appending URL-encoded key=value pairs to a base URL.
 */
package com.yd.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class StringUtils {

    /**
     * Appends the params to url as URL-encoded "k=v" pairs joined by "&". An empty map returns url
     * unchanged.
     */
    public static String getUrlPath(String url, Map params) {
        StringBuilder sb = new StringBuilder(url);
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            // No '?' is inserted, so url must already end with one. For url "a?" and {x=1, y="2
            // z"} the result is "a?x=1&y=2+z".
            if (sb.length() > url.length())
                sb.append('&');
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(Object value) {
        try {
            // String.valueOf turns a null key or value into "null". UTF-8 is a required charset,
            // so the catch is not reached in practice.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
