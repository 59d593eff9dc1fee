// Stand-in for AndroidPdfViewer's page error listener (the PDF viewer library is not available).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
