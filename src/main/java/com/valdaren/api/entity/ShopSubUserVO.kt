package com.valdaren.api.entity

/**
 * 店铺子账号
 */
class ShopSubUserVO
