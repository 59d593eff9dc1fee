// Stand-in for the NoHttp library's RequestQueue: runs requests on background threads and calls
// the listener on the main thread in the order onStart, onSucceed or onFailed, onFinish.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "NoHttp");
            t.setDaemon(true);
            return t;
        }
    });

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(what);
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                Exception error = null;
                try {
                    result = request.execute();
                } catch (Exception e) {
                    error = e;
                }
                final T r = result;
                final Exception ex = error;
                final Response<T> response = new Response<T>() {
                    @Override
                    public T get() {
                        return r;
                    }

                    @Override
                    public Exception getException() {
                        return ex;
                    }
                };
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ex == null) listener.onSucceed(what, response);
                        else listener.onFailed(what, response);
                        listener.onFinish(what);
                    }
                });
            }
        });
    }
}
