// Stand-in for AndroidPdfViewer's page change listener (the PDF viewer library is not available).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
