package com.yd.common.network;

/**
 * 分页信息
 */
public class PageInfo {
    private int page;
    private int pageAll;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }
}
