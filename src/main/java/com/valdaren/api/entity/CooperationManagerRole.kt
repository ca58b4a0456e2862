/*
 * Holds one role record; every property is mutable, nullable and defaults to null, so an instance
 * can be built empty and filled in later.
 */
package com.valdaren.api.entity

/**
 * The generated equals, hashCode and copy use all thirteen properties, including the date strings.
 */
data class CooperationManagerRole(

    var createUserId:String?=null,
    var lastUpdateDate:String?=null,
    var lastUpdateUserId:String?=null,
    var kid:String?=null,
    var delFlag:Int?=null,
    var roleStatus:Int?=null,
    var enName:String?=null,
    var roleName:String?=null,
    var cooperationId:String?=null,
    var enterpriseId:String?=null,
    var authType:String?=null,
    var remarks:String?=null,
    var createDate:String?=null

)
