package com.yd.jzgcxx.http.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yd.jzgcxx.http.CancelException;
import com.yd.jzgcxx.internet.user_interface.Callback;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 描述: 任务控制. Background work runs in a pool ordered by Priority (then by arrival); results go
 * to the task on the main thread.
 */
public final class TaskControllerImpl implements TaskController {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicLong SEQ = new AtomicLong();
    private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(5, 5, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    static {
        POOL.allowCoreThreadTimeOut(true);
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public Runnable autoPost(Runnable runnable) {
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
        if (isMainThread()) POOL.execute(new Job(Priority.DEFAULT, runnable));
        else runnable.run();
        return runnable;
    }

    @Override
    public <T> AbsTask<T> start(AbsTask<T> task) {
        exec(task, null, null);
        return task;
    }

    @Override
    public <T> T startSync(AbsTask<T> task) throws Throwable {
        T result = null;
        try {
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
    public <T extends AbsTask<?>> Callback.Cancelable startTasks(Callback.GroupCallback<T> groupCallback, final T... tasks) {
        AtomicInteger left = new AtomicInteger(tasks.length);
        if (tasks.length == 0) groupCallback.onAllFinished();
        for (T task : tasks) exec((AbsTask<?>) task, groupCallback, left);
        return new Callback.Cancelable() {
            @Override
            public void cancel() {
                for (T task : tasks) task.cancel();
            }

            @Override
            public boolean isCancelled() {
                for (T task : tasks) if (!task.isCancelled()) return false;
                return true;
            }
        };
    }

    private static <R> void exec(final AbsTask<R> task, final Callback.GroupCallback group, final AtomicInteger left) {
        POOL.execute(new Job(task.getPriority(), new Runnable() {
            @Override
            public void run() {
                R result = null;
                Throwable error = null;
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
                        deliver(task, r, e, group, left);
                    }
                });
            }
        }));
    }

    /**
     * On the main thread: exactly one of onCancelled / onError / onSuccess, then onFinished. An
     * exception thrown by onSuccess goes to onError with isCallbackError true.
     */
    @SuppressWarnings("unchecked")
    private static <R> void deliver(AbsTask<R> task, R result, Throwable error, Callback.GroupCallback group, AtomicInteger left) {
        try {
            if (task.isCancelled() || error instanceof CancelException) {
                CancelException cex = error instanceof CancelException ? (CancelException) error : new CancelException("cancelled");
                task.onCancelled(cex);
                if (group != null) group.onCancelled(task, cex);
            } else if (error != null) {
                task.onError(error, false);
                if (group != null) group.onError(task, error, false);
            } else {
                try {
                    task.onSuccess(result);
                    if (group != null) group.onSuccess(task);
                } catch (Throwable ex) {
                    Log.e("TaskController", "error in onSuccess", ex);
                    task.onError(ex, true);
                    if (group != null) group.onError(task, ex, true);
                }
            }
        } finally {
            task.onFinished();
            if (group != null) {
                group.onFinished(task);
                if (left.decrementAndGet() == 0) group.onAllFinished();
            }
        }
    }

    /**
     * A pool entry: lower Priority ordinal first, then first come first served.
     */
    private static final class Job implements Runnable, Comparable<Job> {
        private final Priority priority;
        private final Runnable runnable;
        private final long seq = SEQ.getAndIncrement();

        Job(Priority priority, Runnable runnable) {
            this.priority = priority == null ? Priority.DEFAULT : priority;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            runnable.run();
        }

        @Override
        public int compareTo(Job other) {
            int c = priority.compareTo(other.priority);
            return c != 0 ? c : Long.compare(seq, other.seq);
        }
    }
}
