package com.valdaren.api.entity

/**
 * Jpush绑定用户参数
 */
class BindPushVO
