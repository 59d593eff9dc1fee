/*
 * Creates one shared HttpManager and one shared TaskController on first use, then returns that
 * same instance on every later call.
 */
package com.yd.jzgcxx.http;

import com.yd.jzgcxx.http.task.TaskController;
import com.yd.jzgcxx.http.task.TaskControllerImpl;

/**
 * 入口: x.http() for requests, x.task() for background tasks. Needs no set-up.
 */
public final class x {

    private static HttpManager httpManager;
    private static TaskController taskController;

    private x() {
    }

    /**
     * Both methods lock the class, so two threads calling at once cannot both see null and build
     * two managers.
     */
    public static synchronized HttpManager http() {
        if (httpManager == null) httpManager = new HttpManagerImpl();
        return httpManager;
    }

    public static synchronized TaskController task() {
        if (taskController == null) taskController = new TaskControllerImpl();
        return taskController;
    }
}
