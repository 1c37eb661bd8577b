/*
 * Ends refresh and load-more together, which collapses the header and resets both hints.
 */
package com.talmevan.hyuu.util;

import com.talmevan.hyuu.view.XListView;

/**
 * XListView工具
 */
public class XListViewUtil {

    /**
     * 结束下拉刷新和加载更多（没有在加载时调用也没关系）
     */
    public static void endload(XListView xListView) {
        xListView.stopRefresh();
        xListView.stopLoadMore();
    }
}
