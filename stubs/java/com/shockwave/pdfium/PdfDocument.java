// Stand-in for pdfium's document type (the native PDF library is not available). Only its outline
// entry is used; the stand-in PDFView fills it from the file with PDFBox.
package com.shockwave.pdfium;

import java.util.List;

public class PdfDocument {

    public static class Bookmark {
        private final String title;
        private final long pageIdx;
        private final List<Bookmark> children;

        public Bookmark(String title, long pageIdx, List<Bookmark> children) {
            this.title = title;
            this.pageIdx = pageIdx;
            this.children = children;
        }

        public String getTitle() {
            return title;
        }

        /** Zero-based index of the page the entry points at. */
        public long getPageIdx() {
            return pageIdx;
        }

        public List<Bookmark> getChildren() {
            return children;
        }
    }
}
