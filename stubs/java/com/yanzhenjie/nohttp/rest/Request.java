// Stand-in for the NoHttp library's Request: one HTTP call made with HttpURLConnection (which
// honours the JVM's http.proxyHost/http.proxyPort), its reply parsed by the subclass.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

public abstract class Request<T> {
    private final String url;
    private final RequestMethod method;
    private String jsonBody;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void setDefineRequestBodyForJson(JSONObject body) {
        jsonBody = body == null ? null : body.toString();
    }

    protected abstract T parse(String body) throws Exception;

    /** Runs the call on the current thread; throws one of the error classes on a transport failure. */
    T execute() throws Exception {
        URL u;
        try {
            u = new URL(url);
        } catch (MalformedURLException e) {
            throw new URLError(url, e);
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(NoHttp.getConfig().getConnectTimeout());
            conn.setReadTimeout(NoHttp.getConfig().getReadTimeout());
            conn.setRequestMethod(method.name());
            conn.setRequestProperty("Accept", "application/json");
            if (method == RequestMethod.POST && jsonBody != null) {
                byte[] bytes = jsonBody.getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                conn.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = conn.getOutputStream();
                out.write(bytes);
                out.close();
            }
            int code = conn.getResponseCode();
            // The status code is not kept: a 4xx or 5xx reply whose body parses is returned like
            // any other, unlike NoHttp, whose response exposes the code.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) != -1; ) buf.write(b, 0, n);
                in.close();
            }
            String body = buf.toString("UTF-8");
            try {
                return parse(body);
            } catch (Exception e) {
                throw new Exception("HTTP " + code + ", unreadable reply: " + body, e);
            }
        } catch (UnknownHostException e) {
            throw new UnKnownHostError(e.getMessage(), e);
        } catch (SocketTimeoutException e) {
            throw new TimeoutError(e.getMessage(), e);
        } catch (IOException e) {
            throw new NetworkError(e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            throw new URLError(url, e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
