/*
 * Sets up process-wide state when the application starts. It stores itself in static fields, hands
 * its context to shared utilities, starts crash capture, and configures the HTTP libraries,
 * swipe-back helper and ad SDK. It also caches screen metrics in static fields; the dp width is
 * the pixel width divided by density and truncated, so 1080 px at density 2.75 gives 392.7 and is
 * stored as 392. All these statics are filled only once onCreate has run, so reads before then
 * return null or zero.
 */
package com.yd.jzgcxx.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yd.common.utils.InitUtil;
import com.yd.common.utils.TTAdManagerHolder;
import com.yd.jzgcxx.http.service.Network;
import com.yd.jzgcxx.internet.user_method.CallServer;
import com.yd.jzgcxx.xlog.XCrash;

import java.util.List;

import org.litepal.LitePalApplication;

public class MyApp extends LitePalApplication {
    private static Application app;
    public static int sWidthPix;        // 屏幕宽度，单位为px
    public static int sHeightPix;       // 屏幕高度，单位为px
    public static int sEmojiNormal;     // normal表情对应的平均像素大小
    public static int sEmojiMonkey;     // monkey表情对应的平均像素大小
    public static int sWidthDp;         // 屏幕宽度，单位为dp
    public static float sScale;         // 屏幕的密度
    private static MyApp instance;
    private static Context mAppContext;
    public static MyApp getInstance(){
        return instance;
    }
    public static Context getAppContext() {
        return mAppContext;
    }

    private static Network mNetManager;

    /**
     * 获取进程名类
     * @param context
     * @return
     */
    private static String getProcessName(Context context){
        // Matches the current pid against the app's running processes and returns that process's
        // name, or an empty string when no entry matches.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo appProcess:runningAppProcesses){
            if(appProcess.pid == android.os.Process.myPid())
                return appProcess.processName;
        }
        return "";
    }

    @Override
    public void onCreate() {
        // The LitePal base class sets up its own context here, before any of the setup below.
        super.onCreate();
        instance = this;
        mAppContext = this;
        app = this;
        // The shared utility module receives the application context through this static field.
        InitUtil.mAppContext = mAppContext;
        XCrash.getInstance().initCatchCrash(null);
        mNetManager = new Network();
        // The %s is a format placeholder; formatting BASE_URL with an endpoint name yields the
        // full request URL. The NoHttp setup that follows uses 60 * 1000 = 60000 ms, one minute,
        // for both connect and read timeouts.
        CallServer.BASE_URL = "http://api.study.example/Api/" + "%s";

        //滑动返回
        BGASwipeBackHelper.init(this, null);
        //nohttp
        NoHttp.initialize(this, new NoHttp.Config()
                // 设置全局连接超时时间，单位毫秒
                .setConnectTimeout(60 * 1000)
                // 设置全局服务器响应超时时间，单位毫秒
                .setReadTimeout(60 * 1000)
        );
        // 打开或关闭调试模式
        Logger.setDebug(true);
        // 设置调试模式的TAG
        Logger.setTag("NoHttpSample");
        // 获取屏幕的密度
        sScale = getResources().getDisplayMetrics().density;
        // 获取屏幕的宽度，单位为px
        sWidthPix = getResources().getDisplayMetrics().widthPixels;
        // 获取屏幕的高度，单位为px
        sHeightPix = getResources().getDisplayMetrics().heightPixels;
        // 获取屏幕的宽度，单位为dp
        sWidthDp = (int) (sWidthPix / sScale);

        // On API 24 and later, this installs a VM policy built from an empty builder, replacing
        // any existing one so no VM-level StrictMode checks stay enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        TTAdManagerHolder.init(this);
    }

    public static Application getApp() {
        return app;
    }

    public static Network getNetManager() {
        return mNetManager;
    }
}
