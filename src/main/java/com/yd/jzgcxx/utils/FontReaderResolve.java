package com.yd.jzgcxx.utils;

import android.graphics.Typeface;

import com.glong.reader.widget.ReaderResolve;

/**
 * Reader resolver that draws the book text in the typeface picked in the reading settings.
 */
public class FontReaderResolve extends ReaderResolve {

    /**
     * null means the system default face. The readers call invalidateBothPage() after this, which
     * lays the chapter out again with the new glyph widths.
     */
    public void setmFace(Typeface face) {
        // Title and body always get the same face, so headings never keep the old one.
        Typeface typeface = face == null ? Typeface.DEFAULT : face;
        mTextPaint.setTypeface(typeface);
        mTitlePaint.setTypeface(typeface);
        mDirty = true;
    }
}
