/*
 * Holds one shop's certification record as a flat value type with no behavior of its own. It
 * covers the legal person's identity details, the settlement bank account, the shop's name,
 * contacts and location, its business category, and the images submitted as proof. Each image
 * property has a matching property with the same name plus Token. Each location or category
 * appears as both a code and a name, so callers must keep each pair in step themselves. Nothing
 * here checks any value, so a record can mix fields that belong to different certification types.
 */
package com.valdaren.api.entity

/**
 * Every property is a nullable var that defaults to null, so an empty instance can be built with
 * no arguments and filled in one field at a time, and any unset field reads as null rather than
 * failing. As a data class, its equals, hashCode, toString and copy are generated from all these
 * constructor properties. Two records compare equal only when every field matches, and toString
 * prints every field, identity and bank account numbers included. Coded values are typed unevenly:
 * legalGender, certType and companyValid are Int, while legalIdentityType is a String, and every
 * date is kept as a String.
 */
data class ShopThirdCert  (
    /**
     * 身份证反面
     */
    var identityBack: String? = null,
    /**
     * 法人性别 0 女 1 男
     */
    var legalGender: Int? = null,
    /**
     * 认证类型 1 个人认证 2 工商注册商户认证 3 企业注册商户认证
     */
    var certType: Int? = null,
    /**
     * 创建用户Id
     */
    var createUserId: String? = null,
    /**
     * 门店内图
     */
    var shopInnerPics: String? = null,
    /**
     * 最后修改日期
     */
    var lastUpdateDate: String? = null,
    /**
     * 门店地址(详细地址)
     */
    var shopAddress: String? = null,
    /**
     * 统一社会组织代码证有效期
     */
    var usEnpiraDate: String? = null,
    /**
     * 注册地址
     */
    var legalAddress: String? = null,
    /**
     * 法人姓名
     */
    var legalName: String? = null,
    /**
     * 签名免验证图片
     */
    var signAuthPic: String? = null,
    /**
     * 身份证正面图片Token
     */
    var identityFrontToken: String? = null,
    /**
     * 经营类目
     */
    var businessTypeName: String? = null,
    /**
     * 法人身份证明类型 0 居民身份证 1 港澳居民身份证/居住证 2 台湾居民身份证/居住证 3 护照
     */
    var legalIdentityType: String? = null,
    /**
     * 结算银行账户的开户银行所在省份code
     */
    var companyBankProvinceCode: String? = null,
    /**
     * 法人国籍
     */
    var legalNationality: String? = null,
    /**
     * 联行号
     */
    var bankBinCode: String? = null,
    /**
     * 父级经营类目code
     */
    var businessTypeParentCode: String? = null,
    /**
     * 客服电话
     */
    var servicePhone: String? = null,
    /**
     * 结算银行账号(对公结算银行账号)
     */
    var bankCardNo: String? = null,
    /**
     * 门店头像Token
     */
    var shopHeadPicsToken: String? = null,
    /**
     * 银行卡正面照片Token
     */
    var bankCardPicToken: String? = null,
    /**
     * 结算银行账户的开户银行所在城市code
     */
    var companyBankCityCode: String? = null,
    /**
     * 身份证正面图片
     */
    var identityFront: String? = null,
    /**
     * 门店简称
     */
    var shopShortName: String? = null,
    /**
     * 开户银行预留手机号
     */
    var bankPhone: String? = null,
    /**
     * 身份证反面图片Token
     */
    var identityBackToken: String? = null,
    /**
     * 法人联系手机号
     */
    var legalPhoneNo: String? = null,
    /**
     * 审核匹配不上补充字段
     */
    var supplement: String? = null,
    /**
     * 门店所在省
     */
    var provinceName: String? = null,
    /**
     * 门店所在市code
     */
    var cityCode: String? = null,
    /**
     * 主键ID
     */
    var kid: String? = null,
    /**
     * 门店名
     */
    var shopName: String? = null,
    /**
     * 开户银行
     */
    var bankName: String? = null,
    /**
     * 是否支持对公 0:不需要支持对公 1需要支持对公
     */
    var companyValid: Int? = null,
    /**
     * 法人证件号码
     */
    var legalIdentityNo: String? = null,
    /**
     * 开户银行所在省份名称
     */
    var companyBankProvinceName: String? = null,
    /**
     * 统一社会组织代码证号码
     */
    var usCreditCode: String? = null,
    /**
     * 门店所在市
     */
    var cityName: String? = null,
    /**
     * 父级经营类目
     */
    var businessTypeParentName: String? = null,
    /**
     * 门店电话
     */
    var shopPhone: String? = null,
    /**
     * 银行卡正面照片
     */
    var bankCardPic: String? = null,
    /**
     * 营业执照住所（注册地址）
     */
    var businessLicenseRegisterAddress: String? = null,
    /**
     * 对公银行授权图片
     */
    var companyBankAuthPic: String? = null,
    /**
     * 创建日期
     */
    var createDate: String? = null,
    /**
     * 门店内图Token
     */
    var shopInnerPicsToken: String? = null,
    /**
     * 营业执照副本
     */
    var businessLicensePic: String? = null,
    /**
     * 结算银行编码
     */
    var bankCode: String? = null,
    /**
     * 对公银行授权图片Token
     */
    var companyBankAuthPicToken: String? = null,
    /**
     * 最后更新用户Id
     */
    var lastUpdateUserId: String? = null,
    /**
     * 门店所在省编码code
     */
    var provinceCode: String? = null,
    /**
     * 签名免验证图片Token
     */
    var signAuthPicToken: String? = null,
    /**
     * 门店头像
     */
    var shopHeadPics: String? = null,
    /**
     * 营业执照副本Token
     */
    var businessLicensePicToken: String? = null,
    /**
     * 经营类目code
     */
    var businessTypeCode: String? = null,
    /**
     * 开户银行所在市名称
     */
    var companyBankCityName: String? = null,
    /**
     * 法人姓名（个人提供身份证）
     */
    var realName: String? = null,
    /**
     * 联行名称
     */
    var bankBinName: String? = null,
    /**
     * 法人证件号码有效期
     */
    var legalIdentityEnpiraDate: String? = null
)
