// Stand-in for the page-turning reader library (com.glong.reader): a chapter request (URL with
// query parameters) that fetches its body over HTTP.
package com.glong.reader.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Request {
    private final String mUrl;

    private Request(String url) {
        mUrl = url;
    }

    /** Blocking: call it off the main thread. */
    public String execute() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + mUrl);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    public static class Builder {
        private String mBaseUrl = "";
        private final StringBuilder mQuery = new StringBuilder();

        public Builder baseUrl(String url) {
            mBaseUrl = url;
            return this;
        }

        public Builder addUrlParams(String key, String value) {
            if (mQuery.length() > 0) {
                mQuery.append('&');
            }
            mQuery.append(encode(key)).append('=').append(encode(value));
            return this;
        }

        /** GET is the only method. */
        public Builder get() {
            return this;
        }

        public Request build() {
            return new Request(mBaseUrl + "?" + mQuery);
        }

        private static String encode(String s) {
            try {
                return URLEncoder.encode(s == null ? "" : s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
