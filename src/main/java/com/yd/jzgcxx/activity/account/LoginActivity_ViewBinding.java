/*
 * Wires a LoginActivity to its layout by looking up views by id under a root view, storing them in
 * the activity's fields and attaching click listeners that call onViewClicked. The constructor
 * must run on the UI thread after the content view exists, or the required lookups fail. unbind
 * undoes every assignment and listener, and may be called only once per binding.
 */
package com.yd.jzgcxx.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.jzgcxx.R;

/**
 * Binds the title and input fields of a LoginActivity and routes iv_back, tv_login and tv_register
 * to onViewClicked(View).
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View ivBackView;
    private View tvLoginView;
    private View tvRegisterView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so any id in the activity's content is found;
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field in the message,
        // when the id is absent or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // The clickable views are kept only so unbind can detach their listeners.
        ivBackView = view;
        // The debouncing listener drops a click that arrives before an earlier click's reset has
        // run, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind fails at the null check
        // above instead of touching the views again.
        this.target = null;

        target.tvTitle = null;
        target.etPhone = null;
        target.etPassword = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
    }
}
