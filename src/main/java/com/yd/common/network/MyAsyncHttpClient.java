/*
 * Sends JSON requests through one shared NoHttp request queue: post puts a JSON object in the
 * request body, and get folds a parameter map into the URL. Both pass the caller's XBJsonResponse
 * to the queue as the listener. The overloads without a what value draw a random one and delegate
 * to the full versions.
 */
package com.yd.common.network;

import android.content.Context;
import android.util.Log;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yd.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求
 *
 */
public class MyAsyncHttpClient {
    private static final String TAG = MyAsyncHttpClient.class.getSimpleName();
    /**
     * Created once when the class loads and shared by every call in this class.
     */
    static RequestQueue queue = NoHttp.newRequestQueue();
    public static void post(Context context, String url,
                            JSONObject params, XBJsonResponse responseHandler) {
        // Math.random() returns a value in [0,1), so the int cast gives 0 to 999 and what falls
        // between 1000 and 1999; two requests can draw the same number.
        post((int)(Math.random()*1000)+1000,context,url, params, responseHandler);
    }

    /**
     * The constants carry 0, 1 and 2; setVal changes the value held by that shared constant for
     * the whole process.
     */
    public enum TokenType {
        TokenTypeRandom(0),
        TokenTypePublic(1),
        TokenTypePrivate(2);

        private int val;

        public int getVal() {
            return val;
        }

        public void setVal(int val){
            this.val = val;
        }

        private TokenType(int val){
            this.val = val;
        }
    }

    public static void get(Context context, String url, Map params,
                           XBJsonResponse responseHandler) {
        get((int)(Math.random()*1000)+1000,context,url, params, responseHandler);
    }

    public static void post(int what,Context context, String url,
                            JSONObject params, XBJsonResponse responseHandler) {

        Request request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        // The params are logged before they are set as the body.
        Logger.d(params);
        request.setDefineRequestBodyForJson(params);
        queue.add(what, request, responseHandler);

    }

    public static void get(int what,Context context, String url, Map params,
                           XBJsonResponse responseHandler) {

        // A null map is swapped for an empty one, so StringUtils.getUrlPath always receives a map;
        // the "?" is added to url before that call.
        if (params==null)
            params=new HashMap();
        url = StringUtils.getUrlPath(url+"?", params);
        Log.e("TAG", "get: "+url );

        Request request = NoHttp.createJsonObjectRequest(url, RequestMethod.GET);
        queue.add(what, request, responseHandler);
    }

}
