// Stand-in for the page-turning reader library (com.glong.reader): holds the current chapter, splits
// it into lines and pages with its paints, and draws one page.
package com.glong.reader.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.glong.reader.textconvert.ShowLine;

import java.util.ArrayList;
import java.util.List;

public class ReaderResolve {
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Set when the paints or the page size changed, so the chapter must be laid out again. */
    protected boolean mDirty = true;
    private int mTextSize;
    private int mChapterIndex = -1;
    private String mTitle = "";
    private String mContent;
    private List<ShowLine> mTitleLines = new ArrayList<>();
    private List<ShowLine> mShowLines = new ArrayList<>();
    private int mLineNumPerPageInFirstPage = 1, mLineNumPerPageWithoutFirstPage = 1, mPageCount = 1;
    private int mWidth, mHeight, mPadX, mPadY, mLineHeight, mTitleLineHeight;

    public ReaderResolve() {
        mTitlePaint.setFakeBoldText(true);
        setTextColor(Color.BLACK);
    }

    public int getChapterIndex() {
        return mChapterIndex;
    }

    public int getmLineNumPerPageInFirstPage() {
        return mLineNumPerPageInFirstPage;
    }

    public int getmLineNumPerPageWithoutFirstPage() {
        return mLineNumPerPageWithoutFirstPage;
    }

    /** All lines of the current chapter, title excluded. */
    public List<ShowLine> getmShowLines() {
        return mShowLines;
    }

    public String getContent() {
        return mContent == null ? "" : mContent;
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        mTitlePaint.setColor(color);
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setTextSize(int textSize) {
        if (textSize != mTextSize) {
            mTextSize = textSize;
            mDirty = true;
        }
    }

    boolean hasChapter() {
        return mContent != null;
    }

    int getPageCount() {
        return mPageCount;
    }

    void setChapter(int chapterIndex, String title, String content) {
        mChapterIndex = chapterIndex;
        mTitle = title == null ? "" : title;
        mContent = content == null ? "" : content;
        mDirty = true;
    }

    /**
     * Lays the chapter out for a page of width x height px: the first page holds the title and
     * mLineNumPerPageInFirstPage lines, every other page mLineNumPerPageWithoutFirstPage lines.
     */
    void layout(int width, int height) {
        mWidth = width;
        mHeight = height;
        mDirty = false;
        mTextPaint.setTextSize(mTextSize);
        mTitlePaint.setTextSize(mTextSize * 1.3f);
        mPadX = Math.max(width / 16, 8);
        mPadY = Math.max(height / 24, 8);
        int textWidth = Math.max(width - 2 * mPadX, 1);
        mLineHeight = lineHeight(mTextPaint);
        mTitleLineHeight = lineHeight(mTitlePaint);
        mTitleLines = split(mTitle, mTitlePaint, textWidth);
        mShowLines = split(getContent(), mTextPaint, textWidth);
        // One text row at the bottom is kept for the page number.
        int usable = height - 2 * mPadY - mLineHeight;
        mLineNumPerPageWithoutFirstPage = Math.max(1, usable / mLineHeight);
        mLineNumPerPageInFirstPage = Math.max(1,
                (usable - mTitleLines.size() * mTitleLineHeight - mLineHeight) / mLineHeight);
        int rest = mShowLines.size() - mLineNumPerPageInFirstPage;
        mPageCount = rest <= 0 ? 1 : 1 + (rest + mLineNumPerPageWithoutFirstPage - 1) / mLineNumPerPageWithoutFirstPage;
    }

    void draw(Canvas canvas, int page) {
        int top = mPadY;
        int first, count;
        if (page == 0) {
            for (ShowLine line : mTitleLines) {
                canvas.drawText(line.toString(), mPadX, baseline(top, mTitlePaint, mTitleLineHeight), mTitlePaint);
                top += mTitleLineHeight;
            }
            top += mLineHeight;
            first = 0;
            count = mLineNumPerPageInFirstPage;
        } else {
            first = mLineNumPerPageInFirstPage + (page - 1) * mLineNumPerPageWithoutFirstPage;
            count = mLineNumPerPageWithoutFirstPage;
        }
        for (int i = first; i < Math.min(first + count, mShowLines.size()); i++) {
            canvas.drawText(mShowLines.get(i).toString(), mPadX, baseline(top, mTextPaint, mLineHeight), mTextPaint);
            top += mLineHeight;
        }
        Paint small = new Paint(mTextPaint);
        small.setTextSize(mTextSize * 0.6f);
        String number = (page + 1) + "/" + mPageCount;
        canvas.drawText(number, mWidth - mPadX - small.measureText(number), mHeight - mPadY, small);
    }

    /** A status line (loading, error) in the middle of the page. */
    void drawMessage(Canvas canvas, String message, int width, int height) {
        canvas.drawText(message, (width - mTextPaint.measureText(message)) / 2, height / 2f, mTextPaint);
    }

    private static int lineHeight(Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int h = fm.descent - fm.ascent;
        if (h <= 0) {
            h = (int) paint.getTextSize();
        }
        return Math.max(1, h + (int) (paint.getTextSize() * 0.4f));
    }

    private static float baseline(int top, Paint paint, int lineHeight) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int h = fm.descent - fm.ascent;
        return h > 0 ? top + (lineHeight - h) / 2f - fm.ascent : top + lineHeight * 0.8f;
    }

    /** Breaks each paragraph into lines no wider than width; blank paragraphs are dropped. */
    private static List<ShowLine> split(String text, Paint paint, int width) {
        List<ShowLine> lines = new ArrayList<>();
        for (String para : text.split("\n")) {
            if (para.trim().isEmpty()) {
                continue;
            }
            int start = 0;
            while (start < para.length()) {
                int n = Math.max(1, paint.breakText(para, start, para.length(), true, width, null));
                lines.add(new ShowLine(para.substring(start, start + n)));
                start += n;
            }
        }
        return lines;
    }
}
