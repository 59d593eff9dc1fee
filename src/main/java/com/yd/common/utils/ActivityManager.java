package com.yd.common.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the open screens (weakly, since BaseActivity never removes them) so exit() can close
 * them all, for example after a 401.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Dead and finishing entries are dropped on every add, so the list doesn't grow with
        // closed screens.
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a.isFinishing())
                it.remove();
        }
        // The same screen added twice gets two entries; exit() finishes it once, because the
        // second entry is already finishing.
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Finishes every tracked screen. The process keeps running.
     */
    public synchronized void exit() {
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing())
                a.finish();
        }
        // Cleared after finishing, so a later exit() touches none of these screens.
        activities.clear();
    }
}
