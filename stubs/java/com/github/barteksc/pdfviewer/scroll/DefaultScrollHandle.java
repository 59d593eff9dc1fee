// Stand-in for AndroidPdfViewer's scroll handle (the PDF viewer library is not available).
// The stand-in PDFView draws the page number itself, so the handle carries nothing.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
