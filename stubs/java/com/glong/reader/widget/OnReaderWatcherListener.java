// Stand-in for the page-turning reader library (com.glong.reader): reading events, on the main thread.
package com.glong.reader.widget;

public interface OnReaderWatcherListener {
    void onPageChanged(int pageIndex);

    void onChapterChanged(int chapterIndex, int pageIndex);

    void onChapterDownloadStart(int chapterIndex);

    void onChapterDownloadSuccess(int chapterIndex);

    void onChapterDownloadError(int chapterIndex);
}
