/*
 * Copies products from the network into the local database page by page, asking only for changes
 * after the version code already stored there. start uses the shared SynchronizationIng flag so
 * that runs do not overlap, and allGet calls itself once for each page. write saves each page and
 * remembers that page's last versionCode, which is stored only after the final, short page.
 */
package com.valdaren.pointspay.ui.qrcode.store

import com.google.gson.Gson
import com.valdaren.api.entity.PageList
import com.valdaren.api.entity.ProductShopVO
import com.valdaren.api.provider.ProvideMarketApiServer
import com.valdaren.database.DAOManager
import com.valdaren.database.entity.DbProduct
import com.valdaren.module_core.common.extensions.applySchedulers

import io.reactivex.Observable

//健存同步
class SynchronizationStore() {
    private var versionCode: Int
    private var lastVersionCode = 0//记录从网络拉下来的versionCode

    private var pageNo = 1
    private var pageSize = 100
    private val gson = Gson()

    init {
        //读取本地库中最后一个versionCode
        versionCode = DAOManager.getInstance().productServ.getVersionCode()
        lastVersionCode = versionCode


    }

    /**
     * 开始同步，结束后回调
     */
    fun start(call: () -> Unit) {
        // If a run is already going, this caller is told it is done at once, without waiting for
        // that run.
        if (SynchronizationIng) {//同步中，直接通知结束
            call()
        } else {
            SynchronizationIng = true
            allGet {
                SynchronizationIng = false
                call()
            }
        }
    }



    /**
     * 把网络数据转成本地通用商品，并写入本地
     */
    private fun write(list: List<ProductShopVO>?) {
        //获取网络商品列表，转成本地
        val dbProducts: List<DbProduct>? = list?.map {
            // Each item is converted by a JSON round trip, so fields carry over only where the
            // names match.
            gson.fromJson(gson.toJson(it), DbProduct::class.java)
        }

        //保存商品信息
        DAOManager.getInstance().productServ.saveProduct(dbProducts)

        //记录当前versionCode
        cacleVersionCode(list)
    }

    /**
     * 记录当前页最后一个versionCode
     */
    private fun cacleVersionCode(list: List<ProductShopVO>?) {
        if (list != null && list.isNotEmpty()) {
            lastVersionCode = list[list.lastIndex]?.versionCode ?: 0
        }

    }

    /**
     * 俺后保存最新的记录
     */
    private fun writeVersionCode() {
        DAOManager.getInstance().productServ.saveVersionCode(lastVersionCode)
    }


    /**
     * 逐步读取全部
     */
    private fun allGet(call: () -> Unit) {
        getProductForNet().subscribe({ pageList ->

            val entities = pageList.entities ?: emptyList()
            write(entities)
            // A full page, such as 100 items with pageSize 100, may have more after it, so the
            // next page is fetched. A shorter page ends the run.
            if (entities.size >= pageSize) {
                pageNo += 1
                allGet(call)
            } else {
                writeVersionCode()
                call()
            }
        }, {
            // After a failed request the callback still clears the flag, but the version code is
            // not saved.
            call()
        })
    }

    /**
     * 请求网络，分页获取商品
     */
    private fun getProductForNet(): Observable<PageList<ProductShopVO>> {
        val query = mutableMapOf<String, Any>()
        query["pageSize"] = pageSize
        query["pageNo"] = pageNo
        // versionCode is set once in init, so every page in one run is asked for against the same
        // starting version.
        query["versionCode"] = versionCode
        return ProvideMarketApiServer.provideProductsServer()
                .cache(query)
                .compose(applySchedulers())
                .map { it.data }

    }

}
