package com.valdaren.module_ui.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Finds an installed app store and opens the app's page in it.
 */
public class AppStoreManager {

    /**
     * Package name of the first installed app store that can show the app's page, or null when
     * there is none.
     */
    public static String getAppStorePckage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
        if (infos == null || infos.isEmpty()) {
            return null;
        }
        return infos.get(0).activityInfo.packageName;
    }

    /**
     * Opens the page of appPkg in the store marketPkg; throws when the store cannot open it.
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        intent.setPackage(marketPkg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
