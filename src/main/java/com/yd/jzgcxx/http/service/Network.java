/*
 * Tracks the device's connectivity and reports it as one of three int codes. The constructor
 * registers a receiver for the connectivity-change broadcast on the app context. On each matching
 * broadcast, the receiver computes the code through getNetworkState and passes it to the listener,
 * if one is set. Callers set the listener after construction and call onDestroy to unregister the
 * receiver.
 */
package com.yd.jzgcxx.http.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.yd.common.utils.InitUtil;

public class Network {
    /**
     * 没有网络
     */
    public static final int NETWORN_NONE = 0;
    /**
     * wifi连接
     */
    public static final int NETWORN_WIFI = 1;
    /**
     * 手机流量连接
     */
    public static final int NETWORN_MOBILE = 2;

    private final String NET_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";//网络广播类型

    /**
     * The context is read once, when the instance is created, and the constructor uses it right
     * away to register, so it must already be set by then.
     */
    private Context context = InitUtil.mAppContext;
    private OnNetChangedListener mNetChangedListener;
    private BroadcastReceiver mReceiver;//广播接收器

    // 网络连接变化回调接口
    public interface OnNetChangedListener {
        void onNetChanged(int netWorkState);
    }

    /**
     * 设置网络变化监听回调
     */
    public void setOnNetChangedListener(OnNetChangedListener netChangedListener) {
        mNetChangedListener = netChangedListener;
    }

    /**
     * Registration happens here, before any listener can be set, so broadcasts that arrive before
     * setOnNetChangedListener are checked and then dropped.
     */
    public Network() {
        //动态注册网络变化广播
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (null == intent || null == intent.getAction()) {
                    return;
                }

                // The listener is read at delivery time, so replacing it later takes effect on the
                // next broadcast.
                if (intent.getAction().equals(NET_ACTION)
                        && mNetChangedListener != null) {
                    mNetChangedListener.onNetChanged(getNetworkState());
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter(NET_ACTION);
        context.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 销毁广播
     */
    public void onDestroy() {
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
        }
    }

    /**
     * 获取网络连接类型
     */
    public int getNetworkState() {
        // Wi-Fi is checked before mobile, so when both are connected the result is NETWORN_WIFI.
        // CONNECTING counts as available for either type.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 判断wifi方式是否可用
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null) {
            State mWifi = wifiInfo.getState();
            if (State.CONNECTED == mWifi || State.CONNECTING == mWifi) {
                return NETWORN_WIFI;
            }
        }
        NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // 判断流量连接方式是否可用
        if (mobileInfo != null) {
            State mMobile = mobileInfo.getState();
            if (State.CONNECTED == mMobile || State.CONNECTING == mMobile) {
                return NETWORN_MOBILE;
            }
        }

        return NETWORN_NONE;
    }
}
