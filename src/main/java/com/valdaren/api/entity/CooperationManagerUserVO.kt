/*
 * Holds a manager user's account, login, contact, role and affiliation fields as one mutable
 * record; every field is nullable and defaults to null, so any subset can be set.
 */
package com.valdaren.api.entity

/**
 * As a data class, its equals, hashCode, toString and copy cover every constructor property,
 * including the role list and the nested role object.
 */
data class CooperationManagerUserVO(
       var headIcon: String? = null,
       var createUserId: String? = null,
       var userPassword: String? = null,
       var verifyCode: String? = null,
       var lastUpdateDate: String? = null,
       var lastUpdateUserId: String? = null,
       var managerRoles: MutableList<CooperationManagerRoleVO>? = null,
       var kid: String? = null,
       var multiLoginFlag: Int? = null,
       var loginFlag: Int? = null,
       var delFlag: Int? = null,
       var userName: String? = null,
       var managerRole: CooperationManagerRoleVO? = null,
       var phone: String? = null,
       var loginName: String? = null,
       var registrationId: String? = null,
       var userGender: Int? = null,
       var cooperationId: String? = null,
       var enterpriseId: String? = null,
       var shopType: Int? = null,
       var authType: String? = null,
       var email: String? = null,
       var remarks: String? = null,
       var createDate: String? = null
)
