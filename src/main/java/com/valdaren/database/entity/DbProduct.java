/*
 * Holds one product row that ProductServ reads and writes through DbProductDao. ProductServ looks
 * rows up by kid, copies localid from a stored row onto an incoming object before insertOrReplace,
 * and filters on productNo, productName, delFlag and shelveFlag. Every getter and setter stores or
 * returns its field as is, with no checks or conversion. Because the fields use boxed types, any
 * of them can hold null.
 */
package com.valdaren.database.entity;

import java.util.List;

public class DbProduct {

    /**
     * Unlike the other fields, localid has no access modifier, so it is package-visible.
     * ProductServ.saveProduct(List) copies it from the stored row with the same kid, so a re-saved
     * product reaches insertOrReplace with that row's localid. A product that has not been stored
     * yet keeps whatever the caller set, usually null.
     */
    Long localid;

    /**
     * kid is the lookup key in getDbProductByKid, which uses unique() and so expects at most one
     * row per kid. searchDbProduct sorts on it in descending order, and because it is a String the
     * order is by text: "9" comes before "10".
     */
    private String kid;
    private Double commissionRate;
    private String createUserId;
    private Integer distributionType;
    private Integer recommandSort;
    private String shippingTemplateId;
    private Double salePrice;
    private String detailShowPic;
    /**
     * Both dates are kept as plain Strings and are never parsed here, so their format is whatever
     * the caller supplies.
     */
    private String lastUpdateDate;
    private String lastUpdateUserId;
    private String description;
    /**
     * getDbProductByProductNo and searchDbProduct return only rows whose delFlag equals 0. A null
     * value does not equal 0, so such rows are left out.
     */
    private Integer delFlag;
    /**
     * searchDbProduct matches productName by substring using a like pattern.
     */
    private String productName;
    private Integer sales;
    private Integer versionCode;
    private String shopProductCategoryId;
    /**
     * shelveFlag follows the same rule as delFlag: only rows with the value 0 are returned by the
     * number lookup and by search.
     */
    private Integer shelveFlag;
    private Integer auditStatus;
    private String enterpriseId;
    private String shopId;
    private Double pointPrice;
    /**
     * productNo must match exactly in getDbProductByProductNo and by substring in searchDbProduct.
     */
    private String productNo;
    private String createDate;
    /**
     * The constructor and setSkus keep the list reference they are given without copying it. Later
     * changes the caller makes to that list therefore show through getSkus.
     */
    private List<DbProductSku> skus;

    /**
     * The arguments follow field declaration order, with localid first. Many neighbouring
     * parameters share a type, such as lastUpdateDate and lastUpdateUserId, which are both String,
     * so swapped arguments still compile.
     */
    public DbProduct(Long localid, String kid, Double commissionRate, String createUserId,
            Integer distributionType, Integer recommandSort, String shippingTemplateId,
            Double salePrice, String detailShowPic, String lastUpdateDate,
            String lastUpdateUserId, String description, Integer delFlag, String productName,
            Integer sales, Integer versionCode, String shopProductCategoryId,
            Integer shelveFlag, Integer auditStatus, String enterpriseId, String shopId,
            Double pointPrice, String productNo, String createDate,
            List<DbProductSku> skus) {
        this.localid = localid;
        this.kid = kid;
        this.commissionRate = commissionRate;
        this.createUserId = createUserId;
        this.distributionType = distributionType;
        this.recommandSort = recommandSort;
        this.shippingTemplateId = shippingTemplateId;
        this.salePrice = salePrice;
        this.detailShowPic = detailShowPic;
        this.lastUpdateDate = lastUpdateDate;
        this.lastUpdateUserId = lastUpdateUserId;
        this.description = description;
        this.delFlag = delFlag;
        this.productName = productName;
        this.sales = sales;
        this.versionCode = versionCode;
        this.shopProductCategoryId = shopProductCategoryId;
        this.shelveFlag = shelveFlag;
        this.auditStatus = auditStatus;
        this.enterpriseId = enterpriseId;
        this.shopId = shopId;
        this.pointPrice = pointPrice;
        this.productNo = productNo;
        this.createDate = createDate;
        this.skus = skus;
    }

    /**
     * Leaves every field null, including skus; callers fill the object through the setters.
     */
    public DbProduct() {
    }

    public Long getLocalid() {
        return this.localid;
    }

    /**
     * ProductServ calls this before insertOrReplace so that an incoming product carries the
     * localid of the row already stored under its kid.
     */
    public void setLocalid(Long localid) {
        this.localid = localid;
    }

    public String getKid() {
        return this.kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public Double getCommissionRate() {
        return this.commissionRate;
    }

    public void setCommissionRate(Double commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getCreateUserId() {
        return this.createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public Integer getDistributionType() {
        return this.distributionType;
    }

    public void setDistributionType(Integer distributionType) {
        this.distributionType = distributionType;
    }

    public Integer getRecommandSort() {
        return this.recommandSort;
    }

    public void setRecommandSort(Integer recommandSort) {
        this.recommandSort = recommandSort;
    }

    public String getShippingTemplateId() {
        return this.shippingTemplateId;
    }

    public void setShippingTemplateId(String shippingTemplateId) {
        this.shippingTemplateId = shippingTemplateId;
    }

    public Double getSalePrice() {
        return this.salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public String getDetailShowPic() {
        return this.detailShowPic;
    }

    public void setDetailShowPic(String detailShowPic) {
        this.detailShowPic = detailShowPic;
    }

    public String getLastUpdateDate() {
        return this.lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getLastUpdateUserId() {
        return this.lastUpdateUserId;
    }

    public void setLastUpdateUserId(String lastUpdateUserId) {
        this.lastUpdateUserId = lastUpdateUserId;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getDelFlag() {
        return this.delFlag;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getSales() {
        return this.sales;
    }

    public void setSales(Integer sales) {
        this.sales = sales;
    }

    public Integer getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getShopProductCategoryId() {
        return this.shopProductCategoryId;
    }

    public void setShopProductCategoryId(String shopProductCategoryId) {
        this.shopProductCategoryId = shopProductCategoryId;
    }

    public Integer getShelveFlag() {
        return this.shelveFlag;
    }

    public void setShelveFlag(Integer shelveFlag) {
        this.shelveFlag = shelveFlag;
    }

    public Integer getAuditStatus() {
        return this.auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getEnterpriseId() {
        return this.enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getShopId() {
        return this.shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public Double getPointPrice() {
        return this.pointPrice;
    }

    public void setPointPrice(Double pointPrice) {
        this.pointPrice = pointPrice;
    }

    public String getProductNo() {
        return this.productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Returns the stored list itself, or null when none was set.
     */
    public List<DbProductSku> getSkus() {
        return this.skus;
    }

    public void setSkus(List<DbProductSku> skus) {
        this.skus = skus;
    }

}
