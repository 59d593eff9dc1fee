package com.yd.jzgcxx.http.task;

import com.yd.jzgcxx.http.CancelException;
import com.yd.jzgcxx.internet.user_interface.Callback;

/**
 * 描述: 异步任务基类. doBackground runs on a worker thread; the on* hooks run on the main thread
 * (see TaskControllerImpl), onSuccess/onError/onCancelled first, then onFinished.
 */
public abstract class AbsTask<ResultType> implements Callback.Cancelable {

    /**
     * Volatile because cancel may come from any thread while the worker polls the flag.
     */
    private volatile boolean cancelled;

    protected abstract ResultType doBackground() throws Throwable;

    protected abstract void onSuccess(ResultType result);

    protected abstract void onError(Throwable ex, boolean isCallbackError);

    protected void onCancelled(CancelException cex) {
    }

    protected void onFinished() {
    }

    /**
     * Stops the work under way, e.g. closes a connection.
     */
    protected void cancelWorks() {
    }

    @Override
    public final void cancel() {
        // A repeated call returns at once. The flag is set before cancelWorks, so the task already
        // reads as cancelled while the work is being stopped.
        if (cancelled) return;
        cancelled = true;
        cancelWorks();
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }
}
