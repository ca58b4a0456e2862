/*
 * Stores DbProduct objects as rows of the SQLite table tab_product through greenDAO's AbstractDao,
 * which calls the hooks here to move data each way. On write, bindValues copies each non-null
 * field into a prepared statement in column order, and the sku list is first turned into one TEXT
 * value by the converter. On read, readKey and both readEntity methods pull the same 25 columns
 * back from a cursor starting at a given offset. After an insert, updateKeyAfterInsert stores the
 * new row id in localid, which getKey and hasKey then report. The column order in Properties,
 * createTable, the bind indexes and the cursor offsets must all match.
 */
package com.valdaren.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valdaren.database.entity.DbProduct;
import com.valdaren.database.entity.DbProductSku;
import com.valdaren.database.utils.DbProductSkuConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DbProductDao extends AbstractDao<DbProduct, Long> {

    /**
     * The same name is written out in the SQL of createTable and dropTable, so renaming the table
     * means changing all three places.
     */
    public static final String TABLENAME = "tab_product";

    /**
     * Properties of entity DbProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the column's position in createTable and its cursor offset, and
         * is one less than its bind index; for example, ProductName is ordinal 13, bound at 14 and
         * read at offset + 13. Only Localid is flagged as the key, mapped to the "_id" column.
         */
        public final static Property Localid = new Property(0, Long.class, "localid", true, "_id");
        public final static Property Kid = new Property(1, String.class, "kid", false, "KID");
        public final static Property CommissionRate = new Property(2, Double.class, "commissionRate", false, "COMMISSION_RATE");
        public final static Property CreateUserId = new Property(3, String.class, "createUserId", false, "CREATE_USER_ID");
        public final static Property DistributionType = new Property(4, Integer.class, "distributionType", false, "DISTRIBUTION_TYPE");
        public final static Property RecommandSort = new Property(5, Integer.class, "recommandSort", false, "RECOMMAND_SORT");
        public final static Property ShippingTemplateId = new Property(6, String.class, "shippingTemplateId", false, "SHIPPING_TEMPLATE_ID");
        public final static Property SalePrice = new Property(7, Double.class, "salePrice", false, "SALE_PRICE");
        public final static Property DetailShowPic = new Property(8, String.class, "detailShowPic", false, "DETAIL_SHOW_PIC");
        public final static Property LastUpdateDate = new Property(9, String.class, "lastUpdateDate", false, "LAST_UPDATE_DATE");
        public final static Property LastUpdateUserId = new Property(10, String.class, "lastUpdateUserId", false, "LAST_UPDATE_USER_ID");
        public final static Property Description = new Property(11, String.class, "description", false, "DESCRIPTION");
        public final static Property DelFlag = new Property(12, Integer.class, "delFlag", false, "DEL_FLAG");
        public final static Property ProductName = new Property(13, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property Sales = new Property(14, Integer.class, "sales", false, "SALES");
        public final static Property VersionCode = new Property(15, Integer.class, "versionCode", false, "VERSION_CODE");
        public final static Property ShopProductCategoryId = new Property(16, String.class, "shopProductCategoryId", false, "SHOP_PRODUCT_CATEGORY_ID");
        public final static Property ShelveFlag = new Property(17, Integer.class, "shelveFlag", false, "SHELVE_FLAG");
        public final static Property AuditStatus = new Property(18, Integer.class, "auditStatus", false, "AUDIT_STATUS");
        public final static Property EnterpriseId = new Property(19, String.class, "enterpriseId", false, "ENTERPRISE_ID");
        public final static Property ShopId = new Property(20, String.class, "shopId", false, "SHOP_ID");

        public final static Property PointPrice = new Property(21, Double.class, "pointPrice", false, "POINT_PRICE");
        public final static Property ProductNo = new Property(22, String.class, "productNo", false, "PRODUCT_NO");
        public final static Property CreateDate = new Property(23, String.class, "createDate", false, "CREATE_DATE");
        /**
         * Skus is declared as a String property because the list is stored as a single TEXT column
         * built by skusConverter, not as its own table.
         */
        public final static Property Skus = new Property(24, String.class, "skus", false, "SKUS");
    }

    /**
     * A single converter instance serves both directions: bindValues uses it to turn a List of
     * DbProductSku into text, and both readEntity methods use it to turn that text back into a
     * list.
     */
    private final DbProductSkuConverter skusConverter = new DbProductSkuConverter();

    /**
     * Builds the DAO from its configuration alone, without a DaoSession.
     */
    public DbProductDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the other constructor, but also hands the DaoSession to AbstractDao.
     */
    public DbProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The "_id" key is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it unbound
        // gets a new row id from SQLite. Every other column allows NULL, which the bind and read
        // code relies on to carry Java nulls.
        db.execSQL("CREATE TABLE " + constraint + "\"tab_product\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localid
                "\"KID\" TEXT," + // 1: kid
                "\"COMMISSION_RATE\" REAL," + // 2: commissionRate
                "\"CREATE_USER_ID\" TEXT," + // 3: createUserId
                "\"DISTRIBUTION_TYPE\" INTEGER," + // 4: distributionType
                "\"RECOMMAND_SORT\" INTEGER," + // 5: recommandSort
                "\"SHIPPING_TEMPLATE_ID\" TEXT," + // 6: shippingTemplateId
                "\"SALE_PRICE\" REAL," + // 7: salePrice
                "\"DETAIL_SHOW_PIC\" TEXT," + // 8: detailShowPic
                "\"LAST_UPDATE_DATE\" TEXT," + // 9: lastUpdateDate
                "\"LAST_UPDATE_USER_ID\" TEXT," + // 10: lastUpdateUserId
                "\"DESCRIPTION\" TEXT," + // 11: description
                "\"DEL_FLAG\" INTEGER," + // 12: delFlag
                "\"PRODUCT_NAME\" TEXT," + // 13: productName
                "\"SALES\" INTEGER," + // 14: sales
                "\"VERSION_CODE\" INTEGER," + // 15: versionCode
                "\"SHOP_PRODUCT_CATEGORY_ID\" TEXT," + // 16: shopProductCategoryId
                "\"SHELVE_FLAG\" INTEGER," + // 17: shelveFlag
                "\"AUDIT_STATUS\" INTEGER," + // 18: auditStatus
                "\"ENTERPRISE_ID\" TEXT," + // 19: enterpriseId
                "\"SHOP_ID\" TEXT," + // 20: shopId
                "\"POINT_PRICE\" REAL," + // 21: pointPrice
                "\"PRODUCT_NO\" TEXT," + // 22: productNo
                "\"CREATE_DATE\" TEXT," + // 23: createDate
                "\"SKUS\" TEXT);"); // 24: skus
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tab_product\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbProduct entity) {
        // Statements are reused from one entity to the next, so old values are cleared first.
        // Without this, a field that is null on this entity would keep the value bound for the
        // previous one instead of being written as NULL.
        stmt.clearBindings();

        // A null localid is left unbound, so it goes in as NULL and the AUTOINCREMENT key chooses
        // the id; a set localid is written as given.
        Long localid = entity.getLocalid();
        if (localid != null) {
            stmt.bindLong(1, localid);
        }

        String kid = entity.getKid();
        if (kid != null) {
            stmt.bindString(2, kid);
        }

        Double commissionRate = entity.getCommissionRate();
        if (commissionRate != null) {
            stmt.bindDouble(3, commissionRate);
        }

        String createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindString(4, createUserId);
        }

        // Integer fields are widened to long for bindLong; readEntity reads them back with getInt,
        // which holds any value that started as an Integer.
        Integer distributionType = entity.getDistributionType();
        if (distributionType != null) {
            stmt.bindLong(5, distributionType);
        }

        Integer recommandSort = entity.getRecommandSort();
        if (recommandSort != null) {
            stmt.bindLong(6, recommandSort);
        }

        String shippingTemplateId = entity.getShippingTemplateId();
        if (shippingTemplateId != null) {
            stmt.bindString(7, shippingTemplateId);
        }

        Double salePrice = entity.getSalePrice();
        if (salePrice != null) {
            stmt.bindDouble(8, salePrice);
        }

        String detailShowPic = entity.getDetailShowPic();
        if (detailShowPic != null) {
            stmt.bindString(9, detailShowPic);
        }

        String lastUpdateDate = entity.getLastUpdateDate();
        if (lastUpdateDate != null) {
            stmt.bindString(10, lastUpdateDate);
        }

        String lastUpdateUserId = entity.getLastUpdateUserId();
        if (lastUpdateUserId != null) {
            stmt.bindString(11, lastUpdateUserId);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(12, description);
        }

        Integer delFlag = entity.getDelFlag();
        if (delFlag != null) {
            stmt.bindLong(13, delFlag);
        }

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(14, productName);
        }

        Integer sales = entity.getSales();
        if (sales != null) {
            stmt.bindLong(15, sales);
        }

        Integer versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindLong(16, versionCode);
        }

        String shopProductCategoryId = entity.getShopProductCategoryId();
        if (shopProductCategoryId != null) {
            stmt.bindString(17, shopProductCategoryId);
        }

        Integer shelveFlag = entity.getShelveFlag();
        if (shelveFlag != null) {
            stmt.bindLong(18, shelveFlag);
        }

        Integer auditStatus = entity.getAuditStatus();
        if (auditStatus != null) {
            stmt.bindLong(19, auditStatus);
        }

        String enterpriseId = entity.getEnterpriseId();
        if (enterpriseId != null) {
            stmt.bindString(20, enterpriseId);
        }

        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(21, shopId);
        }

        Double pointPrice = entity.getPointPrice();
        if (pointPrice != null) {
            stmt.bindDouble(22, pointPrice);
        }

        String productNo = entity.getProductNo();
        if (productNo != null) {
            stmt.bindString(23, productNo);
        }

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(24, createDate);
        }
 
        // A null list leaves the SKUS column NULL, so readEntity gives back null rather than an
        // empty list; a non-null list, even an empty one, is stored as whatever text the converter
        // returns.
        List<DbProductSku> skus = entity.getSkus();
        if (skus != null) {
            // Index 25 is the last column, matching ordinal 24 of Skus.
            stmt.bindString(25, skusConverter.convertToDatabaseValue(skus));
        }
    }

    /**
     * Does the same work as the DatabaseStatement version above, but on Android's own
     * SQLiteStatement. Both must bind the same indexes in the same way, or rows would differ
     * depending on which path AbstractDao takes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DbProduct entity) {
        // Clears earlier bindings for the same reason as the other overload, so null fields are
        // written as NULL.
        stmt.clearBindings();

        Long localid = entity.getLocalid();
        if (localid != null) {
            stmt.bindLong(1, localid);
        }

        String kid = entity.getKid();
        if (kid != null) {
            stmt.bindString(2, kid);
        }

        Double commissionRate = entity.getCommissionRate();
        if (commissionRate != null) {
            stmt.bindDouble(3, commissionRate);
        }

        String createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindString(4, createUserId);
        }

        Integer distributionType = entity.getDistributionType();
        if (distributionType != null) {
            stmt.bindLong(5, distributionType);
        }

        Integer recommandSort = entity.getRecommandSort();
        if (recommandSort != null) {
            stmt.bindLong(6, recommandSort);
        }

        String shippingTemplateId = entity.getShippingTemplateId();
        if (shippingTemplateId != null) {
            stmt.bindString(7, shippingTemplateId);
        }

        Double salePrice = entity.getSalePrice();
        if (salePrice != null) {
            stmt.bindDouble(8, salePrice);
        }

        String detailShowPic = entity.getDetailShowPic();
        if (detailShowPic != null) {
            stmt.bindString(9, detailShowPic);
        }

        String lastUpdateDate = entity.getLastUpdateDate();
        if (lastUpdateDate != null) {
            stmt.bindString(10, lastUpdateDate);
        }

        String lastUpdateUserId = entity.getLastUpdateUserId();
        if (lastUpdateUserId != null) {
            stmt.bindString(11, lastUpdateUserId);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(12, description);
        }

        Integer delFlag = entity.getDelFlag();
        if (delFlag != null) {
            stmt.bindLong(13, delFlag);
        }

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(14, productName);
        }

        Integer sales = entity.getSales();
        if (sales != null) {
            stmt.bindLong(15, sales);
        }

        Integer versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindLong(16, versionCode);
        }

        String shopProductCategoryId = entity.getShopProductCategoryId();
        if (shopProductCategoryId != null) {
            stmt.bindString(17, shopProductCategoryId);
        }

        Integer shelveFlag = entity.getShelveFlag();
        if (shelveFlag != null) {
            stmt.bindLong(18, shelveFlag);
        }

        Integer auditStatus = entity.getAuditStatus();
        if (auditStatus != null) {
            stmt.bindLong(19, auditStatus);
        }

        String enterpriseId = entity.getEnterpriseId();
        if (enterpriseId != null) {
            stmt.bindString(20, enterpriseId);
        }

        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(21, shopId);
        }

        Double pointPrice = entity.getPointPrice();
        if (pointPrice != null) {
            stmt.bindDouble(22, pointPrice);
        }

        String productNo = entity.getProductNo();
        if (productNo != null) {
            stmt.bindString(23, productNo);
        }

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(24, createDate);
        }
 
        // Converts the sku list to text exactly as the other overload does, leaving the column
        // NULL when the list is null.
        List<DbProductSku> skus = entity.getSkus();
        if (skus != null) {
            stmt.bindString(25, skusConverter.convertToDatabaseValue(skus));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's part of the row, so offset + 0 is read. A
        // NULL there gives a null key instead of the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DbProduct readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + ordinal, so when this entity's columns start later in a
        // wider row, for example at offset 3, kid is read from column 4 and skus from column 27.
        // Each column is checked with isNull first, because getLong, getInt and getDouble return 0
        // for NULL and would turn a missing value into zero.
        DbProduct entity = new DbProduct( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // kid
                cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // commissionRate
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createUserId
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // distributionType
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // recommandSort
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shippingTemplateId
                cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // salePrice
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // detailShowPic
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastUpdateDate
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lastUpdateUserId
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // description
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // delFlag
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // productName
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // sales
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // versionCode
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // shopProductCategoryId
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // shelveFlag
                cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // auditStatus
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // enterpriseId
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // shopId
                cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21), // pointPrice
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // productNo
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // createDate
                cursor.isNull(offset + 24) ? null : skusConverter.convertToEntityProperty(cursor.getString(offset + 24)) // skus
        );
        // Returns a new object on every call. The overload below fills an existing one instead.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DbProduct entity, int offset) {
        // Sets every field from the row, including localid and the ones that are NULL, so no value
        // left over from the object's earlier state survives a refresh.
        entity.setLocalid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommissionRate(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setCreateUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDistributionType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRecommandSort(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setShippingTemplateId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSalePrice(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setDetailShowPic(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastUpdateDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastUpdateUserId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDescription(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDelFlag(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setProductName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSales(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setVersionCode(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setShopProductCategoryId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setShelveFlag(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setAuditStatus(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setEnterpriseId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setShopId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPointPrice(cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21));
        entity.setProductNo(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCreateDate(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // The converter is only called when SKUS is not NULL, so it never receives a null string
        // from here.
        entity.setSkus(cursor.isNull(offset + 24) ? null : skusConverter.convertToEntityProperty(cursor.getString(offset + 24)));
     }

    @Override
    protected final Long updateKeyAfterInsert(DbProduct entity, long rowId) {
        // rowId is the id SQLite gave the new row. Writing it into localid ties the object to its
        // row, so later updates and deletes by key find it.
        entity.setLocalid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DbProduct entity) {
        // Returns null both for a null entity and for one that was never inserted and so has no
        // localid.
        if (entity != null) {
            return entity.getLocalid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbProduct entity) {
        // True once localid is set, either by the caller or by updateKeyAfterInsert after an
        // insert. Unlike getKey, this reads from the entity without first checking it for null.
        return entity.getLocalid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that this entity's fields can be changed after it is built; the
        // three-argument readEntity depends on this, since it overwrites every field of an
        // existing object through its setters.
        return true;
    }
    
}
