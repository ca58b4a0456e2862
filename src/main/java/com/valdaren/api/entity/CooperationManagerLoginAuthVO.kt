package com.valdaren.api.entity

/**
 * 登录结果: the login answer is the login auth that the database module stores.
 */
typealias CooperationManagerLoginAuthVO = com.valdaren.database.entity.CooperationManagerLoginAuth
