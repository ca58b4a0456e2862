/*
 * Describes one menu entry with its display data, ordering, parent links, permission code and
 * create and update fields, all as mutable nullable properties.
 */
package com.valdaren.database.entity

/**
 * Each entry names its parent through parentKid and keeps parentKids as plain text beside it;
 * sort, delFlag and menuType are nullable integers with no range enforced here.
 */
data class CooperationManagerMenu(
    var createUserId: String? = null,
    var lastUpdateDate: String? = null,
    var lastUpdateUserId: String? = null,
    var kid: String?=null,
    var icon: String?=null,
    var menuName: String?=null,
    var sort:Int?=null,
    var delFlag: Int?=null,
    var parentKids: String?=null,  //          parentKids  String
    var permissionApis: String?=null,
    var menuType: Int?=null,
    var parentKid: String?=null,
    var href: String?=null, //          href String
    var authType: String?=null,//          authType String
    var permissionCode: String?=null,  //      permissionCode String
    var remarks: String?=null,
    var createDate: String?=null
)
