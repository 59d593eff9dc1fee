package com.yd.jzgcxx.http.task;

/**
 * 描述: 任务优先级
 * 类名: Priority
 */
public enum Priority {
    /**
     * UI任务 优先级: 最高级
     */
    UI_TOP,
    /**
     * UI任务 优先级: 普通级
     * */
    UI_NORMAL,
    /**
     * UI任务 优先级: 最低级
     * */
    UI_LOW,
    /**
     * DEFAULT sits between the UI and background levels in declaration order.
     */
    DEFAULT,
    /**
     * 后台任务 优先级: 最高级
     * */
    BG_TOP,
    /**
     * 后台任务 优先级: 普通级
     * */
    BG_NORMAL,
    /**
     * 后台任务 优先级: 最低级
     * */
    BG_LOW;
}
