package com.valdaren.api.entity

/**
 * 分页结果: entities is one page of items; a page shorter than the page size is the last.
 */
data class PageList<T>(
    var entities: List<T>? = null
)
