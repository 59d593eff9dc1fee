/*
 * Wraps GET and POST requests. Each builds its URL by formatting BASE_URL with params, returns
 * early with a toast when there is no network, calls onStart with the tag, then sends through
 * x.http() and forwards the outcome. Successful bodies are parsed by GsonUtil into clazz before
 * reaching onSuccess. Errors and completion forward the tag, while cancellation is only logged.
 * POST bodies are built by reflection from the fields of a bean and of its direct superclass, and
 * the shorter overloads reuse params as the tag.
 */
package com.yd.jzgcxx.internet.user_method;

import android.util.Log;

import com.yd.common.utils.ToastUtil;
import com.yd.jzgcxx.http.CancelException;
import com.yd.jzgcxx.http.CodeUtil;
import com.yd.jzgcxx.http.GsonUtil;
import com.yd.jzgcxx.http.param.RequestParams;
import com.yd.jzgcxx.http.service.Network;
import com.yd.jzgcxx.http.x;
import com.yd.jzgcxx.internet.KingConfig;
import com.yd.jzgcxx.internet.user_interface.Callback;
import com.yd.jzgcxx.internet.user_interface.xCallback;
import com.yd.jzgcxx.xlog.XLog;

import java.io.File;
import java.lang.reflect.Field;

/**
 * 说明：封装的网络请求类
 */
public class CallServer {

    /**
     * Used as a String.format pattern by getUrl, with params filling its first format specifier.
     */
    public static String BASE_URL = "";

    public static void Get(final String params, final Class clazz, final xCallback callback) {
        Get(params, params, clazz, callback);
    }

    public static void Get(final String what, final String params, final Class clazz, final xCallback callback) {
        // When offline, no callback method runs at all, not even onStart or onFinished, so callers
        // must not wait on onFinished to clear a loading state.
        if (KingConfig.network.getNetworkState() == Network.NETWORN_NONE) {
            ToastUtil.ToastInfo("请检查您的网络");
            return;
        }
        final RequestParams rp = new RequestParams(getUrl(params));
        XLog.i(what + ":url-->" + getUrl(params));

        // onStart is called before the request is handed to the HTTP client.
        callback.onStart(what);
        x.http().get(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                XLog.i(what + ":response-->" + CodeUtil.decodeUnicode(result).trim());
                // The caller receives an Object and must cast it to clazz.
                callback.onSuccess(what, GsonUtil.Str2Bean(result, clazz));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                XLog.e(what + "请求出现了未知网络错误");
                callback.onError(what);
            }

            @Override
            public void onCancelled(CancelException cex) {
                // Cancellation is only logged, and onError is not called for it.
                XLog.e(what + "请求被取消了");
            }

            @Override
            public void onFinished() {
                callback.onFinished(what);
            }
        });
    }

    /**
     * POST 请求
     *
     * @param params   填入BASE_URL格式中的参数
     * @param modify   Bean对象,其字段作为请求体参数
     * @param clazz    反序列化对象
     * @param callback 请求回调对象
     */
    public static void Post(final String params, final Object modify, final Class clazz, final xCallback callback) {
        Post(params, params, modify, clazz, callback);
    }

    /**
     * POST 请求
     *
     * @param what     用于请求回调区分开
     * @param params   填入BASE_URL格式中的参数
     * @param modify   Bean对象,其字段作为请求体参数
     * @param clazz    反序列化对象
     * @param callback 请求回调对象
     */
    public static void Post(final String what, final String params, final Object modify, final Class clazz, final xCallback callback) {

        if (KingConfig.network.getNetworkState() == Network.NETWORN_NONE) {
            ToastUtil.ToastInfo("请检查您的网络");
            return;
        }
        final RequestParams rp = new RequestParams(getUrl(params));

        // With a null bean the request is sent with no body parameters.
        if (!(modify == null)) {
            Class cClass = modify.getClass();
            //先添加父类中的属性
            if (!cClass.getSuperclass().getName().equals("java.lang.Object")) {
                Field[] sFields = cClass.getSuperclass().getDeclaredFields();
                for (int i = 0; i < sFields.length; i++) {
                    Field f = sFields[i];
                    f.setAccessible(true);
                    try {
                        // Fields named $change are skipped and never sent.
                        if (!f.getName().equals("$change")) {
                            // A File array is sent as indexed parts, for example a field photos
                            // holding two files gives photos[0] and photos[1]. A null array throws
                            // inside the try, so that field is dropped.
                            if (String.valueOf(f.getType()).equals("class [Ljava.io.File;")) {
                                File[] value = (File[]) f.get(modify);
                                for (int j = 0; j < value.length; j++)
                                    rp.addBodyParameter(f.getName() + "[" + j + "]", value[j]);
                            } else if (String.valueOf(f.getType()).equals("class java.io.File")) {
                                File value = (File) f.get(modify);
                                rp.addBodyParameter(f.getName(), value);
                            } else {
                                // Other values are sent as text through string concatenation, so 3
                                // becomes "3" and a null field becomes "null".
                                rp.addBodyParameter(f.getName(), f.get(modify) + "");
                            }
                        }
                    } catch (Exception e) {
                        // A failure on one field is printed, and the loop continues with the next
                        // field.
                        e.printStackTrace();
                    }
                }
            }
            //添加本身类的属性
            Field[] fields = cClass.getDeclaredFields();

            // Own fields follow the same rules and are added after the parent's fields.
            for (int i = 0; i < fields.length; i++) {
                Field f = fields[i];
                f.setAccessible(true);
                try {
                    if (!f.getName().equals("$change")) {
                        if (String.valueOf(f.getType()).equals("class [Ljava.io.File;")) {
                            File[] value = (File[]) f.get(modify);
                            for (int j = 0; j < value.length; j++)
                                rp.addBodyParameter(f.getName() + "[" + j + "]", value[j]);
                        } else if (String.valueOf(f.getType()).equals("class java.io.File")) {
                            File value = (File) f.get(modify);
                            rp.addBodyParameter(f.getName(), value);
                        } else {
                            rp.addBodyParameter(f.getName(), f.get(modify) + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        callback.onStart(what);
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Unlike GET, this logs the request parameters rather than the tag.
                Log.e("TAG", rp + ":onSuccess-->" + CodeUtil.decodeUnicode(result).trim());
                callback.onSuccess(what, GsonUtil.Str2Bean(result, clazz)); //目前默认统一为json处理，由上层自己处理
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onError(what);
            }

            @Override
            public void onCancelled(CancelException cex) {
                XLog.e(what + "请求被取消了");
            }

            @Override
            public void onFinished() {
                callback.onFinished(what);
            }
        });
    }

    /**
     * For example, the pattern "api/%s" with params "login" returns "api/login".
     */
    public static String getUrl(String params) {
        return String.format(BASE_URL, params);
    }
}
