/*
 * Puts the app's account and home-screen HTTP calls behind a lazily created singleton. Each
 * request method builds a JSON parameter object and a one-off XBJsonResponse subclass that checks
 * the returned code, then hands both to MyAsyncHttpClient. Results reach the caller later through
 * a callback typed by the nested interfaces. On the expected code, the payload is passed to
 * Success, usually after fastjson turns its "data" field into a model; any other code calls
 * Failure and then showMsg, while transport failures call Failure only.
 */
package com.yd.jzgcxx.api;

import android.content.Context;

import com.yd.common.Global;
import com.yd.common.network.MyAsyncHttpClient;
import com.yd.common.network.PageInfo;
import com.yd.common.network.XBJsonResponse;
import com.yd.jzgcxx.model.BannerModel;
import com.yd.jzgcxx.model.UserBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class APIManager {


    private static APIManager manager;
    /**
     * synchronized makes the null check and the creation one atomic step, so concurrent first
     * calls still share a single instance; the manager keeps no per-request state, so one shared
     * object is enough.
     */
    public static synchronized APIManager getInstance(){
        if (manager == null) {
            manager = new APIManager();
        }

        return  manager;
    }

    /**
     * Every endpoint URL is fixed when the class loads, from Global.HeaderHOST; the ad endpoint
     * sits outside the /api/Index/ path used by the rest.
     */
    private static final String index_url = Global.HeaderHOST+"/api/Index/";
    private static final String url_sms_verification = index_url+"smsVerification";
    private static final String url_user_register = index_url+"userRegister";
    private static final String url_login = index_url+"login";
    private static final String url_forget_password = index_url+"changePassword";
    private static final String url_get_banner = index_url+"indexWheel";
    private static final String url_is_show_ad = Global.HeaderHOST+"/api/ad/v14";

    //获取验证码
    public void getVericode(final Context context, String phone, int type, final APIManagerInterface.common_object block){

        JSONObject param = new JSONObject();

        // The catch only logs, so the request is still sent with whatever keys were added before
        // the exception.
        try {
            param.put("mobile",phone);
            param.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Success here receives the whole response object rather than its "data" field, since a
        // code request has no model to build.
        XBJsonResponse response = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject data, int code) {

                // Only code 200 counts as success; any other code reaches the caller as Failure
                // with the raw response, and showMsg then shows the server's message.
                if (code == 200) {
                    block.Success(context, data);
                } else {
                    block.Failure(context, data);
                    showMsg(context, data);
                }
            }

            @Override
            public void onMyFailure(JSONObject data, int code) {
                block.Failure(context, data);
            }
        };

        // The call returns at once; block is invoked later from the response object when the
        // server answers.
        MyAsyncHttpClient.post(context, url_sms_verification, param,response);
    }

    /**
     * 门户 - 注册
     * @param context
     * @param telphone
     * @param password
     * @param isAndroid
     * @param block
     */
    public void register(final Context context, String telphone, String password,String isAndroid, final APIManagerInterface.common_object<UserBean> block){

        JSONObject param = new JSONObject();

        try {
            param.put("phone",telphone);
            param.put("password",password);
            // isAndroid is forwarded exactly as the caller passes it, whereas toLogin always sends
            // "1".
            param.put("isAndroid",isAndroid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse response = new XBJsonResponse(context) {

            // This field lives in the per-request anonymous response, so it starts as null for
            // every call.
            UserBean userBean;
            @Override
            public void onMySuccess(JSONObject data, int code) {

                if (code == 200) {
                    try {
                        // If the response has no "data" key, getString throws, the error is only
                        // logged, and Success below still runs with userBean null, so callers must
                        // handle a null model.
                        String s = data.getString("data");
                        userBean = com.alibaba.fastjson.JSONObject.parseObject(s,UserBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context,userBean);
                } else {
                    block.Failure(context, data);
                    showMsg(context, data);
                }
            }

            @Override
            public void onMyFailure(JSONObject data, int code) {
                block.Failure(context, data);
            }
        };

        MyAsyncHttpClient.post(context, url_user_register, param,response);
    }

    //登录
    public void toLogin(final Context context, String telphone, String password, final APIManagerInterface.common_object<UserBean> block){

        JSONObject param = new JSONObject();

        try {
            param.put("phone",telphone);
            param.put("password",password);
            // Login always marks the client as Android by sending the literal "1".
            param.put("isAndroid","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse response = new XBJsonResponse(context) {

            UserBean userBean;

            @Override
            public void onMySuccess(JSONObject data, int code) {

                if (code == 200) {
                    try {
                        String s = data.getString("data");
                        userBean = com.alibaba.fastjson.JSONObject.parseObject(s,UserBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context,userBean);
                } else {
                    block.Failure(context, data);
                    showMsg(context, data);
                }
            }

            @Override
            public void onMyFailure(JSONObject data, int code) {
                block.Failure(context, data);
            }
        };

        MyAsyncHttpClient.post(context, url_login, param,response);
    }


    /*
     * 找回密码
     * phone - 电话号码
     * password - 登录密码
     * code - 验证码
     * confirmPassword - 确认密码
     * */
    public void forgetPassword(final Context context, String phone, String password, String code, String confirmPassword, final APIManagerInterface.common_object block){

        JSONObject param = new JSONObject();

        try {
            // Unlike register and login, this call keys the number as "mobile" and also sends the
            // verification code and a confirmation copy of the password; it posts to the
            // changePassword endpoint.
            param.put("mobile",phone);
            param.put("password",password);
            param.put("code",code);
            param.put("confirm_password",confirmPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse response = new XBJsonResponse(context) {

            private UserBean userBean;
            @Override
            public void onMySuccess(JSONObject data, int code) {

                if (code == 200) {
                    try {
                        String s = data.getString("data");
                        // The parsed UserBean, or null when "data" is absent, is what the caller's
                        // Success receives.
                        userBean = com.alibaba.fastjson.JSONObject.parseObject(s,UserBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context,userBean);
                } else {
                    block.Failure(context, data);
                    showMsg(context, data);
                }
            }

            @Override
            public void onMyFailure(JSONObject data, int code) {
                block.Failure(context, data);
            }
        };

        MyAsyncHttpClient.post(context, url_forget_password, param,response);
    }

    //获取Banner
    public void getBanner(final Context context, final APIManagerInterface.common_list<BannerModel> block){

        // The banner endpoint takes no inputs, so an empty parameter object is still sent as a
        // POST body.
        JSONObject param = new JSONObject();

        XBJsonResponse response = new XBJsonResponse(context) {
            private List<BannerModel> modelList;
            @Override
            public void onMySuccess(JSONObject data, int code) {

                if (code == 200) {
                    try {
                        String s = data.getString("data");
                        // parseArray turns the "data" JSON array into a list with one BannerModel
                        // per element; a missing key leaves modelList null, while Success is still
                        // called.
                        modelList = com.alibaba.fastjson.JSONObject.parseArray(s,BannerModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context,modelList);
                } else {
                    block.Failure(context, data);
                    showMsg(context, data);
                }
            }

            @Override
            public void onMyFailure(JSONObject data, int code) {
                block.Failure(context, data);
            }
        };

        MyAsyncHttpClient.post(context, url_get_banner, param,response);
    }

    /*
     * 是否显示广告
     * */
    public void getAdShow(final Context context, final APIManagerInterface.common_object<String> block){

        JSONObject param = new JSONObject();

        XBJsonResponse response = new XBJsonResponse(context) {
            private String show;
            @Override
            public void onMySuccess(JSONObject data, int code) {

                // This endpoint signals success with code 101 instead of 200. Success then
                // receives the entire response serialized back to a JSON string, not a parsed
                // model.
                if (code == 101) {
                    try {
                        show = data.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    block.Success(context,show);
                } else {
                    block.Failure(context, data);
                    showMsg(context, data);
                }
            }

            @Override
            public void onMyFailure(JSONObject data, int code) {
                block.Failure(context, data);
            }
        };

        // Unlike the other calls, this one is a GET and passes null where the others pass a
        // parameter object.
        MyAsyncHttpClient.get(context, url_is_show_ad, null,response);
    }




    /**
     * Callback shapes for the request methods. Each pairs a Success method, whose arguments differ
     * per shape, with a Failure method that receives the raw error JSON. The methods in this class
     * use common_object and common_list.
     */
    public interface APIManagerInterface{

        interface common_object<T> {
            public void Success(Context context, T data);
            public void Failure(Context context, JSONObject errorInfo);
        }

        interface common_list<T> {
            public void Success(Context context, List<T> data);
            public void Failure(Context context, JSONObject errorInfo);
        }

        interface custom_object<T> {
            public void Success(Context context, List<T> modellist1, List<T> modellist2, List<T> modellist3, List<T> modellist4,int score);
            public void Failure(Context context, JSONObject errorInfo);
        }

        interface baseBlock {
            public void Success(Context context, JSONObject data,int code);
            public void Failure(Context context, JSONObject errorInfo,int errorcode);
        }

        interface no_object {
            public void Success(Context context, int errorcode,String message,String data);
            public void Failure(Context context, JSONObject errorInfo);
        }

        interface CertSetInfoList<T> {
            public void Success(Context context, List<T> modellist1, List<T> modellist2, PageInfo pageInfo);
            public void Failure(Context context, JSONObject errorInfo);
        }

    }

}
