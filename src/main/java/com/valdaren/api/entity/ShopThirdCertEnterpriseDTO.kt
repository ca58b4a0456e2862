/*
 * Holds the data for an enterprise shop certification in one mutable record: the legal person's
 * identity, the business license, the settlement bank account, shop details, region codes and
 * uploaded pictures. It has no behaviour of its own, so callers set and read its properties
 * directly. Each field ending in Token has a plain counterpart with the same stem, such as
 * identityFront and identityFrontToken. Province and city appear twice, once plain and once with
 * the companyBank prefix. Nothing here keeps either kind of pair in step.
 */
package com.valdaren.api.entity

/**
 * Every property is a nullable var that defaults to null. The class can therefore be built with no
 * arguments and filled in field by field, and any field may still be null when it is read. As a
 * data class, its equals, hashCode, toString, copy and componentN functions all cover every
 * constructor property. Two instances are equal only when all of their fields match. Dates, codes
 * and phone numbers are plain Strings with no format check. legalGender and certType are Ints,
 * while legalIdentityType is a String.
 */
data class ShopThirdCertEnterpriseDTO(
    /*
     * 身份证反面照片原地址
     */
    var identityBack: String? = null,

    /*
     * 法人性别
     */
    var legalGender: Int? = null,

    /*
     * 认证类型
     */
    var certType: Int? = null,

    /*
     * 店铺内景照片原地址
     */
    var shopInnerPics: String? = null,

    /*
     * 店铺店面地址
     */
    var shopAddress: String? = null,

    /*
     * 营业执照有效期
     */
    var usEnpiraDate: String? = null,

    /*
     * 法人地址
     */
    var legalAddress: String? = null,

    /*
     * 法定姓名
     */
    var legalName: String? = null,

    /*
     * 盖章照原地址
     */
    var signAuthPic: String? = null,

    /*
     * 身份证正面照片token
     */
    var identityFrontToken: String? = null,

    /*
     * 行业
     */
    var businessTypeName: String? = null,

    /*
     * 法人证件类型
     */
    var legalIdentityType: String? = null,

    /*
     * 所属省份编码
     */
    var companyBankProvinceCode: String? = null,

    /*
     * 法人国籍
     */
    var legalNationality: String? = null,

    /*
     * 清算行联合号
     */
    var bankBinCode: String? = null,

    /*
     * 一级经营类目编码
     */
    var businessTypeParentCode: String? = null,

    /*
     * 客服电话
     */
    var servicePhone: String? = null,

    /*
     * 银行卡号
     */
    var bankCardNo: String? = null,

    /*
     * 店铺头像token
     */
    var shopHeadPicsToken: String? = null,

    /*
     * 银行卡照片token
     */
    var bankCardPicToken: String? = null,

    /*
     * 所属城市编码
     */
    var companyBankCityCode: String? = null,

    /*
     * 身份证正面照片原地址
     */
    var identityFront: String? = null,

    /*
     * 小票名称
     */
    var shopShortName: String? = null,

    /*
     * 银行预留手机号
     */
    var bankPhone: String? = null,

    /*
     * 身份证反面照片token
     */
    var identityBackToken: String? = null,

    /*
     * 法人手机号码
     */
    var legalPhoneNo: String? = null,

    /*
     * 联网号
     */
    var supplement: String? = null,

    /*
     * 所属省份名称
     */
    var provinceName: String? = null,

    /*
     * 所属城市编码
     */
    var cityCode: String? = null,

    /*
     * 店铺名称：营业执照上的商号
     */
    var shopName: String? = null,

    /*
     * 结算银行
     */
    var bankName: String? = null,

    /*
     * 法人证件号码
     */
    var legalIdentityNo: String? = null,

    /*
     * 所属省份名称
     */
    var companyBankProvinceName: String? = null,

    /*
     * 营业执照号
     */
    var usCreditCode: String? = null,

    /*
     * 所属城市名称
     */
    var cityName: String? = null,

    /*
     * 一级经营类目名
     */
    var businessTypeParentName: String? = null,

    /*
     * 联系电话：一般为商户的负责人电话
     */
    var shopPhone: String? = null,

    /*
     * 银行卡照片原地址
     */
    var bankCardPic: String? = null,

    /*
     * 营业执照一证多址上传后的图片原地址
     */
    var businessLicenseRegisterAddress: String? = null,

    /*
     * 联网号授权照地址
     */
    var companyBankAuthPic: String? = null,

    /*
     * 店铺内景照片token
     */
    var shopInnerPicsToken: String? = null,

    /*
     * 营业执照照片原地址
     */
    var businessLicensePic: String? = null,

    /*
     * 清算行行号
     */
    var bankCode: String? = null,

    /*
     * 联网号授权token
     */
    var companyBankAuthPicToken: String? = null,

    /*
     * 所属省份编码
     */
    var provinceCode: String? = null,

    /*
     * 盖章照token
     */
    var signAuthPicToken: String? = null,

    /*
     * 店铺头像原地址
     */
    var shopHeadPics: String? = null,

    /*
     * 营业执照照片token
     */
    var businessLicensePicToken: String? = null,

    /*
     * 二级经营类目编码
     */
    var businessTypeCode: String? = null,

    /*
     * 所属城市名称
     */
    var companyBankCityName: String? = null,

    /*
     * 法人真实姓名
     */
    var realName: String? = null,

    /*
     * 清算行联合名称
     */
    var bankBinName: String? = null,

    /*
     * 法人证件有效期
     */
    var legalIdentityEnpiraDate: String? = null
)
