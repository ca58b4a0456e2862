/*
 * Holds one role as mutable, nullable properties that all default to null, so callers can fill in
 * any subset.
 */
package com.valdaren.api.entity

import com.valdaren.database.entity.CooperationManagerMenu

/**
 * Being a data class, equals, hashCode and copy cover every property, managerMenus included; dates
 * stay unparsed strings.
 */
data class CooperationManagerRoleVO(
    var createUserId: String? = null,
    var lastUpdateDate: String? = null,
    var lastUpdateUserId: String? = null,
    var kid: String? = null,
    var delFlag: Int? = null,
    var managerMenus: List<CooperationManagerMenu>? = null,
    var roleStatus: Int? = null,
    var userCount: Int? = null,
    var enName: String? = null,
    var roleName: String? = null,
    var updatePermission: Boolean? = null,
    var cooperationId: String? = null,
    var enterpriseId: String? = null,
    var authType: String? = null,
    var remarks: String? = null,
    var createDate: String? = null
)
