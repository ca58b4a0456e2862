/*
 * Pairs one database product with its changeable basket quantity, bayNum.
 */
package com.valdaren.pointspay.ui.qrcode.store

import com.valdaren.database.entity.DbProduct

class ProductEntity(var bayNum: Int, val product: DbProduct)
