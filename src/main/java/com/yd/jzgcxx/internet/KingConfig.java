/*
 * Holds app-wide static state: activities keyed by string, the current activity, selected photo
 * paths, and the shared Network instance that CallServer checks before each request.
 */
package com.yd.jzgcxx.internet;

import android.app.Activity;

import com.yd.jzgcxx.http.service.Network;

import java.util.ArrayList;
import java.util.HashMap;

public class KingConfig {

    public static HashMap<String,Activity> activities = new HashMap<>();

    public static Activity currentActivity;

    /**
     * 图片选择器的数据
     */
    public static ArrayList<String> mSelectPhoto;
    /**
     * 网络请求实例
     */
    public static Network network = new Network();
}
