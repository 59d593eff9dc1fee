/*
 * Shows the account page: a title bar whose right-hand text is the logout entry, a banner ad, the
 * avatar and nickname, and entries that open other screens. Each time the page comes back into
 * view, loadUser reads the stored "U_UID" and, if it is set, posts a profile request. onSuccess
 * receives the reply, caches the nickname, photo and a VIP flag in preferences, and fills the
 * header. Taps go through onViewClicked, which sends a user with no stored uid to login first.
 * Confirming the logout dialog and a "105" reply both end in clearUser, which blanks the stored
 * credentials and resets the header.
 */
package com.yd.jzgcxx.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.PrefsUtil;
import com.yd.common.custom.CircleImageView;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.IntentUtil;
import com.yd.common.utils.SPrefUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.activity.BoughtBooksActivity;
import com.yd.jzgcxx.activity.MainActivity;
import com.yd.jzgcxx.activity.MyDownloadActivity;
import com.yd.jzgcxx.activity.PayRecordActivity;
import com.yd.jzgcxx.activity.ReviewListActivity;
import com.yd.jzgcxx.activity.SettingActivity;
import com.yd.jzgcxx.activity.account.LoginActivity;
import com.yd.jzgcxx.activity.web.BannerWebViewActivity;
import com.yd.jzgcxx.app.MyApp;
import com.yd.jzgcxx.model.BaseBean;
import com.yd.jzgcxx.model.MinePersonBean;
import com.yd.jzgcxx.param.UserParam;
import com.yd.jzgcxx.view.SharedPrefHelper;

public class EBookMineFragment extends BaseLazyFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ft_ebookmine_ll_er)
    LinearLayout ftEbookmineLlEr;
    @BindView(R.id.ft_ebookmine_view)
    View ftEbookmineView;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ft_ebookmine_ll_san)
    LinearLayout ftEbookmineLlSan;
    @BindView(R.id.ft_ebookmine_civ_header)
    CircleImageView mCivHeader;
    @BindView(R.id.ft_ebookmine_tv_name)
    TextView mTvName;
    @BindView(R.id.ft_ebookmine_tv_wdxz)
    TextView mTvWdxz;
    @BindView(R.id.ft_ebookmine_tv_wdbj)
    TextView mTvWdbj;
    @BindView(R.id.ft_ebookmine_tv_xfjl)
    TextView mTvXfjl;
    @BindView(R.id.ft_ebookmine_tv_gmds)
    TextView mTvGmds;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    /**
     * Kept as a field so the button listeners created in exit() dismiss this same dialog; each
     * exit() call replaces it with a new one.
     */
    private AlertDialog alertDialog;
    /**
     * Last profile reply; written in onSuccess and read only right after.
     */
    private MinePersonBean minePersonBean;

    @Override
    protected void initView() {
        tvTitle.setText("我的");
        tvRight.setText("退出登录");
        ivBack.setVisibility(View.GONE);
        mCivHeader.setImageResource(R.mipmap.logo);

        // The banner slot id comes from shared preferences; the inherited adShowBanner places the
        // ad into flAd.
        adShowBanner(SharedPrefHelper.getString(MyApp.getAppContext(), "ymyd_my_banner_id"),flAd);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Together with onResume, this keeps the header in step with the stored login state
        // whenever the page is shown again.
        loadUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also on each return from another screen, such as login or settings.
        loadUser();
    }

    /**
     * Logged in, asks for the profile; logged out, hides the logout entry.
     */
    private void loadUser() {
        // An empty stored uid counts as logged out: no request is made, so the name and avatar
        // keep whatever they last showed.
        if (SPrefUtil.Function.getData("U_UID", "").equals("")) {
            tvRight.setVisibility(View.GONE);
        } else {
            // The reply comes back through onSuccess with this exact url, trailing slash included,
            // which must match the case label there.
            Post("Member/v1/", new UserParam(), MinePersonBean.class);
        }
    }

    @Override
    public void onSuccess(String url, Object bean) {
        super.onSuccess(url, bean);

        switch (url) {
            case "Member/v1/":
                minePersonBean = (MinePersonBean) bean;
                // Only code "101" updates the profile; "105" logs out, "104" shows the server
                // message, and any other code is ignored.
                if (minePersonBean.getCode().equals("101")) {
                    // Level "2" sets IS_VIP true and every other level sets it false, so each
                    // successful reply overwrites the flag.
                    if (minePersonBean.getData().getLevel().equals("2")) {
                        SPrefUtil.Function.putData(SPrefUtil.Key.IS_VIP, true);
                    } else {
                        SPrefUtil.Function.putData(SPrefUtil.Key.IS_VIP, false);
                    }

                    // Cached under "username" and "avatar", the same keys that clearUser blanks.
                    PrefsUtil.setString(getContext(), "username", minePersonBean.getData().getNickname());
                    PrefsUtil.setString(getContext(), "avatar", minePersonBean.getData().getPhoto());
                    GlideCircle(minePersonBean.getData().getPhoto(), mCivHeader);
                    mTvName.setText(minePersonBean.getData().getNickname());
                    // The logout entry becomes visible only once a profile has loaded.
                    tvRight.setVisibility(View.VISIBLE);

                } else if (minePersonBean.getCode().equals("105")) {
                    // Local data is cleared right away without waiting for this reply;
                    // "LoginOut/v1" has no case in this switch.
                    Post("LoginOut/v1", new UserParam(), BaseBean.class);
                    clearUser();
                } else if (minePersonBean.getCode().equals("104")) {
                    ToastInfo(minePersonBean.getMsg());
                }
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_ebook_mine;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @OnClick({R.id.ft_ebookmine_civ_header, R.id.ft_ebookmine_tv_name, R.id.tv_right, R.id.ft_ebookmine_tv_wdxz, R.id.ft_ebookmine_tv_xfjl, R.id.ft_ebookmine_tv_gmds, R.id.ft_ebookmine_tv_wdsp, R.id.ft_ebookmine_tv_wdbj})
    public void onViewClicked(View view) {
        // Any tap without a stored uid opens login instead, including the web page entry and the
        // logout text.
        if (SPrefUtil.Function.getData("U_UID", "").equals("")) {
            IntentUtil.get().goActivity(getActivity(), LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.ft_ebookmine_civ_header:
                IntentUtil.get().goActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.ft_ebookmine_tv_name:
                IntentUtil.get().goActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.ft_ebookmine_tv_wdxz:
                MyDownloadActivity.newInstance(getActivity());
                break;
            case R.id.ft_ebookmine_tv_xfjl:
                PayRecordActivity.newInstance(getActivity());
                break;
            case R.id.ft_ebookmine_tv_gmds:
                BoughtBooksActivity.newInstance(getActivity());
                break;
            case R.id.ft_ebookmine_tv_wdsp:
                // Casts the host to MainActivity to pass its type; hosting this fragment in
                // another activity throws ClassCastException here.
                ReviewListActivity.newInstance(getActivity(), ((MainActivity) getActivity()).type);
                break;
            case R.id.tv_right:
                exit();
                break;
            case R.id.ft_ebookmine_tv_wdbj:
                BannerWebViewActivity.newInstance(getActivity(), "隐私政策", "http://api.booksite.example/news/agreement.php");
                break;
        }
    }

    void exit() {
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.show();

        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        // After show(), the window's content is replaced with R.layout.dialog, and the buttons and
        // text are looked up from that layout, so those ids must exist there.
        window.setContentView(R.layout.dialog);

        final Button btnCancel = window.findViewById(R.id.btn_cancel);
        TextView textView = window.findViewById(R.id.textView55);
        final Button btnOk = window.findViewById(R.id.btn_ok);

        textView.setText("是否确认退出？");
        btnCancel.setText(getResources().getString(R.string.cancel));
        btnOk.setText(getResources().getString(R.string.ok));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming only clears local data; unlike the "105" path, no logout request is
                // sent.
                alertDialog.dismiss();
                clearUser();
            }
        });
    }

    /**
     * Forgets the stored user: logout, and a session the server has ended (code "105").
     */
    private void clearUser() {
                // Credentials are blanked under both the Key constants and plain string keys.
                // "U_UID" must end up empty because loadUser and onViewClicked treat an empty
                // value as logged out.
                SPrefUtil.Function.putData(SPrefUtil.Key.TOKEN, "");
                SPrefUtil.Function.putData(SPrefUtil.Key.PHONE, "");
                SPrefUtil.Function.putData(SPrefUtil.Key.PASS, "");
                // Removed and then written back, so later reads of "USER_INFO" find an empty
                // string rather than no entry.
                SPrefUtil.Function.removeData("USER_INFO");
                SPrefUtil.Function.putData("USER_INFO", "");
                SPrefUtil.Function.putData("U_UID", "");
                SPrefUtil.Function.putData("TOKEN", "");
                PrefsUtil.setString(getContext(), "avatar", "");
                PrefsUtil.setString(getContext(), "username", "");
                mTvName.setText("未登录");
                tvRight.setVisibility(View.GONE);
                GlideCircle("", mCivHeader);
    }
}
