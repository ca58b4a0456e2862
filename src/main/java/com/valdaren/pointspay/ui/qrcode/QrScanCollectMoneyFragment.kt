/*
 * Runs a scan-to-collect screen: scanned or typed product numbers become cart rows held in
 * ProductCache, with a running total and item count shown. A scan result enters through
 * onResultCallback, is looked up first in the local database through DAOManager and then through
 * the presenter's network call, and ends either in addProduct or in one of two dialogs. Typing in
 * the code field searches the local database and shows up to three matches; picking one adds it
 * and closes the search. ProductCache is the shared state: after each change the list adapter is
 * reset to its list and setRoductPriceAndNum recomputes the totals.
 */
package com.valdaren.pointspay.ui.qrcode

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.king.zxing.ViewfinderView
import com.valdaren.database.DAOManager
import com.valdaren.database.entity.DbProduct
import com.valdaren.module_core.base.fragment.BaseFragment
import com.valdaren.module_ui.utils.extensions.SCREEN_WIDTH
import com.valdaren.module_ui.utils.extensions.dp2px
import com.valdaren.module_ui.utils.extensions.px2dp
import com.valdaren.module_ui.widget.common_dialog.CommonTitleAlertDialog
import com.valdaren.module_ui.widget.font_text.setTextAndWH
import com.valdaren.module_ui.widget.rv_item_decoration.HorizontalItemDecoration
import com.valdaren.pointspay.R
import com.valdaren.pointspay.ui.home.commissionRate
import com.valdaren.pointspay.ui.home.distributionType
import com.valdaren.pointspay.ui.home.invariantRate
import com.valdaren.pointspay.ui.presenter.QrScanCollectMoneyPresenter
import com.valdaren.pointspay.ui.qrcode.store.ProductCache
import com.valdaren.pointspay.ui.qrcode.store.ProductEntity
import com.valdaren.pointspay.ui.views.IQrScanCollectMoneyView

import ydk.navigation.Navigation

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 扫码收款---首页
 */
class QrScanCollectMoneyFragment : BaseFragment<IQrScanCollectMoneyView, QrScanCollectMoneyPresenter>(),
        IQrScanCollectMoneyView, View.OnClickListener {
    /**
     * These lazy views all read mRootView on first use, so they must not be touched before the
     * base fragment has inflated its layout.
     */
    private val recyclerView: RecyclerView by lazy {
        mRootView.findViewById<RecyclerView>(R.id.recyclerView)
    }
    private val searchRecyclerView: RecyclerView by lazy {
        mRootView.findViewById<RecyclerView>(R.id.recyclerView_search)
    }
    private val viewfinderView: ViewfinderView by lazy {
        mRootView.findViewById<ViewfinderView>(R.id.viewfinderView)
    }
    private val editText: EditText by lazy {
        mRootView.findViewById<EditText>(R.id.edit_input_coding)
    }
    private val roductPrice: TextView by lazy {
        mRootView.findViewById<TextView>(R.id.tv_roduct_price)
    }
    private val roductPricey: TextView by lazy {
        mRootView.findViewById<TextView>(R.id.tv_roduct_price_y)
    }
    private val buyNum: TextView by lazy {
        mRootView.findViewById<TextView>(R.id.tv_buy_num)
    }

    /**
     * Both adapters are assigned only in initView's helpers; any path that reaches them earlier,
     * such as the EventBus handler, throws UninitializedPropertyAccessException.
     */
    private lateinit var productListAdapter: ProductListAdapter
    private lateinit var searchProductListAdapter: SearchProductListAdapter

    companion object {
        @JvmStatic
        fun newInstance(): QrScanCollectMoneyFragment {
            return QrScanCollectMoneyFragment()
        }
    }

    override fun getThis(): IQrScanCollectMoneyView {
        return this
    }

    /**
     * The views are looked up through the fragment's view, so this needs that view to exist
     * already. setRoductPriceAndNum runs last so that items already in ProductCache from an
     * earlier visit are counted at once.
     */
    override fun initView() {
        (view?.findViewById<View>(R.id.tv_delect) as View).setOnClickListener(this)
        (view?.findViewById<View>(R.id.btn_collect_money) as View).setOnClickListener(this)
        (view?.findViewById<View>(R.id.iv_clear) as View).setOnClickListener(this)
        initViewfinderView()
        ititRecycleView()
        initSearchRecycleView()
        initEditInput()

        setRoductPriceAndNum()
    }

    /**
     * 初始化自定义扫码框
     */
    private fun initViewfinderView() {
        // The scan frame spans the screen width less 16dp.
        viewfinderView.setFrameWidth(SCREEN_WIDTH() - dp2px(16))
    }

    private fun ititRecycleView() {
        productListAdapter = ProductListAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        val emptyView = View.inflate(context, R.layout.base_list_empty_view, null)
        emptyView.findViewById<ImageView>(R.id.base_list_empty_iv).setImageResource(R.mipmap.no_scan_product)
        emptyView.findViewById<TextView>(R.id.base_list_empty_tv).text = "还没有扫描商品"
        productListAdapter.emptyView = emptyView

        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Every row gets a 10dp top gap, and only the last row also gets a 30dp bottom gap;
            // with 3 items, position 2 gets the extra space.
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                outRect.top = dp2px(10)
                if (itemPosition == productListAdapter.data.size - 1) {
                    outRect.bottom = dp2px(30)
                }
            }

        })
        recyclerView.adapter = productListAdapter
        //数据从缓存中找
        productListAdapter.setNewData(ProductCache.cacheList)

        productListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_minus -> {
                    // minusNumber returns the row's remaining count. A positive result redraws
                    // only that row; zero or less redraws every row, since the row may no longer
                    // match that position.
                    if (ProductCache.minusNumber(position) > 0)
                        productListAdapter.notifyItemChanged(position)
                    else
                        productListAdapter.notifyDataSetChanged()
                    setRoductPriceAndNum()
                }
                R.id.iv_add -> {
                    ProductCache.addNumber(position)
                    productListAdapter.notifyItemChanged(position)
                    setRoductPriceAndNum()
                }
            }

        }
    }

    private fun initSearchRecycleView() {
        searchProductListAdapter = SearchProductListAdapter()
        searchRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        searchRecyclerView.adapter = searchProductListAdapter
        val decoration = HorizontalItemDecoration.Builder(context)
                .color(Color.parseColor("#eeeeee"))
                .size(px2dp(0.5))
                .build()
        searchRecyclerView.addItemDecoration(decoration)
        // A picked match is added to the cart, then the search is closed, which also empties the
        // input.
        searchProductListAdapter.setOnItemClickListener { adapter, view, position ->
            addProduct((adapter.data[position] as ProductEntity).product)
            dismissSelectrecyclerView()
        }
    }

    private fun initEditInput() {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit searches again with the full current text, not just the changed part.
                searchProduct(s?.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
        // Gaining focus shows the result list even before anything is typed. Losing focus runs the
        // full dismissal, which empties the text.
        editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                searchRecyclerView.visibility = View.VISIBLE
            else dismissSelectrecyclerView()
        }
    }

    /**
     * 显示搜索结果，最多三条
     */
    private fun showSelectrecyclerView(list: List<DbProduct>?) {
        searchRecyclerView.visibility = View.VISIBLE
        val entityList = list?.map { ProductEntity(0, it) }
        // The list is cut to at most three entries: 5 matches keep the first 3, 2 keep both, and a
        // null list gives an empty list.
        val newList = entityList?.subList(0, if (entityList.size > 3) 3 else entityList.size) ?: listOf()
        searchProductListAdapter.setNewData(newList)
    }

    /**
     * 隐藏搜索
     */
    private fun dismissSelectrecyclerView() {
        // Setting the text to empty fires the TextWatcher, which passes empty text to
        // searchProduct and empties the results. clearFocus can then re-enter this method through
        // the focus listener; that second pass finds the text empty and no focus to clear.
        editText.setText("")
        editText.clearFocus()
        hideInputKeyboard()
        searchRecyclerView.visibility = View.GONE
        searchProductListAdapter.setNewData(listOf())
    }

    /**
     * 金额，和数量
     */
    private fun setRoductPriceAndNum() {
        val price = calculatePrice()
        val num = calculateNum()
        // A total of exactly 0.0 hides both the amount and the currency sign.
        if (price == 0.0) {
            roductPrice.text = ""
            roductPricey.text = ""
        } else {
            // The total is shown with two decimals, so 12.5 shows as "12.50".
            roductPrice.text = String.format("%.2f", price)
            roductPricey.text = "￥"
        }
        if (num <= 0) {
            buyNum.visibility = View.GONE
            buyNum.text = ""
        } else {
            buyNum.visibility = View.VISIBLE
            // The badge is capped, so a count of 99 or more shows "99+".
            val text = if (num >= 99) "99+" else num.toString()
            buyNum.setTextAndWH(text, 14)
        }
    }

    /**
     * 计算价格
     */
    private fun calculatePrice(): Double {
        var result = 0.0
        for (productEntity in ProductCache.cacheList) {
            // salePrice is divided by 100.0, so it is treated as hundredths of the shown unit: a
            // salePrice of 1250 with bayNum 2 adds 25.0. A null salePrice throws here.
            result += productEntity.product.salePrice!! * productEntity.bayNum / 100.0
        }
        return result
    }

    /**
     * 计算数量
     */
    private fun calculateNum(): Int {
        var result = 0
        for (productEntity in ProductCache.cacheList) {
            // The badge counts units, not distinct products, so two of one item and one of another
            // give 3.
            result += productEntity.bayNum
        }
        return result
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_clear -> {
                dismissSelectrecyclerView()
            }
            R.id.tv_delect -> {
                // After the cache is cleared, the adapter is reset to the now empty list so that
                // the empty view shows.
                ProductCache.clear()
                productListAdapter.setNewData(ProductCache.cacheList)
                setRoductPriceAndNum()
            }
            R.id.btn_collect_money -> {
                collectMoney()
            }
        }
    }

    /**
     * 收款
     */
    private fun collectMoney() {
        // An empty cart never reaches the server; only a toast is shown.
        if (ProductCache.isEmpty()) {
            ToastUtils.showShort("请添加商品")
            return
        }
        showJuHuaLoading("订单创建中")
        // The loading dialog shown above is hidden in both the success and the error callback.
        mPresenter.submitShopOrder(ProductCache.cacheList)?.subscribe({
            hideJuHuaLoading()
            // The response code is compared as the string "200"; any other code shows the server's
            // message and does not navigate.
            if (it.code != "200") {
                ToastUtils.showShort(it.msg)
            } else {
                val data = it.data
                val bundle = Bundle()
                // The returned orderId is passed under the key "orderKid" to the "CashierScreen"
                // page.
                bundle.putString("orderKid", data.orderId)
                Navigation.openRNPage(activity, "CashierScreen", bundle)
            }
        }, {
            hideJuHuaLoading()
            ToastUtils.showShort(it.message ?: "服务器开小差了")
        })
    }

    private fun getProductByNo(productNo: String?) {
        // Null or empty scan results are ignored.
        if (productNo.isNullOrEmpty())
            return
        // A match in the local database is added at once and no network lookup is made.
        val product = DAOManager.getInstance().productServ.getDbProductByProductNo(productNo)
        if (product != null) {
            addProduct(product)
            return
        }

        //查询网络
        showJuHuaLoading("查询中")
        mPresenter.detailByProductNo(productNo!!).subscribe({
            hideJuHuaLoading()
            // The checks run in order: a null result or delFlag 1 offers to enter the product,
            // shelveFlag 1 offers to restore it by kid, and anything else is added. A failed
            // request also offers entry.
            when {
                it == null -> showEnteringDialog(productNo)
                it.delFlag == 1 -> showEnteringDialog(productNo)
                it.shelveFlag == 1 -> showShelveDialog(it.kid)
                else -> addProduct(it)
            }
        }, {
            hideJuHuaLoading()
            showEnteringDialog(productNo)
        })
    }

    private fun searchProduct(condition: String?) {
        // Empty text clears the results. A search with no matches leaves the results that were
        // already shown.
        if (condition.isNullOrEmpty()) {
            searchProductListAdapter.setNewData(listOf())
            return
        }
        val list = DAOManager.getInstance().productServ.searchDbProduct(condition)
        if (list != null && list.isNotEmpty()) {
            showSelectrecyclerView(list)
        }
    }

    /**
     * The adapter gets the whole cache list again, so a product already in the cart shows its
     * updated row.
     */
    private fun addProduct(product: DbProduct) {
        //加入缓存
        ProductCache.addToCache(product)
        ToastUtils.showShort("加入购物车成功")
        //刷新数据
        productListAdapter.setNewData(ProductCache.cacheList)
        setRoductPriceAndNum()
    }

    /**
     * This flag is shared by both dialogs, so only one shows at a time. It turns true in
     * showDialog's callback and false on dismiss, and any scan that arrives in between is dropped
     * without notice.
     */
    private var isDialogShowing = false
    private fun showEnteringDialog(productNo: String) {
        if (isDialogShowing)
            return
        val dialog = CommonTitleAlertDialog(context!!)
        dialog.title("该商品暂未录入")
        dialog.setCallback("取消", "马上录入", {
        }, {
            val bundle = Bundle()
            bundle.putString("productNo", productNo)
            // The rates from the home package are passed on, so the entry page gets the same
            // values as the detail page below.
            bundle.putDouble("commissionRate", commissionRate)
            bundle.putInt("distributionType", distributionType)
            bundle.putInt("invariantRate", invariantRate)
            Navigation.openRNPage(activity, "GoodsManagerAddScreen", bundle)
        })
        dialog.setDismissCallback {
            isDialogShowing = false
        }
        dialog.showDialog {
            isDialogShowing = true
        }
    }

    private fun showShelveDialog(productKid: String) {
        if (isDialogShowing)
            return
        val dialog = CommonTitleAlertDialog(context!!)
        dialog.title("该商品已下架")
        dialog.setCallback("取消", "立即上架", {
        }, {
            val bundle = Bundle()
            bundle.putString("kid", productKid)
            bundle.putDouble("commissionRate", commissionRate)
            bundle.putInt("distributionType", distributionType)
            bundle.putInt("invariantRate", invariantRate)
            Navigation.openRNPage(activity, "GoodsManagerDetailScreen", bundle)
        })
        dialog.setDismissCallback {
            isDialogShowing = false
        }
        dialog.showDialog {
            isDialogShowing = true
        }
    }

    /**
     * 隐藏键盘
     */
    private fun hideInputKeyboard() {
        // The keyboard is hidden through the input field's window token, so the field must still
        // be attached to a window.
        val systemService = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        systemService.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    override fun onActivityCreated(savedInstanceState: android.os.Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Scan results enter the lookup chain here.
     */
    fun onResultCallback(result: String?) {
        getProductByNo(result)
    }

    //Eventbus

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearProductCache(event: EventBusClearProductCache) {
        setRoductPriceAndNum()
        productListAdapter.setNewData(ProductCache.cacheList)
    }

    override fun getPresent(): QrScanCollectMoneyPresenter {
        // A new presenter is made on each call.
        return QrScanCollectMoneyPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_qr_scan_collect_money
    }

    override fun initData() {
    }
}
