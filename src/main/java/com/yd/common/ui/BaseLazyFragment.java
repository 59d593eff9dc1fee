package com.yd.common.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yd.common.utils.PictureUtil;
import com.yd.common.utils.ToastUtil;
import com.yd.jzgcxx.internet.user_interface.xCallback;
import com.yd.jzgcxx.internet.user_method.CallServer;

/**
 * Base of the tab and page fragments. It inflates and binds getContentLayout(), runs initView,
 * initData and initEvent, and offers the same requests, toasts, images and ads as BaseActivity.
 * <p>
 * Lazy hooks, driven by the ViewPager's user-visible hint: each showing calls onUserVisible, except
 * the one during which initView ran; being hidden calls onFirstUserInvisible the first time and
 * onUserInvisible after that. Nothing fires before initView has run.
 */
public abstract class BaseLazyFragment extends Fragment implements xCallback {
    public int pageIndex = 1;
    private Unbinder unbinder;
    private boolean prepared;
    private boolean shown;
    private boolean firstVisible = true;
    private boolean firstInvisible = true;

    protected abstract int getContentLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false: the FragmentManager adds the returned view to the container itself.
        View view = inflater.inflate(getContentLayout(), container, false);
        // Bound before initView, so the view fields are set when initView uses them.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Until now, hint changes are ignored; super has stored the hint, and it is read back just
        // below.
        prepared = true;
        // Reset so a view recreated after onDestroyView works out its visibility again.
        shown = false;
        // A page made off screen was loaded before it was shown: its first showing reloads it too.
        firstVisible = getUserVisibleHint();
        changeShown(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeShown(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until a new view is created, hint changes fire no hooks.
        prepared = false;
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a second onDestroyView does not unbind again; a second unbind throws.
            unbinder = null;
        }
    }

    private void changeShown(boolean show) {
        // A repeated hint with the same value fires nothing.
        if (!prepared || show == shown)
            return;
        shown = show;
        if (show) {
            // The first showing needs nothing more: initView has just loaded the page.
            if (firstVisible)
                firstVisible = false;
            else
                onUserVisible();
        } else if (firstInvisible) {
            // Never reset, even when the view is recreated, so onFirstUserInvisible fires once per
            // fragment instance.
            firstInvisible = false;
            onFirstUserInvisible();
        } else {
            onUserInvisible();
        }
    }

    public void onUserVisible() {
    }

    public void onFirstUserInvisible() {
    }

    public void onUserInvisible() {
    }

    protected void Post(String url, Object object, Class tClass) {
        // As in BaseActivity, the URL is also the request type that reaches the xCallback methods.
        CallServer.Post(url, url, object, tClass, this);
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
        // Subclasses that override this must call super, or the host's progress dialog stays up.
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

    /**
     * Shows a banner ad in the container through the host BaseActivity.
     */
    protected void adShowBanner(String codeId, FrameLayout container) {
        // Outside a BaseActivity, or once detached and getActivity() is null, no ad is shown.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).adShowBanner(getActivity(), codeId, container);
    }

    public void hideProgressDialog() {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).hideProgressDialog();
    }
}
