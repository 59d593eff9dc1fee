/*
 * A vertical box holding a text view and a toggle label. setText shows the whole text and checks
 * its line count on the next draw; text longer than three lines is cut to three and the 展开 toggle
 * appears. Tapping the toggle switches between the full text and three lines. Any later setText
 * starts again from the collapsed state.
 */
package com.yd.jzgcxx.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的简介: shows the first three lines, and a 展开/收起 toggle when the text is longer.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;
    private final TextView content;
    private final TextView toggle;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        // The ellipsis marks where the text is cut while only three lines show.
        content.setEllipsize(TextUtils.TruncateAt.END);
        toggle = new TextView(context);
        toggle.setTextColor(Color.parseColor("#00C29A"));
        toggle.setGravity(Gravity.END);
        toggle.setVisibility(GONE);
        toggle.setOnClickListener(this);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        expanded = false;
        // The limit is lifted first so that getLineCount in the pre-draw check counts the whole
        // new text, not a cut left by an earlier call.
        content.setMaxLines(Integer.MAX_VALUE);
        content.setText(text);
        toggle.setVisibility(GONE);
        // The line count is known once the text is laid out, just before it is drawn.
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once, so the check runs only on the first draw after this text is
                // set.
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                if (content.getLineCount() <= COLLAPSED_LINES)
                    return true;
                content.setMaxLines(COLLAPSED_LINES);
                toggle.setText("展开");
                toggle.setVisibility(VISIBLE);
                // Returning false cancels this draw, so the full text never shows for a frame
                // before the three-line layout.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        content.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggle.setText(expanded ? "收起" : "展开");
    }
}
