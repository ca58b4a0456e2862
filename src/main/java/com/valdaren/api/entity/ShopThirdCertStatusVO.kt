package com.valdaren.api.entity

/**
 * All fields are nullable and default to null, so an instance can be built with no arguments and a
 * value missing from a response stays null. Only companyValid is an Int; the other status fields
 * are strings.
 */
data class ShopThirdCertStatusVO(
    /**
     * fixInfoUrl : string//补全信息url
     * shopThirdCertId : string//表id
     * bankCardNo : string//银行卡卡号
     * signValid : string//签约验证状态
     * shopName : string//商家名称
     * companyValid : integer(int32)//企业验证状态
     * shopThirdId : string//商家入驻第三方表id
     * errorMsg : string//错误信息
     * autoValid : string//自动验证状态
     * legalName : string//法人姓名
     * fixValid : string//补全验证状态
     * bankBinName : string//银行卡-行别名称
     * thirdKidOnline : string//商家号
     * shopId : string//商家表id
     */
    var fixInfoUrl: String? = null,
    var shopThirdCertId: String? = null,
    var bankCardNo: String? = null,
    var signValid: String? = null,
    var shopName: String? = null,
    var companyValid: Int? = null,
    var shopThirdId: String? = null,
    var errorMsg: String? = null,
    var autoValid: String? = null,
    var legalName: String? = null,
    var fixValid: String? = null,
    var bankBinName: String? = null,
    var thirdKidOnline: String? = null,
    var shopId: String? = null
)
