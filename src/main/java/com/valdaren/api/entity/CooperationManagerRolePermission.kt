/*
 * Holds one record of seven nullable String properties, all defaulting to null, so it can be
 * created with no arguments.
 */
package com.valdaren.api.entity

data class CooperationManagerRolePermission(

    var permissionKid:String?=null,
    var permissionType:String?=null,
    var roleKid:String?=null,
    var lastUpdateDate:String?=null,
    var kid:String?=null,
    var permissionCode:String?=null,
    var createDate:String?=null

)
