package com.valdaren.api.entity

/**
 * 登录结果
 */
class CooperationManagerLoginAuthVO
