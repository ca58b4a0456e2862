package com.valdaren.api.entity

/**
 * 分页查询参数
 */
class PageRequest<T>
