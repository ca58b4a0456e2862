/*
 * Handles the end of a download. The receiver is registered with LocalBroadcastManager, takes a
 * single broadcast, and either starts the system installer on the APK path or shows a failure
 * toast through UpdateManager.
 */
package com.valdaren.module_ui.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;

/**
 * Receives the local broadcast that ends a download: on success it hands the downloaded APK
 * ("filePath") to the package installer, on failure it tells the user. Either way it unregisters
 * itself.
 */
public class UpdateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregistering first means this instance handles no later broadcast. It must have been
        // registered with the local manager, not the global one.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        if (UpdateManager.ACTION_TYPE_SUCCESS.equals(intent.getAction())) {
            String filePath = intent.getStringExtra("filePath");
            if (filePath != null) {
                install(context, new File(filePath));
            }
        } else if (UpdateManager.ACTION_TYPE_FAIL.equals(intent.getAction())) {
            UpdateManager.showToast(context, "下载失败，请稍后重试");
        }
    }

    private void install(Context context, File apk) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N on, passing a file URI to another app throws, so a content URI is built
            // instead. The authority is the package name plus ".fileprovider" and must match a
            // declared FileProvider; for example, package a.b gives a.b.fileprovider.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(install);
    }
}
