/*
 * Reads a phone number and password, then either logs in by posting to "Login/v2/" or registers
 * through APIManager and logs in with the same input. The login reply in onSuccess stores the uid,
 * token, user data and a VIP flag on "101" and then finishes; any other code shows the server's
 * message.
 */
package com.yd.jzgcxx.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.SPrefUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.activity.MainActivity;
import com.yd.jzgcxx.api.APIManager;
import com.yd.jzgcxx.model.LoginBean;
import com.yd.jzgcxx.model.UserBean;
import com.yd.jzgcxx.param.LoginParam;

import org.json.JSONObject;

/**
 * Logs in with phone and password and keeps uid, token and user for later requests; a new user
 * registers here and is then logged in.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected int loadLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        super.init();
        tvTitle.setText("登录");
    }

    @Override
    public void onSuccess(String url, Object bean) {
        super.onSuccess(url, bean);
        switch (url) {
            case "Login/v2/":
                LoginBean loginBean = (LoginBean) bean;
                if (loginBean.getCode().equals("101")) {
                    LoginBean.DataBean data = loginBean.getData();
                    saveUid(data.getUid());
                    saveToken(data.getLogin_token());
                    saveUserInfo(data);
                    // The VIP flag is true only when the level is exactly "2"; "2".equals also
                    // gives false for a null level.
                    SPrefUtil.Function.putData(SPrefUtil.Key.IS_VIP, "2".equals(data.getLevel()));
                    ToastInfo("登录成功");
                    // After a 401 every other screen is closed, so the main screen is opened again.
                    if (isTaskRoot()) startActivity(new Intent(this, MainActivity.class));
                    // finish() comes after MainActivity is started, so the app does not close when
                    // this was the last screen.
                    finish();
                } else {
                    ToastInfo(loginBean.getMsg());
                }
                break;
        }
    }

    /**
     * Null when a field is empty (a toast says which).
     */
    private String[] input() {
        // Both values are trimmed, so a password typed as " abc " is sent as "abc".
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // The phone is checked first; with both fields empty, only the phone prompt shows.
        if (phone.isEmpty()) {
            ToastInfo("请输入手机号");
            return null;
        }
        if (password.isEmpty()) {
            ToastInfo("请输入密码");
            return null;
        }
        return new String[]{phone, password};
    }

    private void login(String phone, String password) {
        // The loading overlay is shown before the post; a successful registration also comes
        // through here.
        showBlackLoading();
        Post("Login/v2/", new LoginParam(phone, password, "1"), LoginBean.class);
    }

    @OnClick({R.id.iv_back, R.id.tv_login, R.id.tv_register})
    public void onViewClicked(View view) {
        // Back needs no input, so it is handled before input() can raise a prompt.
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // Declared final because the register callback below reads it.
        final String[] in = input();
        if (in == null) return;
        if (view.getId() == R.id.tv_login) {
            login(in[0], in[1]);
            return;
        }
        // Any view other than back and login reaches this point, which leaves tv_register.
        APIManager.getInstance().register(this, in[0], in[1], "1", new APIManager.APIManagerInterface.common_object<UserBean>() {
            @Override
            public void Success(Context context, UserBean data) {
                ToastInfo("注册成功");
                // Registration is followed by a login with the same phone and password, so the
                // user ends up logged in.
                login(in[0], in[1]);
            }

            @Override
            public void Failure(Context context, JSONObject errorInfo) {
            }
        });
    }
}
