package com.yd.jzgcxx.http.param;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数: the URI and the body parameters (String or File values, in the order added).
 * GET sends the body parameters in the query string.
 */
public class RequestParams {

    private final String uri;
    /**
     * Keeps insertion order. Adding a name again replaces its value but keeps its first position.
     */
    private final Map<String, Object> bodyParams = new LinkedHashMap<>();

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.put(name, value);
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.put(name, file);
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, Object> getBodyParams() {
        return bodyParams;
    }

    /**
     * True when a file is among the parameters, so the body goes as multipart/form-data.
     */
    public boolean isMultipart() {
        for (Object value : bodyParams.values()) {
            // One File value is enough to switch the whole body to multipart.
            if (value instanceof File) return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // For example, /list{page=2}.
        return uri + bodyParams;
    }
}
