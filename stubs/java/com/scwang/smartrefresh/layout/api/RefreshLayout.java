// Stand-in for the SmartRefreshLayout library's RefreshLayout: the type its listeners receive.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, while the library's RefreshLayout declares finishRefresh, finishLoadMore and more.
 */
public interface RefreshLayout {
}
