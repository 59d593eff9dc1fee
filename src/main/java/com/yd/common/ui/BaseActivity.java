/*
 * Base screen that the app's activities extend. onCreate sets up swipe-back, a shared progress
 * dialog and toast helper, and registration with ActivityManager, then sets the subclass's layout,
 * binds views and finally calls init. Subclasses supply loadLayout and may override init,
 * onClickSet and the request callbacks. Post and Get send requests through CallServer with this
 * activity as the callback, and onFinished hides the progress dialog after each one. The class
 * also wraps dialogs, alert sheets, toasts, keyboard hiding on outside taps, locale wrapping and
 * stored login data. It loads banner, interstitial and reward-video ads, and keeps the last banner
 * or interstitial in mTTAd so that onDestroy can release it.
 */
package com.yd.common.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.utils.ActivityManager;
import com.yd.common.utils.MyContextWrapper;
import com.yd.common.utils.PictureUtil;
import com.yd.common.utils.SPrefUtil;
import com.yd.common.utils.TTAdManagerHolder;
import com.yd.common.utils.ToastUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.app.MyApp;
import com.yd.jzgcxx.http.GsonUtil;
import com.yd.jzgcxx.http.service.Network;
import com.yd.jzgcxx.internet.user_interface.xCallback;
import com.yd.jzgcxx.internet.user_method.CallServer;
import com.yd.jzgcxx.model.LoginBean;
import com.yd.jzgcxx.view.SharedPrefHelper;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements
        View.OnClickListener, BGASwipeBackHelper.Delegate, xCallback {
    /**
     * Set by onRewardVideoAdLoad in adShowVideo and read by onRewardVideoCached, which plays it.
     */
    public TTRewardVideoAd mttRewardVideoAd;
    /**
     * Created in onCreate; every showButtomToast and showMiddleToast call goes through it, so
     * those helpers only work after onCreate.
     */
    SingleToast mSingleToast;
    /**
     * Built in onCreate and set to null in onDestroy; showProgressBar checks for null, so calls
     * made after destruction do nothing.
     */
    public ProgressDialog mProgressDialog;
    /**
     * Replaced on every alertview call, so it refers only to the most recently shown alert or
     * sheet.
     */
    public AlertView mAlertView = null;
    protected LayoutInflater mInflater;
    /**
     * Public paging state: the first page is 1, with 20 items per page.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * Taken from the application when the object is constructed, which is before onCreate runs.
     */
    protected Network network = MyApp.getNetManager();
    /**
     * Each ad request method recreates this, so only the latest ad loader is kept.
     */
    private TTAdNative mTTAdNative;

    protected BGASwipeBackHelper mSwipeBackHelper;
    protected static final String SUCCESS = "101";

    protected View.OnClickListener mOnClickUser = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String str = (String) v.getTag();

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so mSwipeBackHelper is already non-null when onBackPressed
        // or the swipe callbacks use it.
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);
        mSingleToast = new SingleToast(this);
        // A spinner dialog that cannot be cancelled here; showProgressBar makes it cancelable
        // again each time it is shown.
        mProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        // Registers this screen with ActivityManager, whose exit() XBJsonResponse calls on a 401
        // response.
        ActivityManager.getInstance().addActivity(this);
        mInflater = getLayoutInflater();
        // A loadLayout result of 0 means the subclass sets its own content, and ButterKnife
        // binding is skipped too. loadLayout is called twice, so it has to return the same id both
        // times.
        if (loadLayout() != 0) {
            setContentView(loadLayout());
            ButterKnife.bind(this);
        }
        // hideState(false) leaves the window unchanged; subclasses call hideState(true) or the
        // two-argument form to get a translucent status bar.
        hideState(false);
        // init runs last, after the content is set and views are bound, so overrides can use the
        // bound fields.
        init();
    }


    protected void hideState(boolean hideStatusBar) {
        // The translucent status bar is applied only on KITKAT (API 19) or later and only when
        // requested; it then sets the non-light flag set through setAndroidNativeLightStatusBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hideStatusBar) {
            Window window = this.getWindow();
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setAndroidNativeLightStatusBar(this, false);
        }
    }

    /**
     * The two-argument form applies the text style even when hideStatusBar is false. Its second
     * call replaces the flags set by the first.
     */
    protected void hideState(boolean hideStatusBar, boolean isLight) {
        hideState(hideStatusBar);
        setAndroidNativeLightStatusBar(this, isLight);
    }

    /**
     * 修改状态栏文字的颜色
     *
     * @param activity
     * @param dark
     */
    protected static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {

        // setSystemUiVisibility replaces the whole flag set, not adding to it. LAYOUT_FULLSCREEN
        // lets content draw under the status bar in both branches, and LIGHT_STATUS_BAR (dark
        // icons) takes effect only on API 23 and later.
        View decor = activity.getWindow().getDecorView();

        if (dark) {

            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        } else {

            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }

    }

    private void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        mSwipeBackHelper.setSwipeBackEnable(true);
        // Only drags that start at the left edge are tracked. Shadow alpha fades with the drag,
        // and the navigation bar is not overlapped.
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        mSwipeBackHelper.setIsWeChatStyle(true);
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        mSwipeBackHelper.setIsNeedShowShadow(true);
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        // The screen closes when released past 30% of the slide range; on a 1080 px wide screen,
        // that is a drag beyond 324 px.
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
    }

    @Override
    public void onSwipeBackLayoutCancel() {
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // A finished swipe closes this screen through the helper rather than through a plain
        // finish().
        mSwipeBackHelper.swipeBackward();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a swipe drag is in progress, which keeps the two close paths from
        // overlapping.
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
        mSwipeBackHelper.backward();
    }

    /**
     * Returns the content layout resource id, or 0 to skip setContentView and view binding.
     */
    protected abstract int loadLayout();

    protected void init() {
    }

    protected void showProgressBar(boolean show) {
        // Defaults to R.string.loading; when show is false, the message is resolved but not used,
        // because hiding only dismisses.
        showProgressBar(show, getResources().getString(R.string.loading));
    }

    protected void showProgressBar(String message) {
        showProgressBar(true, message);
    }

    public void showProgressBar(boolean show, String message) {
        if (mProgressDialog == null)
            return;

        if (show) {
            mProgressDialog.setMessage(message);
            // Every shown progress dialog can be dismissed with Back, overriding the
            // non-cancelable setting from onCreate. Taps outside it still do nothing.
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();

        } else {
            mProgressDialog.dismiss();
        }

    }

    protected void showProgressBar(boolean show, int messageId) {
        showProgressBar(show, BaseActivity.this.getString(messageId));
    }

    protected void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + phone));
        // Without the CALL_PHONE permission, the method returns silently without asking for it, so
        // no call starts.
        if (ActivityCompat.checkSelfPermission(BaseActivity.this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    protected void showProgressBar(int messageId) {
        showProgressBar(true, BaseActivity.this.getString(messageId));
    }

    /**
     * 展示请求错误信息
     *
     * @param httpCode
     * @param resultBean
     */
    public void showErrorMsg(int httpCode, JSONObject resultBean) {
        // 服务器连接失败
        if (httpCode == -1) {
            // An httpCode of -1 shows the fixed connection-failure text. Any other code toasts
            // Global.getErrorMsg's text at the bottom, and an empty text shows nothing.
            showButtomToast(R.string.connect_service_fail);
        } else {
            String errorMsg = Global.getErrorMsg(resultBean);
            if (!errorMsg.isEmpty()) {
                showButtomToast(errorMsg);
            }
        }

    }

    protected void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and then the title is
        // dropped.
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    protected void setActionBarTitle(int titleId) {
        setActionBarTitle(getString(titleId));
    }

    /**
     * 展示请求错误信息
     *
     * @param httpCode
     * @param resultBean
     */
    public void showErrorMsgMiddle(int httpCode, JSONObject resultBean) {
        // 服务器连接失败
        if (httpCode == -1) {
            // Same rule as showErrorMsg, but the toast appears in the middle of the screen.
            showMiddleToast(R.string.connect_service_fail);
        } else {
            String errorMsg = Global.getErrorMsg(resultBean);
            if (!errorMsg.isEmpty()) {
                showMiddleToast(errorMsg);
            }
        }
    }

    @Override
    protected void onDestroy() {

        // Dismissing before destruction keeps the dialog's window from outliving the activity.
        // Nulling it makes later showProgressBar calls return early.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        // Only the ad currently held in mTTAd is destroyed here.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        super.onDestroy();
    }

    protected void showDialog(String title, String message,
                              DialogInterface.OnClickListener listener) {
        showDialog(title, message, listener, null);
    }

    protected void showDialog(String title, String message,
                              DialogInterface.OnClickListener listener,
                              DialogInterface.OnClickListener listenerCancle) {
        // Each shorter overload fills in a default: no cancel listener, then the labels "确定" and
        // "取消", and finally no neutral button.
        showDialog(title, message, listener, listenerCancle, "确定", "取消");
    }

    protected void showDialog(String title, String message,
                              DialogInterface.OnClickListener listener,
                              DialogInterface.OnClickListener listenerCancle,
                              String positive, String nagetive) {
        // A null neutral listener with an empty label means the full overload adds no neutral
        // button.
        showDialog(title, message, listener, listenerCancle, null, positive,
                nagetive, "");
    }

    protected void showDialog(String title, String message,
                              DialogInterface.OnClickListener listener,
                              DialogInterface.OnClickListener listenerCancle,
                              DialogInterface.OnClickListener listenerNeutral, String positive,
                              String nagetive, String neutral) {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                BaseActivity.this);
        builder.setTitle(title).setMessage(message);

        // A null label leaves out that button. A null listener still gives a button that just
        // closes the dialog.
        if (positive != null) {
            builder.setPositiveButton(positive, listener);
        }
        if (nagetive != null) {
            builder.setNegativeButton(nagetive, listenerCancle);
        }
        // The neutral button appears only when both a listener and a non-empty label are given.
        if (listenerNeutral != null && !neutral.isEmpty()) {
            builder.setNeutralButton(neutral, listenerNeutral);
        }

        builder.show();
    }

    public void showButtomToast(String msg) {
        // All toast helpers delegate to mSingleToast; "Buttom" methods show at the bottom,
        // "Middle" methods at the centre.
        mSingleToast.showButtomToast(msg);
    }

    public void showMiddleToast(int resId) {
        mSingleToast.showMiddleToast(resId);
    }

    public void showMiddleToast(String msg) {
        mSingleToast.showMiddleToast(msg);
    }

    /**
     * 中间长显示
     */
    public void showMiddleToastLong(String msg) {
        mSingleToast.showMiddleToastLong(msg);
    }

    public void showButtomToast(int resId) {
        mSingleToast.showButtomToast(resId);
    }

    public void showDialogLoading(String message) {
        // showDialogLoading and showBlackLoading open the same progress dialog and both default to
        // R.string.wait, while showProgressBar(boolean) defaults to R.string.loading.
        showProgressBar(message);
    }

    public void showBlackLoading() {
        showBlackLoading(getResources().getString(R.string.wait));
    }

    public void showBlackLoading(String message) {
        showProgressBar(message);
    }

    public void showDialogLoading() {
        showDialogLoading(getResources().getString(R.string.wait));
    }

    /**
     * AlertViewInterface 回调方法
     */
    public interface AlertViewInterface {
        /**
         * Receives the clicked item object and its position from the AlertView item listener.
         */
        void click(Object object, int position);
    }

    public interface AlertViewInterfaces {
        void click(Object object, int position);

        //带输入表的回调方法
        interface AlertViewInterface_Ext {
            /**
             * Variant that also receives the EditText of an alert with an input field.
             */
            void click(Object object, EditText et_input, int position);
        }

        interface AlertViewInterface_Common {
            void click(Object object, int position);
        }
    }

    /**
     * The cancel label is always "取消", and no destructive items are passed. isCancelable is passed
     * to AlertView.setCancelable.
     */
    public void alertview(String title, String message, String[] strs,
                          AlertView.Style style, final boolean isCancelable,
                          final AlertViewInterface callback) {
        // The AlertView is built on each call, so it shows this call's title, items and callback.
        mAlertView = new AlertView(title, message, "取消", strs, null, this,
                style, new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                // 设置点击响应
                callback.click(object, position);
            }

        }).setCancelable(isCancelable);

        mAlertView.show();

    }

    public void alertview(String title, String message,
                          final AlertViewInterface callback) {
        // 设置显示 title + message + 默认取消按钮
        alertview(title, message, new String[]{"确定"}, AlertView.Style.Alert, false,
                callback);
    }

    public void sheetview(String title, String[] datas,
                          final AlertViewInterface callback) {
        // 设置 title + data + 默认取消按钮
        alertview(title, null, datas, AlertView.Style.ActionSheet, true, callback);
    }


    /**
     * 隐藏progressDialog
     */
    public void hideProgressDialog() {
        // Resolves to showProgressBar(false), which only dismisses the dialog.
        showProgressBar(false);
    }

    /**
     * 动画实现container显示，实现列表展开
     *
     * @param container view
     */
    public void amotView(View container) {
        Global.amotView(container);
    }

    // 按下时若焦点在输入框上且落点在输入框外，则隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN; the event is always passed to super afterwards, so the
        // touched view still gets it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    // 判断触摸点是否落在获得焦点的输入框之外
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // The focused EditText's bounds in window coordinates are compared with the touch point.
        // Example: a field at left 40, top 300, 600 wide and 100 high counts as inside only for
        // 40<x<640 and 300<y<400. A tap at y=450 returns true and hides the keyboard, and a tap
        // exactly on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // No focus, or focus on a view that is not an EditText, never hides the keyboard.
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A null token skips hiding, because a view with no window has no keyboard to dismiss.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void toActivity(Context from, Class to) {
        // The from context is used only to build the explicit intent; the start always happens
        // from this activity.
        startActivity(new Intent(from, to));
    }

    public void toActivity(Context from, Class to, Bundle bundle) {
        Intent intent = new Intent(from, to);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        // Forwards only the view id, so subclasses that register this activity as a click listener
        // handle clicks by overriding onClickSet.
        onClickSet(view.getId());
    }

    protected void onClickSet(int viewId) {
    }

    @Override
    protected void attachBaseContext(Context newContext) {
        // Every screen's base context is wrapped by MyContextWrapper with Locale.CHINA before the
        // activity attaches to it.
        super.attachBaseContext(MyContextWrapper.wrap(newContext, Locale.CHINA));
    }

    protected void Post(String url, Object object, Class tClass) {
        // The two-argument form uses the url itself as the method value, while the four-argument
        // form lets the caller choose it.
        CallServer.Post(url, url, object, tClass, this);
    }

    protected void Post(String method, String url, Object object, Class tClass) {
        CallServer.Post(method, url, object, tClass, this);
    }

    protected void Get(String url, Class tClass) {
        // Like Post, the url is passed as both the first and second argument to CallServer.Get.
        CallServer.Get(url, url, tClass, this);
    }

    @Override
    public void onStart(String type) {

    }

    @Override
    public void onSuccess(String type, Object object) {

    }

    @Override
    public void onError(String throwable) {

    }

    @Override
    public void onFinished(String type) {
        // Hides the progress dialog after each request, so subclasses that override this must call
        // super or hide the dialog themselves.
        hideProgressDialog();
    }

    public void ToastInfo(String msg) {
        ToastUtil.ToastInfo(msg);
    }

    public void Glide(Object url, ImageView iv) {
        PictureUtil.Glide(url, iv);
    }

    public void GlideCircle(Object url, ImageView iv) {
        PictureUtil.GlideCircle(url, iv);
    }

    public void saveUserInfo(LoginBean.DataBean bean) {
        // Stored under "USER_INFO", the same key getUserInfo reads and parses back with GsonUtil,
        // using "" as the default.
        SPrefUtil.Function.putData("USER_INFO", bean);
    }

    public LoginBean.DataBean getUserInfo() {
        String json = SPrefUtil.Function.getData("USER_INFO", "");
        return GsonUtil.Str2Bean(json, LoginBean.DataBean.class);
    }

    public void saveToken(String token) {
        // saveToken and saveUid write under the keys "TOKEN" and "U_UID".
        SPrefUtil.Function.putData("TOKEN", token);
    }

    public void saveUid(String uid) {
        SPrefUtil.Function.putData("U_UID", uid);
    }


    /**
     * The screen's last loaded banner or interstitial ad, destroyed with the screen.
     */
    public TTNativeExpressAd mTTAd;// 广告

    /**
     * 展示广告横幅
     *
     * @param mContext     上下文
     * @param codeId       广告id
     * @param mAdContainer 广告容器
     */
    protected void adShowBanner(final Context mContext, final String codeId, final FrameLayout mAdContainer) {

        // The show flag is only logged here; unlike adShowScreen, banner requests are not gated on
        // it.
        Log.e("TAG", "adShowBanner: " + PrefsUtil.getIsShow(BaseActivity.this));
        //step1:初始化sdk
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //step2:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(BaseActivity.this);
        //step3:(可选，强烈建议在合适的时机调用):申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
        TTAdManagerHolder.get().requestPermissionIfNecessary(BaseActivity.this);

        //step4:创建广告请求参数AdSlot
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        wm.getDefaultDisplay().getMetrics(dm);

        // Converts pixels to dp: 1080 px at density 3.0 gives 360 dp, so the slot asks for 360×90,
        // with the height as width/4 in integer division.
        int screenWidth = (int) (dm.widthPixels / dm.density);


        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(screenWidth, screenWidth / 4)// 宽*高
                .build();
        //step5:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error clears the container but leaves its visibility as it was.
                Log.e("TAG", "load error : " + code + ", " + message);
                // On a load error the container is cleared, but its visibility is left unchanged. An
                // interstitial has no container.
                if (mAdContainer != null) {
                    mAdContainer.removeAllViews();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list leaves the container and mTTAd unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // Only the first ad is used, since one was requested. The listener is bound before
                // render so that this render's success or failure reaches it, and the slide
                // interval set next is 30,000 ms, or 30 s.
                bindAdListener(mTTAd, mContext, mAdContainer);

                //设置广告轮播时间
                mTTAd.setSlideIntervalTime(1000 * 30);

                //开始广告页面展示
                mTTAd.render();

            }
        });

    }


    /**
     * banner 广告事件监听器
     *
     * @param ad           ad
     * @param mContext     mContext
     * @param mAdContainer mAdContainer
     */
    protected void bindAdListener(final TTNativeExpressAd ad, final Context mContext, final FrameLayout mAdContainer) {
        // Shared by the banner path. A non-null container receives the rendered view, while a null
        // container shows the ad as a popup over mContext, which must then be an Activity.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

                if (mAdContainer != null) {
                    // A render failure hides the container completely, whereas a load error only
                    // empties it.
                    mAdContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {

                if (mAdContainer == null) {
                    ad.showInteractionExpressAd((Activity) mContext);

                } else {
                    // Any earlier ad view is removed first, so the container holds one ad at a
                    // time.
                    mAdContainer.removeAllViews();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    view.setLayoutParams(params);
                    mAdContainer.addView(view);
                }
            }
        });
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }

    }


    /**
     * Requests one reward-video ad of amount 1 named rewardName, for the user id from PrefsUtil,
     * in vertical orientation. Playback starts on its own once the video is cached.
     */
    protected void adShowVideo(String codeId, String rewardName, Activity mActivity) {
        //step1:初始化sdk
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //step2:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(BaseActivity.this);
        //step3:(可选，强烈建议在合适的时机调用): 申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
        TTAdManagerHolder.get().requestPermissionIfNecessary(BaseActivity.this);

        //step4:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setRewardName(rewardName) //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(PrefsUtil.getUserId(BaseActivity.this))//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .build();
        //step5:请求广告，调用激励视频异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

                // Load errors are only logged; nothing is shown to the user.
                Log.d("原生视频","onError: " + code+"--message="+message);

            }

            //视频资源缓存到本地后直接播放
            @Override
            public void onRewardVideoCached() {
                // This plays as soon as the video is cached. It relies on onRewardVideoAdLoad
                // having already set mttRewardVideoAd; otherwise the field is null or still holds
                // an earlier ad.
                mttRewardVideoAd.showRewardVideoAd(BaseActivity.this);
            }

            //视频广告的素材加载完毕
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                // Stored when the material loads so that onRewardVideoCached, which fires after
                // caching, can play it.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {

                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                    }

                    @Override
                    public void onSkippedVideo() {
                    }

                });

            }

        });


    }


    protected void adShowScreen(String codeId) {
        // Only when PrefsUtil.getIsShow is true is an interstitial requested; otherwise the call
        // does nothing.
        if (PrefsUtil.getIsShow(BaseActivity.this)) {
            TTAdManager ttAdManager = TTAdManagerHolder.get();
            //step2:创建TTAdNative对象,用于调用广告请求接口
            mTTAdNative = ttAdManager.createAdNative(BaseActivity.this);
            //step3:(可选，强烈建议在合适的时机调用): 申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
            TTAdManagerHolder.get().requestPermissionIfNecessary(BaseActivity.this);
            //step4:创建广告请求参数AdSlot
            // A height of 0 lets the SDK choose the height for a 300 dp wide interstitial.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(300, 0)// 宽*高
                    .build();
            //step5:请求广告，对请求回调的广告作渲染处理
            mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Load errors are only logged, and mTTAd keeps any earlier ad.
                    Log.e("TAG", "onErrorMain: load error : " + code + ", " + message);

                }


                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    // The first ad is kept in mTTAd so that onDestroy can destroy it. It is bound
                    // with the one-argument listener before render, so rendering leads to
                    // showInteractionExpressAd.
                    mTTAd = ads.get(0);
                    bindAdListener(mTTAd);
                    //开始广告页面展示
                    mTTAd.render();

                }
            });

        }
    }

    /**
     * 插屏广告事件监听器
     *
     * @param ad ad
     */
    void bindAdListener(final TTNativeExpressAd ad) {
        // Interstitial listener: render success shows the ad as a popup over this activity, and
        // render failure is only logged.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onAdDismiss() {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("TAG", "onErrorMain: load error : " + code + ", " + msg);

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The interstitial is shown on the activity that requested it once rendering
                // succeeds.
                ad.showInteractionExpressAd(BaseActivity.this);

            }
        });
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }


    }

    public boolean isLookVideo() {

        // The stored "bnmm" string decides the result: any non-empty value returns true.
        String bnmm = SharedPrefHelper.getString(MyApp.getContext(), "bnmm");
        Log.e("bbbb===", bnmm);
        return !TextUtils.isEmpty(bnmm);

    }

}
