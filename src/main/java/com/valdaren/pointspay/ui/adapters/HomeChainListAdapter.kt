/*
 * Binds each Shop to a chain-store row: it sets the store name and derives one status label from
 * auditFlag and companyValid through the holder's cached checkStatusView. auditFlag 3 defers to
 * companyValid, 1 or 2 shows a blue in-review label, and any other value, including null, shows a
 * red failure label.
 */
package com.valdaren.pointspay.ui.adapters

import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.valdaren.api.entity.Shop
import com.valdaren.pointspay.R

class HomeChainListAdapter(data: MutableList<Shop>? = null) : BaseQuickAdapter<Shop, ChainItemHolder>(R.layout.item_chain_store_home_layout, data){
    override fun convert(helper: ChainItemHolder, shop: Shop) {
        helper.setText(R.id.tvStoreName, shop.shopName)

        // Read through the holder's lazy property, so the view lookup happens once per row view
        // rather than on every bind.
        val checkStatusView = helper.checkStatusView
        // auditFlag 3: qualification review finished, show the onboarding state from companyValid
        if (shop.auditFlag != null && shop.auditFlag == 3) {
            // companyValid 1 and unlisted values hide the label; -1, 0 and 2 each get their own text and color.
            if (shop.companyValid == null || shop.companyValid != 1) {
                checkStatusView.visibility = View.VISIBLE
                // Reached only when companyValid is not 1; e.g. null falls to the else branch and
                // hides the label despite the VISIBLE set just above.
                when {
                    shop.companyValid == -1 -> {
                        checkStatusView.text = "待进件认证"
                        checkStatusView.setTextColor(Color.parseColor("#0091FF"))
                    }
                    shop.companyValid == 0 -> {
                        checkStatusView.text = "进件认证待审核"
                        checkStatusView.setTextColor(Color.parseColor("#0091FF"))
                    }
                    shop.companyValid == 2 -> {
                        checkStatusView.text = "进件认证未通过"
                        checkStatusView.setTextColor(Color.parseColor("#FF002E"))
                    }
                    else -> checkStatusView.visibility = View.GONE
                }
            } else {
                checkStatusView.visibility = View.GONE
            }
        } else if (shop.auditFlag != null && (shop.auditFlag == 2 || shop.auditFlag == 1)) {
            checkStatusView.visibility = View.VISIBLE
            checkStatusView.text = "资质认证审核中"
            checkStatusView.setTextColor(Color.parseColor("#0091FF"))
        } else {
            // Covers a null auditFlag as well as 0 or any value outside 1 to 3.
            checkStatusView.visibility = View.VISIBLE
            checkStatusView.text = "资质认证审核未成功"
            checkStatusView.setTextColor(Color.parseColor("#FF002E"))
        }
    }
}
