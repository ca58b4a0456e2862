/*
 * Holds what a cooperation manager's login carries: name, tenant and enterprise ids, token, roles,
 * permission codes, menu entries and a shop list, all as mutable nullable properties.
 */
package com.valdaren.database.entity

/**
 * Every property defaults to null, so the class can be built with no arguments, and callers must
 * null-check each field; shopList entries are loose string-keyed maps.
 */
data class CooperationManagerLoginAuth(
     var headIcon: String?=null,  //   headIcon  String
     var menuList: List<CooperationManagerMenu>? = null,
     var loginName: String? = null,
     var roles: List<String>? = null,
     var name: String?=null,
     var tenantId: String? = null,
     var permissionCodeList: List<String>? = null,
     var cooperationId: String?=null, //      cooperationId  String
     var enterpriseId: String? = null,
     var authType: String? = null,
     var userId: String?=null,    //      userId  String
     var token: String?=null, //      token   String
    var shopList: List<Map<String, Any>>? = null


)
