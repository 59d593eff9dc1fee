package com.yd.jzgcxx.model;

import org.litepal.crud.DataSupport;

/**
 * 阅读进度: local LitePal row, one per book (chapter index and page in it).
 */
public class BookProgressModel extends DataSupport {
    private String bookId;
    private int chapter;
    private int pageNo;

    /**
     * LitePal needs this no-argument constructor to build rows when reading.
     */
    public BookProgressModel() {
    }

    /**
     * bookId has no setter, so it can only be given here.
     */
    public BookProgressModel(String bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
