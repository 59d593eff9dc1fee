/*
 * Thin wrappers on EventBus.getDefault(). register and unregister check isRegistered first, so a
 * repeated call does nothing instead of reaching the bus's error for a subscriber that is already
 * registered.
 */
package com.yd.common.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The default EventBus. register and unregister may be called twice safely.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!isRegistered(subscriber))
            EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        if (isRegistered(subscriber))
            EventBus.getDefault().unregister(subscriber);
    }

    public static boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public static void post(Object event) {
        // Delivered only to subscribers that are registered for the event's type when it is
        // posted.
        EventBus.getDefault().post(event);
    }
}
