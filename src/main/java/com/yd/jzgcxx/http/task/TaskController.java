package com.yd.jzgcxx.http.task;

import com.yd.jzgcxx.internet.user_interface.Callback;

/**
 * 描述: 任务控制接口
 * 类名: TaskController
 */
public interface TaskController {
    /**
     * 添加到队列接口
     * */
    Runnable autoPost(Runnable runnable);

    /**
     * 发送运行接口
     * */
    Runnable post(Runnable runnable);

    /**
     * 延时发送接口
     * */
    Runnable postDelayed(Runnable runnable, long delayMillis);

    /**
     * 移除队列接口
     * */
    void removeCallbacks(Runnable runnable);

    /**
     * run接口
     * */
    Runnable run(Runnable runnable);

    /**
     * 启动任务接口
     * */
    <T> AbsTask<T> start(AbsTask<T> task);

    /**
     * 同步启动任务
     * */
    <T> T startSync(AbsTask<T> task) throws Throwable;

    /**
     * 启动多个任务，汇总回调*/
    <T extends AbsTask<?>> Callback.Cancelable startTasks(Callback.GroupCallback<T> groupCallback, T... tasks);
}
