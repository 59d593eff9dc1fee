// Stand-in for AndroidPdfViewer's fit policy (the PDF viewer library is not available).
// BOTH: the page placeholder fits the view in width and height.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    /**
     * Only BOTH here; the library also has WIDTH and HEIGHT.
     */
    BOTH
}
