package com.valdaren.module_ui.update;

/**
 * Answer of the update check. Flags are 1 for yes and 0 for no; devType 2 is Android.
 */
public class UpgradeInfoVO {

    /** 1: the app has a newer version */
    private int upgradeFlag;
    /** 1: the newer version must be installed */
    private int forceUpgradeFlag;
    /** 1: the image caches are to be cleared */
    private int dataUpgradeFlag;
    /** 1: log out after upgrading */
    private int logoutFlag;
    /** 1: clear the cache after upgrading */
    private int clearCacheFlag;
    /** platform of the version: 2 Android */
    private int devType;
    /** data version the app stores and sends with its next check */
    private int newDataVersion;
    private String newAppVersion;
    private String upgradeNotice;
    private String downloadUrl;

    public int getUpgradeFlag() {
        return upgradeFlag;
    }

    public int getForceUpgradeFlag() {
        return forceUpgradeFlag;
    }

    public int getDataUpgradeFlag() {
        return dataUpgradeFlag;
    }

    public int getLogoutFlag() {
        return logoutFlag;
    }

    public int getClearCacheFlag() {
        return clearCacheFlag;
    }

    public int getDevType() {
        return devType;
    }

    public int getNewDataVersion() {
        return newDataVersion;
    }

    public String getNewAppVersion() {
        return newAppVersion;
    }

    public String getUpgradeNotice() {
        return upgradeNotice;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
