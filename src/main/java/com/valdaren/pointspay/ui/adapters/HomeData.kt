/*
 * Carries one home entry; HomeAdapter reads only title, icon, noticeNum and certStatus, and nulls
 * in the last two hide their labels.
 */
package com.valdaren.pointspay.ui.adapters

import com.valdaren.api.entity.ShopDetailVO

import java.util.HashMap

data class HomeData(
    var title: String,
    var icon: Int,
    var router: String,
    var permissionCode: String,
    var shopStatus: Int = 1,
    var params: HashMap<String, String>? = null,
    var noticeNum: Int? = null,
    var certStatus: ShopDetailVO? = null)
