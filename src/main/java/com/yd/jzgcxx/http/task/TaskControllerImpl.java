/*
 * Runs AbsTask work on a shared cached thread pool and delivers each outcome on the main thread
 * through a single Handler. It also offers Runnable helpers that post to the main thread or move
 * work off it. startSync runs a task entirely in the calling thread. startTasks starts a group and
 * counts completions to signal when every task has finished.
 */
package com.yd.jzgcxx.http.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yd.jzgcxx.http.CancelException;
import com.yd.jzgcxx.internet.user_interface.Callback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 描述: 任务控制. Background work runs in a thread pool; results go to the task on the main thread.
 */
public final class TaskControllerImpl implements TaskController {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A cached pool makes new threads as needed and reuses idle ones, with no upper bound.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public Runnable autoPost(Runnable runnable) {
        // On the main thread the runnable runs at once, before this returns; otherwise it is
        // queued on the main looper.
        if (isMainThread()) runnable.run();
        else MAIN.post(runnable);
        return runnable;
    }

    @Override
    public Runnable post(Runnable runnable) {
        MAIN.post(runnable);
        return runnable;
    }

    @Override
    public Runnable postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
        return runnable;
    }

    @Override
    public void removeCallbacks(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    @Override
    public Runnable run(Runnable runnable) {
        // The reverse of autoPost: a call from the main thread goes to the pool, while a call from
        // any other thread runs inline.
        if (isMainThread()) POOL.execute(runnable);
        else runnable.run();
        return runnable;
    }

    @Override
    public <T> AbsTask<T> start(AbsTask<T> task) {
        exec(task, null);
        return task;
    }

    @Override
    public <T> T startSync(AbsTask<T> task) throws Throwable {
        T result = null;
        try {
            // Everything here, hooks included, happens in the caller's thread. A CancelException
            // leads to onCancelled and a null return without rethrowing, while any other error,
            // including one from onSuccess, is passed to onError and rethrown.
            if (task.isCancelled()) throw new CancelException("cancelled before start");
            result = task.doBackground();
            task.onSuccess(result);
        } catch (CancelException cex) {
            task.onCancelled(cex);
        } catch (Throwable ex) {
            task.onError(ex, false);
            throw ex;
        } finally {
            task.onFinished();
        }
        return result;
    }

    @Override
    public <T extends AbsTask<?>> Callback.Cancelable startTasks(final Callback.GroupCallback<T> groupCallback, final T... tasks) {
        // Starts at the task count and drops by one as each task finishes on the main thread; with
        // three tasks it goes 3, 2, 1, 0, and only the call reaching 0 fires onAllFinished.
        final AtomicInteger left = new AtomicInteger(tasks.length);
        Runnable done = new Runnable() {
            @Override
            public void run() {
                if (left.decrementAndGet() == 0) groupCallback.onAllFinished();
            }
        };
        // With no tasks the group is finished at once, in the caller's thread.
        if (tasks.length == 0) groupCallback.onAllFinished();
        for (T task : tasks) exec((AbsTask<?>) task, done);
        return new Callback.Cancelable() {
            @Override
            public void cancel() {
                for (T task : tasks) task.cancel();
            }

            @Override
            public boolean isCancelled() {
                // Reports cancelled only when every task is; an empty group counts as cancelled.
                for (T task : tasks) if (!task.isCancelled()) return false;
                return true;
            }
        };
    }

    /**
     * doBackground on the pool, then on the main thread exactly one of onCancelled / onError /
     * onSuccess, then onFinished, then done. An exception thrown by onSuccess goes to onError with
     * isCallbackError true.
     */
    private static <R> void exec(final AbsTask<R> task, final Runnable done) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                R result = null;
                Throwable error = null;
                // A task cancelled before a pool thread picks it up skips doBackground entirely.
                if (!task.isCancelled()) {
                    try {
                        result = task.doBackground();
                    } catch (Throwable ex) {
                        error = ex;
                    }
                }
                final R r = result;
                final Throwable e = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Cancellation wins over a finished result: a task cancelled after its
                            // work completed, but before this runnable ran, still gets
                            // onCancelled.
                            if (task.isCancelled() || e instanceof CancelException) {
                                task.onCancelled(e instanceof CancelException ? (CancelException) e : new CancelException("cancelled"));
                            } else if (e != null) {
                                task.onError(e, false);
                            } else {
                                try {
                                    task.onSuccess(r);
                                } catch (Throwable ex) {
                                    Log.e("TaskController", "error in onSuccess", ex);
                                    task.onError(ex, true);
                                }
                            }
                        } finally {
                            // Runs even when a hook throws, so onFinished and the group counter
                            // are never skipped; done comes after onFinished.
                            task.onFinished();
                            if (done != null) done.run();
                        }
                    }
                });
            }
        });
    }
}
