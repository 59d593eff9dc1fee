/*
 * LitePal model: by extending DataSupport, its searchHistory field maps to a table column for
 * storing past search strings.
 */
package com.yd.jzgcxx.model;

import org.litepal.crud.DataSupport;

public class SearchHistoryModel extends DataSupport {

    String searchHistory;

    public String getSearchHistory() {
        return searchHistory;
    }

    public void setSearchHistory(String searchHistory) {
        this.searchHistory = searchHistory;
    }
}
