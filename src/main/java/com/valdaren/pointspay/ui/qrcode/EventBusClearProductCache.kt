package com.valdaren.pointspay.ui.qrcode

/**
 * 事件定义
 */
class EventBusClearProductCache()
