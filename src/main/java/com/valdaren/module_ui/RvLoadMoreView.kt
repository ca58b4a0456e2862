package com.valdaren.module_ui

import com.chad.library.adapter.base.loadmore.LoadMoreView

/**
 * Footer of a load-more list: a spinner with "加载中...", "加载失败，点击重试" or "没有更多了".
 */
class RvLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int = R.layout.module_ui_rv_load_more_view

    override fun getLoadingViewId(): Int = R.id.module_ui_load_more_loading

    override fun getLoadFailViewId(): Int = R.id.module_ui_load_more_fail

    override fun getLoadEndViewId(): Int = R.id.module_ui_load_more_end
}
