// Stand-in for the page-turning reader library (com.glong.reader): the reading view with an ad page.
// The activity counts forward turns in readCount; after the 4th, once an ad has rendered (ISSHOW
// == 1), the ad view covers the page, and the 5th forward swipe (which the activity does not pass
// on) uncovers it and starts the count again.
package com.glong.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.glong.reader.TurnStatus;

import java.util.concurrent.atomic.AtomicInteger;

public class ADReaderView extends ReaderView {
    public AtomicInteger readCount = new AtomicInteger(0);
    public boolean isToNextPage = true;
    /** 1 once an ad has rendered into the ad view. */
    public int ISSHOW = 0;
    private View mAdView;

    public ADReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAdView(View adView) {
        mAdView = adView;
        adView.setVisibility(GONE);
        addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onTurned(boolean next, TurnStatus status) {
        if (next && readCount.get() >= 5) {
            readCount.set(0);
        }
        if (mAdView != null) {
            boolean show = next && isToNextPage && ISSHOW == 1 && readCount.get() == 4
                    && status == TurnStatus.LOAD_SUCCESS;
            mAdView.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
