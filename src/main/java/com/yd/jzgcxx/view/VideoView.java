package com.yd.jzgcxx.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yd.jzgcxx.R;

/**
 * "Watch a video to read" prompt, in the app's confirm dialog. 确定 runs the callback (the caller
 * then loads the video and dismisses this); 取消 only dismisses.
 */
public class VideoView extends Dialog {
    private CallBack callBack;

    public interface CallBack {
        void callBack();
    }

    public VideoView(Context context) {
        super(context);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog);
        getWindow().setBackgroundDrawableResource(R.color.color_000);
        ((TextView) findViewById(R.id.textView55)).setText("观看视频后即可免费阅读，是否观看？");
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCallBack must be called before the dialog is shown. Otherwise this tap throws
                // NullPointerException.
                callBack.callBack();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
