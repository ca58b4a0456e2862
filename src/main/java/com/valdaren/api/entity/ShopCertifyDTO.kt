package com.valdaren.api.entity

/**
 * 经销商账号信息
 */
class ShopCertifyDTO
