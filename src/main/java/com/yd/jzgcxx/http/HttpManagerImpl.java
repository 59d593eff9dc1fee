/*
 * Sends GET and POST requests built from RequestParams. Every public method goes through
 * requestSync or request, which wrap the call in an HttpTask. The task's send opens the
 * connection, writes the body and reads the reply as text, and doBackground then returns that text
 * or a Gson-parsed bean. The task forwards the on* hooks to the caller's callback. It keeps the
 * open connection in a field that cancelWorks reads from another thread to abort it.
 */
package com.yd.jzgcxx.http;

import com.yd.jzgcxx.http.param.HttpMethod;
import com.yd.jzgcxx.http.param.RequestParams;
import com.yd.jzgcxx.http.task.AbsTask;
import com.yd.jzgcxx.internet.user_interface.Callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HttpManager on HttpURLConnection (so the JVM proxy settings apply). POST sends a urlencoded
 * form, or multipart/form-data when a File is among the parameters; GET puts the parameters in
 * the query string. Async calls run on x.task() and answer on the main thread. An async reply is
 * handed over as the body String unless the callback is a TypedCallback.
 */
public final class HttpManagerImpl implements HttpManager {

    /**
     * Timeouts are in milliseconds: 15 seconds to connect and 60 seconds to read.
     */
    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 60 * 1000;

    @Override
    public <T> T getSync(RequestParams requestParams, Class<T> resultType) throws Throwable {
        return requestSync(HttpMethod.GET, requestParams, resultType);
    }

    @Override
    public <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback) {
        return request(HttpMethod.GET, params, callback);
    }

    @Override
    public <T> T postSync(RequestParams requestParams, Class<T> resultType) throws Throwable {
        return requestSync(HttpMethod.POST, requestParams, resultType);
    }

    @Override
    public <T> Callback.Cancelable post(RequestParams params, Callback.CommonCallback<T> callback) {
        return request(HttpMethod.POST, params, callback);
    }

    @Override
    public <T> T requestSync(HttpMethod method, RequestParams requestParams, Class<T> resultType) throws Throwable {
        // This path runs the task directly in the calling thread without x.task() or a callback,
        // so no hooks fire and any failure reaches the caller as a thrown exception.
        return new HttpTask<T>(method, requestParams, null, resultType).doBackground();
    }

    @Override
    public <T> T requestSync(HttpMethod method, RequestParams requestParams, Callback.TypedCallback<T> callback) throws Throwable {
        // Goes through x.task().startSync with the callback attached, so its hooks run around the
        // work, and the result type is the callback's load type.
        return x.task().startSync(new HttpTask<T>(method, requestParams, callback, callback.getLoadType()));
    }

    @Override
    public <T> Callback.Cancelable request(HttpMethod method, RequestParams params, Callback.CommonCallback<T> callback) {
        // A plain CommonCallback gets String.class, which makes doBackground hand back the body
        // text unparsed.
        Type type = callback instanceof Callback.TypedCallback ? ((Callback.TypedCallback) callback).getLoadType() : String.class;
        return x.task().start(new HttpTask<T>(method, params, callback, type));
    }

    private static final class HttpTask<T> extends AbsTask<T> {
        private final HttpMethod method;
        private final RequestParams params;
        private final Callback.CommonCallback<T> callback;
        private final Type type;
        /**
         * Written by send on the worker thread and read by cancelWorks from whichever thread
         * cancels, hence volatile.
         */
        private volatile HttpURLConnection conn;

        HttpTask(HttpMethod method, RequestParams params, Callback.CommonCallback<T> callback, Type type) {
            this.method = method;
            this.params = params;
            this.callback = callback;
            this.type = type;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected T doBackground() throws Throwable {
            String body = send();
            // If the task was cancelled while send ran, the reply is dropped and a CancelException
            // is raised instead of a success.
            if (isCancelled()) throw new CancelException("cancelled");
            // For String.class the body is returned as is; for any other type a null, empty or
            // unparsable body gives null rather than an exception.
            return type == String.class ? (T) body : GsonUtil.Str2Bean(body, type);
        }

        private String send() throws IOException {
            Map<String, Object> values = params.getBodyParams();
            String url = params.getUri();
            boolean get = method == HttpMethod.GET;
            if (get && !values.isEmpty()) url += (url.contains("?") ? "&" : "?") + form(values);
            conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setConnectTimeout(CONNECT_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setRequestMethod(method.name());
                if (!get) {
                    conn.setDoOutput(true);
                    if (params.isMultipart()) {
                        String boundary = "----x" + System.nanoTime();
                        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                        writeMultipart(conn.getOutputStream(), values, boundary);
                    } else {
                        // The length is counted in UTF-8 bytes, not characters, because it is
                        // declared up front through fixed-length streaming.
                        byte[] bytes = form(values).getBytes("UTF-8");
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        conn.setFixedLengthStreamingMode(bytes.length);
                        OutputStream out = conn.getOutputStream();
                        out.write(bytes);
                        out.close();
                    }
                }
                int code = conn.getResponseCode();
                // Any status of 400 or more becomes an IOException carrying the code and the URL,
                // so the error body is never read.
                if (code >= 400) throw new IOException("HTTP " + code + " " + url);
                return read(conn.getInputStream(), charset(conn.getContentType()));
            } finally {
                // Runs on success and on every exception; the reply has already been copied into a
                // String by then.
                conn.disconnect();
            }
        }

        private static String form(Map<String, Object> values) throws IOException {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                // The ampersand goes only between pairs, and a null value is sent as an empty
                // value, as in "a=".
                if (sb.length() > 0) sb.append('&');
                Object v = e.getValue();
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(v == null ? "" : URLEncoder.encode(String.valueOf(v), "UTF-8"));
            }
            return sb.toString();
        }

        /**
         * Writes each parameter as a part that opens with "--" plus the boundary and a
         * Content-Disposition line, then the raw file bytes or the value text, then CRLF. A
         * closing "--boundary--" line follows the last part, and the output stream is closed at
         * the end.
         */
        private static void writeMultipart(OutputStream out, Map<String, Object> values, String boundary) throws IOException {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                Object v = e.getValue();
                StringBuilder head = new StringBuilder("--").append(boundary)
                        .append("\r\nContent-Disposition: form-data; name=\"").append(e.getKey()).append('"');
                if (v instanceof File) {
                    File file = (File) v;
                    // The content type is guessed from the file name's extension, for example
                    // "a.png" gives image/png; an unknown extension falls back to
                    // application/octet-stream.
                    String mime = URLConnection.guessContentTypeFromName(file.getName());
                    head.append("; filename=\"").append(file.getName()).append("\"\r\nContent-Type: ")
                            .append(mime == null ? "application/octet-stream" : mime).append("\r\n\r\n");
                    out.write(head.toString().getBytes("UTF-8"));
                    InputStream in = new FileInputStream(file);
                    try {
                        copy(in, out);
                    } finally {
                        in.close();
                    }
                } else {
                    head.append("\r\n\r\n").append(v == null ? "" : v);
                    out.write(head.toString().getBytes("UTF-8"));
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
        }

        private static String charset(String contentType) {
            int i = contentType == null ? -1 : contentType.toLowerCase().indexOf("charset=");
            // Lowercasing is used only to find "charset="; the name is cut from the original text.
            // For example "text/html; charset=\"GBK\"; x=y" yields GBK, and a missing header or
            // parameter gives UTF-8.
            return i < 0 ? "UTF-8" : contentType.substring(i + 8).replace("\"", "").split(";")[0].trim();
        }

        private static String read(InputStream in, String charset) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                copy(in, bytes);
            } finally {
                in.close();
            }
            // An unknown charset name makes this throw UnsupportedEncodingException, which is an
            // IOException.
            return bytes.toString(charset);
        }

        /**
         * Copies in 8 KB chunks and closes neither stream; each caller closes its own.
         */
        private static void copy(InputStream in, OutputStream out) throws IOException {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        }

        @Override
        protected void cancelWorks() {
            HttpURLConnection c = conn;
            // Reads the field once so a value changing underneath cannot cause a null call; before
            // send has opened a connection there is nothing to close, and the cancelled flag is
            // checked after send instead.
            if (c != null) c.disconnect();
        }

        @Override
        protected void onSuccess(T result) {
            // Each hook checks for a callback because the synchronous Class path builds the task
            // without one.
            if (callback != null) callback.onSuccess(result);
        }

        @Override
        protected void onError(Throwable ex, boolean isCallbackError) {
            if (callback != null) callback.onError(ex, isCallbackError);
        }

        @Override
        protected void onCancelled(CancelException cex) {
            if (callback != null) callback.onCancelled(cex);
        }

        @Override
        protected void onFinished() {
            if (callback != null) callback.onFinished();
        }
    }
}
