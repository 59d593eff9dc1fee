// Stand-in for AndroidPdfViewer's load listener (the PDF viewer library is not available).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
