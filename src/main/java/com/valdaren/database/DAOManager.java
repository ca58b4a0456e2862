package com.valdaren.database;

import android.content.Context;

import com.valdaren.database.dao.DaoMaster;
import com.valdaren.database.dao.DaoSession;
import com.valdaren.database.server.LoginServ;
import com.valdaren.database.server.ProductServ;

import org.greenrobot.greendao.database.Database;

/**
 * Entry point of the local database. prepare must run once (MainApplication.onCreate) before
 * loginServ or productServ is read; until then both are null.
 */
public class DAOManager {

    private static final String DB_NAME = "pointspay.db";

    private static final DAOManager INSTANCE = new DAOManager();

    private LoginServ loginServ;
    private ProductServ productServ;

    private DAOManager() {
    }

    public static DAOManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens (or creates, with all tables) the SQLite database file, builds the session and the
     * services on it, then hands a stored login token to TokenCache.
     */
    public void prepare(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        Database db = helper.getWritableDb();
        DaoSession daoSession = new DaoMaster(db).newSession();
        loginServ = new LoginServ(daoSession);
        productServ = new ProductServ(daoSession);
        loginServ.initTokenIfNecessary();
    }

    public LoginServ getLoginServ() {
        return loginServ;
    }

    public ProductServ getProductServ() {
        return productServ;
    }

}
