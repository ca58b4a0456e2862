package com.valdaren.database.entity;

/**
 * One SKU of a cached product. It has no table of its own: DbProductSkuConverter stores a
 * product's SKU list as Gson JSON in the product's SKUS column, so the fields follow the names and
 * types of the server's SKU JSON (api.entity.ProductSku).
 */
public class DbProductSku {

    private String kid;
    private String productId;
    private String spec;
    private String specAttrName;
    private Double salePrice;
    private Double pointPrice;
    private Integer stock;
    private Integer sales;
    private Integer delFlag;
    private String createUserId;
    private String createDate;
    private String lastUpdateUserId;
    private String lastUpdateDate;

    public String getKid() {
        return this.kid;
    }

}
