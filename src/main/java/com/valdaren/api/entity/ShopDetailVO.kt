/*
 * Holds one shop's detail record as a flat set of nullable fields. It covers identity and contract
 * documents, category, region codes and names, coordinates, payout and commission settings, sales
 * figures and status flags. The class has no logic beyond what Kotlin generates for a data class.
 * Dates are carried as plain strings, counts and flags as Int, and coordinates, rates and volumes
 * as Double. Any parsing of dates or meaning given to the integer codes happens in the code that
 * reads these fields.
 */
package com.valdaren.api.entity

/**
 * Every property is a nullable var defaulting to null, so on the JVM an instance can be created
 * with no arguments and filled in field by field, and an absent value simply stays null. The
 * generated equals, hashCode, toString, copy and componentN functions use all of these properties
 * in declaration order, so reordering them shifts destructuring positions. Because the fields are
 * mutable and feed hashCode, changing one after using an instance as a hash-set element or map key
 * breaks lookup there; for example, setting shopStatus from 1 to 2 changes its hash.
 */
data class ShopDetailVO(
    /**
     * 身份证背面
     */
    var identityBack: String? = null,
    /**
     * 创建人ID
     */
    var createUserId: String? = null,
    /**
     * 父级店铺类目名称
     */
    var shopCategoryIdParentName: String? = null,
    /**
     * 配送类型
     */
    var distributionType: Int? = null,
    /**
     * 最后修改时间
     */
    var lastUpdateDate: String? = null,
    /**
     * 用户电话
     */
    var userPhone: String? = null,
    /**
     * 统计账期说明
     */
    var settlementPeriod: String? = null,
    /**
     * 收款银行
     */
    var payBank: String? = null,
    /**
     * 商品数量
     */
    var productCount: Int? = null,
    /**
     * 销量
     */
    var sales: Int? = null,
    /**
     * 审核标记
     */
    var auditFlag: Int? = null,
    /**
     * 背景图
     */
    var backgroundImg: String? = null,
    /**
     * 禁用状态
     */
    var shopDisableStatus: Int? = null,
    /**
     * 区名称
     */
    var areaName: String? = null,
    /**
     * 完备状态
     */
    var completenessFlag: Int? = null,
    /**
     * 邀请码
     */
    var invitedCode: String? = null,
    /**
     * 发票类型
     */
    var invoiceType: String? = null,
    /**
     * 店铺ID
     */
    var shopId: String? = null,
    /**
     * 商家地址
     */
    var businessAddress: String? = null,
    /**
     * 经度
     */
    var longitude: Double? = null,
    /**
     * 排序
     */
    var recommandSort: Int? = null,
    /**
     * 店铺LOGO
     */
    var shopLogo: String? = null,
    /**
     * 合同编码
     */
    var contractCoding: String? = null,
    /**
     * 上级用户ID
     */
    var parentUserId: String? = null,
    /**
     * 身份证正面
     */
    var identityFront: String? = null,
    /**
     * 区域编码
     */
    var areaCode: String? = null,
    /**
     * 驳回原因
     */
    var rebutReason: String? = null,
    /**
     * 父级店铺类目ID
     */
    var shopCategoryIdParent: String? = null,
    /**
     * 商家电话
     */
    var businessPhone: String? = null,
    /**
     * 省名称
     */
    var provinceName: String? = null,
    /**
     * 类型
     */
    var shopType: Int? = null,
    /**
     * 店铺照片
     */
    var shopImgs: String? = null,
    /**
     * 店铺类目名称
     */
    var shopCategoryIdName: String? = null,
    /**
     * 抽佣比例
     */
    var commissionRate: Double? = null,
    /**
     * 商家今日营业额
     */
    var businessVolumeToday: Double? = null,
    /**
     * 店铺类目ID
     */
    var shopCategoryId: String? = null,
    /**
     * 城市编码
     */
    var cityCode: String? = null,
    /**
     * 主键
     */
    var kid: String? = null,
    /**
     * 纬度
     */
    var latitude: Double? = null,
    /**
     * 合同截止时间
     */
    var contractDeadline: String? = null,
    /**
     * 店铺名称
     */
    var shopName: String? = null,
    /**
     * 经营证照验证
     */
    var companyValid: Int? = null,
    /**
     * 备注
     */
    var remark: String? = null,
    /**
     * 营业时间
     */
    var businessTime: String? = null,
    /**
     * 在线率
     */
    var onlineRate: Double? = null,
    /**
     * 统计账期类型
     */
    var settlementPeriodType: Int? = null,
    /**
     * 第三方店铺ID
     */
    var shopThirdId: String? = null,
    /**
     * 微信验证
     */
    var weixinValid: Int? = null,
    /**
     * 店铺状态
     */
    var shopStatus: Int? = null,
    /**
     * 城市名称
     */
    var cityName: String? = null,
    /**
     * 主体公司名称
     */
    var enterpriseName: String? = null,
    /**
     * 创建时间
     */
    var createDate: String? = null,
    /**
     * 抽佣不变标记
     */
    var invariantRate: Int? = null,
    /**
     * 店铺编码
     */
    var shopCode: String? = null,
    /**
     * 标注地址
     */
    var markLocation: String? = null,
    /**
     * 最后更新人id
     */
    var lastUpdateUserId: String? = null,
    /**
     * 省编码
     */
    var provinceCode: String? = null,
    /**
     * 下线抽佣比例
     */
    var downlineRate: Double? = null,
    /**
     * 营业状态
     */
    var businessStatus: Int? = null,
    /**
     * 收款账号
     */
    var payAccount: String? = null,
    /**
     * 合同PDF地址
     */
    var contractPdf: String? = null,
    /**
     * 营业总额
     */
    var businessVolume: Double? = null,
    /**
     * 联系人
     */
    var realName: String? = null,
    /**
     * 营业执照PDF
     */
    var businessRvPdf: String? = null,
    /**
     * 登录手机号
     */
    var loginPhone: String? = null,
    /**
     * 商家显示名称
     */
    var shopTitle: String? = null,
    /**
     * 主体公司ID
     */
    var enterpriseId: String? = null,
    /**
     * 商家公告
     */
    var shopNotice: String? = null
)
