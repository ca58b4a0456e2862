package com.valdaren.api.entity

/**
 * 店铺商品
 */
class Product
