/*
 * Turns the HTTP library's response callbacks into two abstract hooks, onMySuccess and
 * onMyFailure, which subclasses implement. A successful body is read as a JSONObject, and its
 * integer "code" is passed on. Code 401 first clears the stored user, calls ActivityManager.exit,
 * opens the login screen and toasts the server's "msg", and then still reaches onMySuccess. A
 * failed request shows a toast chosen by the exception type and calls onMyFailure with -10; a body
 * without a numeric "code" gets the same -10. showMsg is a standalone helper that toasts a
 * result's "msg".
 */
package com.yd.common.network;

import android.content.Context;
import android.util.Log;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.yd.common.PrefsUtil;
import com.yd.common.utils.ActivityManager;
import com.yd.common.utils.IntentUtil;
import com.yd.common.utils.MyToast;
import com.yd.jzgcxx.activity.account.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class XBJsonResponse<T> implements OnResponseListener {

	/**
	 * Context used for toasts, for clearing preferences and for starting the login screen; it is
	 * held for the listener's whole life.
	 */
	Context context;

	public XBJsonResponse(final Context context) {
		this.context = context;
	}

	@Override
	public void onStart(int what) {
	}

	@Override
	public void onSucceed(int what, Response response) {
		JSONObject result = (JSONObject) response.get();
		try {
			Log.e("TAG", "onSucceed: " + result);
			// getInt throws JSONException when "code" is missing or not numeric, which sends
			// control to the catch below and reports -10 to onMyFailure.
			int code = result.getInt("code");
			if (code == 401) {
				PrefsUtil.removeUser(context);
				ActivityManager.getInstance().exit();
				IntentUtil.get().goActivity(context, LoginActivity.class);
				MyToast.showToast(context, result.getString("msg"));
			}
			// Every parsed code reaches this call, including 401 after the logout steps, so
			// subclasses branch on the code themselves.
			onMySuccess(result, code);
		} catch (JSONException e) {
			MyToast.showToast(context, e.getMessage());
			onMyFailure(result, -10);
		}
	}

	@Override
	public void onFailed(int what, Response response) {
		JSONObject jsonObject = (JSONObject) response.get();
		Exception exception = response.getException();
		if (exception instanceof URLError) {// URL是错误的。
			MyToast.showToast(context, "URL有误");
		} else if (exception instanceof NetworkError) {
			MyToast.showToast(context, "网络异常,请检查您的网络是否通畅");
		} else if (exception instanceof TimeoutError) {
			MyToast.showToast(context, "请求超时,请检查您的网络是否通畅");
		} else if (exception instanceof UnKnownHostError) {// 找不到服务器。
			MyToast.showToast(context, "找不到服务器");
		} else if (exception instanceof NotFoundCacheError) {
			MyToast.showToast(context, "没有找到缓存");
		}
		// An exception type not matched above shows no toast, but onMyFailure is still called with
		// the same -10 used for parse errors.
		onMyFailure(jsonObject, -10);
	}

	@Override
	public void onFinish(int what) {
	}

	public abstract void onMySuccess(JSONObject result, int code);

	public abstract void onMyFailure(JSONObject result, int code);

	public static void showMsg(Context context, JSONObject result) {
		// A null result returns without any toast; a result without "msg" toasts the
		// JSONException's message instead.
		if (result == null)
			return;
		try {
			MyToast.showToast(context, result.getString("msg"));
		} catch (Exception e) {
			MyToast.showToast(context, e.getMessage());
		}
	}

}
