/*
 * Holds login name, password, validation code, String cooperation ID and Int shop type, all null
 * by default.
 */
package com.valdaren.api.entity

data class CooperationManagerLoginVO (

    /**
     * 密码
     */
    var password: String? = null,
    /**
     * 登录名
     */
    var loginName: String? = null,
    /**
     * 校验码
     */
    var validateCode: String? = null,
    /**
     * 机构ID
     */
    var cooperationId: String? = null,
    /**
     * 商户类型
     */
    var shopType: Int? = null
)
