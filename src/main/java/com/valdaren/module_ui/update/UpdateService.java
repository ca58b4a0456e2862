/*
 * Downloads an APK on an IntentService worker thread and reports progress and results through a
 * Handler bound to the main looper. onCreate puts the service in the foreground with an ongoing
 * notification. onHandleIntent skips a URL it has already handled, then streams the response body
 * to a file in a cache directory. The handler updates or cancels the notification, clears
 * UpdateManager.isDownload when the download ends, and announces the outcome both as a local
 * broadcast and as an EventBus UpdateEvent.
 */
package com.valdaren.module_ui.update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valdaren.module_ui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class UpdateService extends IntentService {

    /**
     * 下载状态成功
     */
    private static final int DOWNLOAD_SUCCESS = 1;
    /**
     * 下载状态失败
     */
    private static final int DOWNLOAD_FAILED = -1;
    /**
     * 下载中
     */
    private static final int DOWNLOAD_PORGRESS = 0;

    private static final String UPDATE_CHANNEL_ID = "updateChannelId";
    /**
     * The same id is used for startForeground, progress updates and cancel, so they all act on one
     * notification.
     */
    private static int NOTIFY_ID = 1001;
    /**
     * Holds the URLs already handled by this service instance; a repeated intent for the same URL
     * is ignored.
     */
    private List cacheList = new ArrayList();


    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Runs on the main thread, so notification and event work happen there while downLoadApk
     * blocks the worker thread.
     */
    private Handler downLoadHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case DOWNLOAD_FAILED:
                    UpdateManager.isDownload = false;
                    cancelNotification();
                    Intent intentFail = new Intent(UpdateManager.ACTION_TYPE_FAIL);
                    mLocalBroadcastManager.sendBroadcast(intentFail);
                    EventBus.getDefault().post(new UpdateEvent(DOWNLOAD_FAILED, 0));
                    break;

                case DOWNLOAD_PORGRESS:
                    int progress = msg.arg1;
                    updateNotification(progress);
                    EventBus.getDefault().post(new UpdateEvent(DOWNLOAD_PORGRESS, progress));
                    break;

                case DOWNLOAD_SUCCESS:
                    UpdateManager.isDownload = false;
                    cancelNotification();

                    // Path of the written APK, set by sendSuccessMsg; receivers read it from the
                    // filePath extra.
                    String path = (String) msg.obj;
                    //发送本地广播
                    Intent intent = new Intent(UpdateManager.ACTION_TYPE_SUCCESS);
                    intent.putExtra("filePath", path);
                    mLocalBroadcastManager.sendBroadcast(intent);

                    EventBus.getDefault().post(new UpdateEvent(DOWNLOAD_SUCCESS, 100));
                    break;
            }
        };
    };

    public UpdateService() {
        this("UpdateService");
    }

    /**
     * @param name Used to name the worker thread, important only for debugging.
     */
    public UpdateService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, which runs before any intent is handled, so the handler's broadcast
        // cases always find it.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Calls startForeground at once, which is required after UpdateManager starts the service
        // with startForegroundService on Android O and later.
        showNotification(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String appUrl = intent.getStringExtra("appUrl");
        String appVersion = intent.getStringExtra("appVersion");
        if (cacheList.contains(appUrl)) {
            return;
        }
        cacheList.add(appUrl);
        // Sends 0% first; since sendTime starts at 0, this first message always passes the
        // throttle.
        sendProgressMsg(0);
        downLoadApk(appUrl, appVersion);
    }

    private long sendTime = 0;

    private NotificationManager notificationManager;

    private NotificationApiCompat mNotificationApiCompat;

    private void showNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationApiCompat = new NotificationApiCompat
                .Builder(context, notificationManager, UPDATE_CHANNEL_ID, context.getString(R.string.app_name), R.mipmap.ic_launcher_update)
                .setContentTitle(context.getString(R.string.update_title))
                .setContentText(context.getString(R.string.update_notification_bar,  "0"))
                .setTicker(context.getString(R.string.app_name))//通知首次出现在通知栏，带上升动画效果的
                .setOngoing(true)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setPriority(Notification.PRIORITY_MIN)//设置通知消息的优先级
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_update))
                .setOnlyAlertOnce(true)//设置通知只提示一次
                .builder();
        mNotificationApiCompat.startForeground(this,NOTIFY_ID);
        mNotificationApiCompat.notify(NOTIFY_ID);
    }

    private void updateNotification(int progress) {
        if (mNotificationApiCompat != null) {
            mNotificationApiCompat.updateNotification(NOTIFY_ID, getString(R.string.update_title),
                    getString(R.string.update_notification_bar, String.valueOf(progress)));
        }
    }

    private void cancelNotification() {
        if (mNotificationApiCompat != null) {
            mNotificationApiCompat.cancel();
        }
    }

    private void sendProgressMsg(int progress) {
        // Throttles progress to one message per 500 ms, and a dropped message is not resent. The
        // notification may therefore skip values, and the final 100 can be dropped too, though the
        // success event itself carries 100.
        if (System.currentTimeMillis() - sendTime < 500) {
            return;
        }
        sendTime = System.currentTimeMillis();
        Message msg = Message.obtain();
        msg.what = DOWNLOAD_PORGRESS;
        msg.arg1 = progress;
        downLoadHandler.sendMessage(msg);
    }

    private void sendFailedMsg(String file) {
        Message msg = Message.obtain();
        msg.what = DOWNLOAD_FAILED;
        // file is an empty string on failure, and the handler's failure case does not read obj.
        msg.obj = file;
        downLoadHandler.sendMessage(msg);
    }

    private void sendSuccessMsg(String file) {
        Message msg = Message.obtain();
        msg.what = DOWNLOAD_SUCCESS;
        msg.obj = file;
        downLoadHandler.sendMessage(msg);
    }


    private void downLoadApk(String url, String appVersion) {
        // Builds the file name from the app name and version; for example, version 2.3 gives the
        // app name followed by "2.3.apk".
        String name = getString(R.string.app_name) + appVersion + ".apk";
        OkHttpClient okHttpClient = new OkHttpClient();
        InputStream inputStream = null;
        FileOutputStream fos = null;
        byte[] bytes = new byte[2048];
        File file = null;
        try {
            okhttp3.Response response = okHttpClient.newCall(new Request.Builder()
                    .url(url)
                    .build()).execute();
            ResponseBody body = response.body();
            MediaType contentType = body.contentType();
            // Accepts only the generic binary and APK media types. Any other type, such as an HTML
            // page, closes the body and throws, and the catch below turns that into a failure
            // message.
            if (!MediaType.parse("application/octet-stream").equals(contentType) && !MediaType.parse("application/vnd.android.package-archive").equals(contentType)) {
                body.close();
                throw new IllegalStateException("apk流异常mediaType##" + contentType.toString());
            }
            inputStream = body.byteStream();
            // contentLength is -1 when the server sends no length, and the check below then sends
            // no progress while reading.
            long totalByte = body.contentLength();
            long download = 0;
            file = createFile(name);
            fos = new FileOutputStream(file);
            int len;
            while ((len = inputStream.read(bytes)) != -1) {
                fos.write(bytes, 0, len);
                download += len;
                if (totalByte > 0) {
                    // Percentage of bytes read; for example, 1,048,576 of 4,194,304 bytes gives
                    // 25.
                    sendProgressMsg((int) (download * 100.0f / totalByte));
                }
            }
            fos.flush();
            sendProgressMsg(100);
            sendSuccessMsg(file.getAbsolutePath());
        } catch (Exception e) {
            // Any error ends in one failure message without detail. This includes a null file from
            // createFile, which makes the FileOutputStream constructor throw.
            sendFailedMsg("");
        } finally {
            // Closes both streams whether the download succeeded or not; a close error is only
            // printed.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private File createFile(String name) {
        File file = new File(getPath(), name);
        // An existing file of the same name is deleted so the download starts from an empty file;
        // if creation fails, null is returned.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }


    /**
     * 获取缓存文件的路径
     */
    private String getPath() {
        // Prefers a downapk folder in the app's external cache directory, and falls back to
        // downapk at the external storage root when that directory is unavailable or could not be
        // created.
        final File cacheDir = this.getExternalCacheDir();
        if (null != cacheDir) {
            final File file = new File(cacheDir, "downapk");
            file.mkdirs();
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }

        String path = Environment.getExternalStorageDirectory().getPath();
        File file = new File(path, "downapk");
        file.mkdirs();
        return file.getAbsolutePath();
    }
}
