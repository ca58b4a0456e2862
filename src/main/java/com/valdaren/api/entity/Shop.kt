package com.valdaren.api.entity

/**
 * Every property is a nullable var that defaults to null, so Shop() can be built with no arguments
 * and any field absent from the source stays null rather than taking a zero or empty value.
 * Because this is a data class, equals, hashCode and copy cover all properties; changing a field
 * after putting the object in a hash-based set or map changes its hash. Dates are kept as plain
 * strings and are never parsed here.
 */
data class Shop(
    var identityBack: String? = null,//身份证反面照片Url
    var createUserId: String? = null,//创建者Id
    var distributionType: Int? = null,//分销类型
    var lastUpdateDate: String? = null,//最后更改时间
    var settlementPeriod: String? = null,//账期
    var payBank: String? = null,//付款账户(银行名称)
    var productCount: Int? = null,//产品数量
    var sales: Int? = null,//销售
    var auditFlag: Int? = null,//审核标志
    var backgroundImg: String? = null,//背景Url
    var shopDisableStatus: Int? = null,//店铺禁用状态
    var areaName: String? = null,//区名称
    var completenessFlag: Int? = null,//商铺信息是否完善
    var invitedCode: String? = null,//邀请码
    var invoiceType: String? = null,//纳税类型
    var businessAddress: String? = null,//营业详细地址
    var longitude: Double? = null,//商铺经度
    var recommandSort: Int? = null,//推荐排序
    var shopLogo: String? = null,//商铺logo Url
    var contractCoding: String? = null,//合同编号
    var parentUserId: String? = null,//父级Id
    var identityFront: String? = null,//身份证正面照片Url
    var areaCode: String? = null,//区代码
    var shopCategoryIdParent: String? = null,//商铺一级分类Id
    var businessPhone: String? = null,//营业电话
    var provinceName: String? = null,//省名称
    var shopType: Int? = null,//店铺类型
    var shopImgs: String? = null,//商铺营业照片Url列表
    var commissionRate: Double? = null,//总佣金比例
    var shopCategoryId: String? = null,//商铺二级分类Id
    var cityCode: String? = null,//城市代码
    var kid: String? = null,//商铺Id
    var latitude: Double? = null,//商铺纬度
    var contractDeadline: String? = null,//合同期限
    var shopName: String? = null,//商铺名称
    var companyValid: Int? = null,//商铺营业资质是否有效验证
    var remark: String? = null,//备注
    var businessTime: String? = null,//营业时间
    var onlineRate: Double? = null,//线上比例
    var settlementPeriodType: Int? = null,//结算周期类型
    var shopThirdId: String? = null,//商铺第三方Id
    var weixinValid: Int? = null,//商铺关联微信号是否有效验证
    var shopStatus: Int? = null,//商铺状态
    var cityName: String? = null,//城市名称
    var createDate: String? = null,//创建时间
    var invariantRate: Int? = null,//分销比例是否可调
    var markLocation: String? = null,//地址标注名称
    var lastUpdateUserId: String? = null,//最后改变者Id
    var provinceCode: String? = null,//省代码
    var downlineRate: Double? = null,//下线比例
    var businessStatus: Int? = null,//营业状态
    var payAccount: String? = null,//付款帐号(银行卡号)
    var contractPdf: String? = null,//电子合同
    var realName: String? = null,//付款帐号关联实名认证名称
    var businessRvPdf: String? = null,//营业资质Url Pdf
    var loginPhone: String? = null,//商铺登录手机号
    var shopTitle: String? = null,//店铺简介
    var enterpriseId: String? = null,//商户企业编号
    var shopNotice: String? = null//店铺公告
)
