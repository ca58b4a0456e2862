package com.valdaren.api.entity

/**
 * 批量操作参数
 */
class BatchRequest<T>
