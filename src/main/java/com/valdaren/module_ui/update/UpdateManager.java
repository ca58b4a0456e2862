/*
 * Checks a server for app updates and drives the whole update flow. checkUpdate sends a locally
 * stored data version, the result decides whether a dialog is shown, and the user's choice leads
 * either to an app store page or to a download run by UpdateService. The listener is told through
 * showUpdateDialog(true/false) whether a dialog appeared. isDownload is shared with UpdateService,
 * which resets it when a download ends, so a second download is refused while one runs.
 */
package com.valdaren.module_ui.update;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.valdaren.module_ui.widget.fresco_helper.Phoenix;
import com.valdaren.network.http.model.BaseModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;

import ydk.core.Ydk;

public class UpdateManager {

    public final static String ACTION_TYPE_SUCCESS = "ACTION_TYPE_SUCCESS";
    public final static String ACTION_TYPE_FAIL = "ACTION_TYPE_FAIL";
    /**
     * Set before a download starts and cleared here on permission failure, or by UpdateService's
     * handler on success or failure; while true, further download requests only show a toast.
     */
    public static boolean isDownload = false;

    /**
     * When true, an update result that would show a dialog stops silently, without calling the
     * listener.
     */
    public static boolean mIsPause = false;

    /**
     * Sends the data version that showUpdateDialog last wrote to the same file, or "0" when the
     * file gives no content, as on first run, and unwraps the response's data field.
     */
    public static Observable<UpgradeInfoVO> checkUpdate() {
        String version = "0";
        if (CommonUtil.getFileContent(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/jfdfbshb/idPASide.txt")) != null) {
            version = CommonUtil.getFileContent(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/jfdfbshb/idPASide.txt"));
        }
        return Api.INSTANCE.checkUpdate(version)
                .map(BaseModel::getData);
    }

    /**
     * Network errors and a null result report false to the listener; otherwise showUpdateDialog
     * decides what the listener hears.
     */
    public static void checkUpdate(final FragmentActivity activity, final OnUpdateLintener lintener) {
        checkUpdate().subscribe(new Consumer<UpgradeInfoVO>() {
            @Override
            public void accept(UpgradeInfoVO upgradeInfo) {
                if (upgradeInfo == null) {
                    lintener.showUpdateDialog(false);
                    return;
                }
                showUpdateDialog(activity, upgradeInfo, lintener);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                lintener.showUpdateDialog(false);
                if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                    Log.e("UpdateManager", throwable.getMessage());
                } else {
                    Log.e("UpdateManager", "APP更新网络异常");
                }
            }
        });
    }

    private static void showUpdateDialog(final FragmentActivity activity, final UpgradeInfoVO upgradeInfo, OnUpdateLintener lintener) {
        // A data upgrade flag of 1 clears the image cache and the app cache, even when no app
        // update follows.
        if (upgradeInfo.getDataUpgradeFlag() == 1) {
            Phoenix.clearCaches();
            DataCleanManagerUtils.clearAllCache(Ydk.getApplicationContext());

        }

        // Stores the new data version so the next checkUpdate sends it; this runs before the
        // app-update checks below, so it is written even when no dialog appears.
        CommonUtil.writeTxtToFile(upgradeInfo.getNewDataVersion() + "", Environment.getExternalStorageDirectory().getAbsolutePath() + "/jfdfbshb/", "idPASide.txt");
        if (upgradeInfo.getUpgradeFlag() == 0) {
            lintener.showUpdateDialog(false);
            return;
        }

        // Only a device type of 2 gets the dialog, and a reported version of "1.0" is treated as
        // no update.
        if (upgradeInfo.getDevType() != 2) {
            lintener.showUpdateDialog(false);
            return;
        }

        if ("1.0".equals(upgradeInfo.getNewAppVersion())) {
            lintener.showUpdateDialog(false);
            return;
        }

        if (mIsPause) {
            return;
        }
        lintener.showUpdateDialog(true);
        boolean isForceUpate = upgradeInfo.getForceUpgradeFlag() == 1;

        boolean needLogout = upgradeInfo.getLogoutFlag() == 1;
        boolean needClearCache = upgradeInfo.getClearCacheFlag() == 1;

        String versionNo = upgradeInfo.getNewAppVersion();
        String upateInfo = upgradeInfo.getUpgradeNotice();

        String dialogTag = "UpdateDialog";
        // Removes a dialog with the same tag left from an earlier check, so a repeated check does
        // not stack a second dialog.
        Fragment dialogFragment = activity.getSupportFragmentManager()
                .findFragmentByTag(dialogTag);
        if (dialogFragment != null && dialogFragment.isAdded()) {
            activity.getSupportFragmentManager().beginTransaction()
                    .remove(dialogFragment).commit();
        }

        UpdateDialog dialog = UpdateDialog.newIntance(versionNo, upateInfo,
                isForceUpate, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.lambdaOnDialogClick(dialog, which);
                        //取消
                        if (which == 0) {
                            dialog.dismiss();
                            if (isForceUpate) {
                                activity.finish();
                                android.os.Process.killProcess(android.os.Process.myPid());
                            } else {
                                lintener.showUpdateDialog(false);
                            }
                        }
                        //升级
                        if (which == 1) {
                            // A forced update leaves the dialog showing while the update starts;
                            // an optional one dismisses it first.
                            if (!isForceUpate) {
                                dialog.dismiss();
                            }
                            update(activity, upgradeInfo);

                        }
                    }
                });
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        FragmentTransaction addTransaction = transaction.add(dialog, dialogTag);
        VdsAgent.onFragmentTransactionAdd(transaction, dialog, dialogTag, addTransaction);
        // commitAllowingStateLoss lets the dialog be added even if the result arrives after the
        // activity saved its state, where a plain commit would throw.
        addTransaction.commitAllowingStateLoss();
    }

    private static void update(FragmentActivity activity, UpgradeInfoVO upgradeInfo) {
        // A forced update always downloads the APK directly; an optional one prefers the installed
        // app store's detail page and downloads only when no store package is found or launching
        // it throws.
        if (upgradeInfo.getForceUpgradeFlag() == 1) {
            downLoad(activity, upgradeInfo.getDownloadUrl(), upgradeInfo.getNewAppVersion());
            return;
        }
        String appStorePkgName = AppStoreManager.getAppStorePckage(activity);

        if (TextUtils.isEmpty(appStorePkgName)) {
            downLoad(activity, upgradeInfo.getDownloadUrl(), upgradeInfo.getNewAppVersion());
        } else {
            try {
                AppStoreManager.launchAppDetail(activity, activity.getPackageName(), appStorePkgName);
            } catch (Exception e) {
                downLoad(activity, upgradeInfo.getDownloadUrl(), upgradeInfo.getNewAppVersion());
            }
        }


    }

    private static void downLoad(Activity activity, String url, String version) {
        if (isDownload) {
            showToast(activity, "应用正在下载中");
            return;
        }
        // Set before the permission request, so a second request made while permission is pending
        // is also rejected.
        isDownload = true;

        Ydk.getPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isPermit) {
                if (isPermit) {
                    registerReceiver(activity);
                    Intent intent = new Intent(activity, UpdateService.class);
                    intent.putExtra("appUrl", url);
                    intent.putExtra("appVersion", version);
                    // From Android O on, the service is started with startForegroundService, which
                    // UpdateService answers by calling startForeground in its onCreate.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        activity.startForegroundService(intent);
                    } else {
                        activity.startService(intent);
                    }

                } else {
                    isDownload = false;
                    showToast(activity, "请开启存储权限");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                isDownload = false;
                showToast(activity, "请开启存储权限");
            }
        });

    }

    /**
     * Listens for the success and failure local broadcasts that UpdateService sends when a
     * download ends; each call registers a new UpdateBroadcastReceiver instance.
     */
    private static void registerReceiver(Context context) {
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
        UpdateBroadcastReceiver mUpdateBroadcastReceiver = new UpdateBroadcastReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TYPE_SUCCESS);
        filter.addAction(ACTION_TYPE_FAIL);
        // 注册接收广播
        mLocalBroadcastManager.registerReceiver(mUpdateBroadcastReceiver, filter);
    }

    public static void showToast(Context context, String str) {
        Toast toast = Toast.makeText(context, str, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
        VdsAgent.showToast(toast);
    }

    /**
     * Callback telling the caller whether an update dialog is now showing (true) or the check
     * ended without one (false).
     */
    public interface OnUpdateLintener {
        void showUpdateDialog(boolean isShow);
    }


}
