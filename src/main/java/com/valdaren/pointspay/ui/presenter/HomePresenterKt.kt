@file:JvmName("HomePresenterKt")

package com.valdaren.pointspay.ui.presenter

/**
 * Request codes passed to showResponse. They must stay distinct so the view can tell results
 * apart.
 */
const val CHANGE_BUSINESS_STATUS = 2

const val GET_NOTICE_NUM = 3

const val GET_SHOP_DETAIL = 1
