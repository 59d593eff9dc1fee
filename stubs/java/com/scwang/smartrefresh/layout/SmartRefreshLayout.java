// Stand-in for the SmartRefreshLayout library: a FrameLayout around its content that asks for a
// refresh when the content, already at its top, is pulled down, and for more when, already at its
// bottom, it is pushed up (the content follows the finger at half the distance).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mDragging;
    private float mDownY;
    private final int mTouchSlop;
    private final float mTrigger;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** No progress is shown while the app loads, so there is nothing to end; a new pull is always taken. */
    public void finishRefresh() {
    }

    /**
     * Does nothing here, while the library's finishLoadMore ends its loading footer.
     */
    public void finishLoadMore() {
    }

    /** True when a move of dy (down positive) from the content's current scroll should start a pull. */
    private boolean canPull(float dy) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null || Math.abs(dy) <= mTouchSlop) return false;
        if (dy > 0) return mRefreshListener != null && !content.canScrollVertically(-1);
        return mLoadMoreListener != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            mDragging = canPull(ev.getY() - mDownY);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) mDragging = canPull(dy);
                if (mDragging && content != null) content.setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) content.setTranslationY(0);
                boolean pulled = mDragging && ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= mTrigger;
                mDragging = false;
                if (pulled && dy > 0) mRefreshListener.onRefresh(this);
                else if (pulled) mLoadMoreListener.onLoadMore(this);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
