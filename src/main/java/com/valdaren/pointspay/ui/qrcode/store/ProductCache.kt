/*
 * Keeps an app-wide basket in one singleton list, holding a quantity for each product. Adding a
 * product already in the list (matched by productNo) raises its count instead of adding a second
 * row. The other methods take positions that index cacheList directly, and a position past the end
 * is ignored.
 */
package com.valdaren.pointspay.ui.qrcode.store

import com.valdaren.database.entity.DbProduct

//是否同步中
var SynchronizationIng: Boolean = false

object ProductCache {
    val cacheList = mutableListOf<ProductEntity>()

    fun isEmpty(): Boolean {
        return cacheList.isEmpty()
    }

    fun addNumber(position: Int) {
        if (position >= cacheList.size) return
        cacheList[position].bayNum++
    }

    fun minusNumber(position: Int): Int {
        if (position >= cacheList.size) return 0
        val productEntity = cacheList[position]
        // A count of 1 or less removes the row instead of dropping to 0, so a return of 0 means
        // the row is gone.
        if (productEntity.bayNum <= 1) {
            cacheList.removeAt(position)
            return 0
        } else productEntity.bayNum--
        return productEntity.bayNum
    }

    fun addToCache(product: DbProduct) {
        val productEntity = cacheList.find { it.product.productNo == product.productNo }
        if (productEntity == null) {
            cacheList.add(ProductEntity(1, product))
        } else {
            productEntity.bayNum++
        }
    }

    fun clear() {
        cacheList.clear()
    }
}
