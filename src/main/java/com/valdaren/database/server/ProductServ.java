/*
 * Keeps a local product table reached through DbProductDao, plus a "ProductVersion" number in
 * shared preferences. getVersionCode returns 0 when no number has been saved, and clearProductData
 * removes both the rows and the number. Saving a list first matches each product to any stored row
 * by kid so that insertOrReplace reuses that row's localid. The lookups by product number and the
 * search return only rows whose delFlag and shelveFlag are both 0.
 */
package com.valdaren.database.server;

import com.valdaren.database.dao.DaoSession;
import com.valdaren.database.dao.DbProductDao;
import com.valdaren.database.entity.DbProduct;
import com.valdaren.database.sp.DataSPUtils;

import java.util.List;

public class ProductServ {

    private DaoSession daoSession;

    public ProductServ(DaoSession session) {
        daoSession = session;
    }

    public void clearProductData() {
        daoSession.getDbProductDao().deleteAll();
        DataSPUtils.getInstance().remove("ProductVersion", true);
    }

    public void saveVersionCode(int versionCode) {
        DataSPUtils.getInstance().put("ProductVersion", versionCode);
    }

    public int getVersionCode() {
        return DataSPUtils.getInstance().getInt("ProductVersion", 0);
    }

    /**
     * A null list is ignored. For each product, a stored row with the same kid supplies its
     * localid, so re-saving the product goes through insertOrReplace with that existing localid.
     */
    public void saveProduct(List<DbProduct> products) {
        if (products == null) {
            return;
        }
        for (DbProduct product : products) {
            DbProduct stored = getDbProductByKid(product.getKid());
            if (stored != null) {
                product.setLocalid(stored.getLocalid());
            }
            saveProduct(product);
        }
    }

    public void saveProduct(DbProduct product) {
        if (product == null) {
            return;
        }
        daoSession.getDbProductDao().insertOrReplace(product);
    }

    public List<DbProduct> getAllProduct() {
        return daoSession.getDbProductDao().queryBuilder().build().list();
    }

    public DbProduct getDbProductByKid(String kid) {
        return daoSession.getDbProductDao().queryBuilder()
                .where(DbProductDao.Properties.Kid.eq(kid))
                .build().unique();
    }

    /**
     * Requires an exact productNo with delFlag 0 and shelveFlag 0. When several rows match, the
     * first one the list returns is used; otherwise the result is null.
     */
    public DbProduct getDbProductByProductNo(String productNo) {
        List<DbProduct> products = daoSession.getDbProductDao().queryBuilder()
                .where(DbProductDao.Properties.ProductNo.eq(productNo), DbProductDao.Properties.DelFlag.eq(0)
                        , DbProductDao.Properties.ShelveFlag.eq(0))
                .build().list();
        if (products != null && !products.isEmpty()) {
            return products.get(0);
        }
        return null;
    }

    public List<DbProduct> searchDbProduct(String word) {
        // Wraps the word for a substring match: "ab" becomes "%ab%". A null word becomes "%null%"
        // through string concatenation.
        String like = "%" + word + "%";
        // The whereOr result is combined with the where conditions by AND: productNo or
        // productName must match, and both flags must be 0. Results are sorted by kid as text in
        // descending order, and at most 3 rows are returned.
        return daoSession.getDbProductDao().queryBuilder()
                .whereOr(DbProductDao.Properties.ProductNo.like(like), DbProductDao.Properties.ProductName.like(like))
                .where(DbProductDao.Properties.DelFlag.eq(0), DbProductDao.Properties.ShelveFlag.eq(0))
                .orderDesc(DbProductDao.Properties.Kid)
                .limit(3)
                .build().list();
    }
}
