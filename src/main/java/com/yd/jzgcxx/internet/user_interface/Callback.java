package com.yd.jzgcxx.internet.user_interface;

import com.yd.jzgcxx.http.CancelException;

import java.lang.reflect.Type;

/**
 * 功能: 网络请求及任务的回调接口 (xCallback is the screens' interface; this one is the HTTP layer's)
 */
public interface Callback {

    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        /**
         * isOnCallback is true when the error was thrown by onSuccess itself.
         */
        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelException cex);

        void onFinished();
    }

    /**
     * Tells the layer what to parse the reply into.
     */
    interface TypedCallback<ResultType> extends CommonCallback<ResultType> {
        /**
         * A Type rather than a Class, so parameterized results such as a List of beans can be
         * named.
         */
        Type getLoadType();
    }

    /**
     * For a group of tasks: each task reports to its own hooks, this hears when all are done.
     */
    interface GroupCallback<ItemType> extends Callback {
        void onAllFinished();
    }

    /**
     * Does not extend Callback. A Cancelable is the thing being stopped, not a listener.
     */
    interface Cancelable {
        void cancel();

        boolean isCancelled();
    }
}
