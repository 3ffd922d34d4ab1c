/*
 * Downloads an app update package with the system DownloadManager and opens the package installer
 * once it arrives. onStartCommand reads the url from the start intent and calls startDownload,
 * which enqueues the request, keeps its id and registers downloadReceiver for completion
 * broadcasts. The receiver checks that the broadcast carries that id and that the download
 * succeeded, hands the local file to installApk, and then unregisters itself. receiverRegistered
 * records whether the receiver is still registered, so onDestroy unregisters it at most once.
 */
package braneto.com.sighome.sigapartment.service;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.File;

import braneto.com.sighome.sigapartment.R;

/**
 * 版本更新
 * Use DownloadManager to download the update
 */
public class UpdateService extends Service {

    public UpdateService() {}
    
    private final boolean unused = false;
    private File apkFile = null;
    private int              progress;

    private NotificationManager notificationManager;

    private Notification notification;
    private final int           notifyId          = 1;
    private RemoteViews         remoteViews;


    private UpdateHandler updateHandler;

    DownloadManager downloadManager;
    long downloadId;
    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, so the
     * receiver and onDestroy both check and clear this flag.
     */
    private boolean receiverRegistered = false;

    private String savePath;
    private String saveName;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing url makes one of these calls throw; the exception is printed
        // and notifications are cancelled instead of the service crashing.
        try {
            savePath = intent.getStringExtra("savePath");
            saveName = intent.getStringExtra("saveName");

            // onStartCommand runs on the main thread, so this is the main looper.
            updateHandler = new UpdateHandler(Looper.myLooper(), this);

            String url = intent.getStringExtra("url");

            startDownload(url);

        } catch (Exception e) {
            e.printStackTrace();
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        }
        // Returns the base Service default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload(String url) {
        //设置下载地址
        downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("智慧公寓");
        request.setDescription("智慧公寓App更新中");
        //设置文件保存的路径和文件名
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "sigapartment.apk");
        // The destination is fixed to the public Downloads directory under that name. enqueue
        // returns at once, and the id it returns is the only link between this request and the
        // later completion broadcast.
        downloadId = downloadManager.enqueue(request);
        //注册广播接收者，监听下载状态
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, intentFilter);
        receiverRegistered = true;
    }

    //实现下载完成后的跳转
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other download ids, or with the extra missing (-1), are ignored.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            //判断是否下载完成的广播
            if (downloadId == id) {
                //获取下载的文件信息
                DownloadManager.Query query = new DownloadManager.Query();
                Cursor cursor = downloadManager.query(query.setFilterById(downloadId));
                // Installs only when the row exists and its status is successful; a failed or
                // removed download skips installing but still closes the cursor and unregisters
                // below.
                if (cursor != null && cursor.moveToFirst()
                        && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                    //下载文件在本地保存的路径
                    cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    String filename = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));

                    //跳转到安装界面
                    installApk(new File(filename), UpdateService.this);
                }
                if (cursor != null) {
                    cursor.close();
                }
                // Unregistering after the matching broadcast, whether or not the download
                // succeeded, ends listening for this download; clearing the flag keeps onDestroy
                // from unregistering again.
                UpdateService.this.unregisterReceiver(downloadReceiver);
                receiverRegistered = false;
            }
        }
    };

    //跳转到安装界面
    private void installApk(File file, Context context){
        Intent install = new Intent();
        install.setAction(Intent.ACTION_VIEW);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            Uri uri = FileProvider.getUriForFile(context,"braneto.com.sighome.sigapartment.fileprovider", file);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service
            // context, not from an Activity.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
        }else{
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Before N the plain file Uri is passed directly.
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(install);
    }


    @Override
    public void onDestroy() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        if (receiverRegistered) {
            unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
        super.onDestroy();
    }

    /**
     * Handler bound to the looper passed in; it reads and writes the service's progress and
     * notification fields, choosing the action by msg.what.
     */
    class UpdateHandler extends Handler {

        private final Context context;

        public UpdateHandler(Looper looper, Context context) {
            super(looper);
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg == null) {
                return;
            }

            switch (msg.what) {
                // 下载中
                case 3:
                    try {
                        // Draws a determinate progress bar out of 100 from the current progress,
                        // then reposts under the same notifyId so the notification is replaced
                        // rather than duplicated.
                        remoteViews.setProgressBar(R.id.update_pbDownload,
                                100, progress, false);
                        notification.contentView = remoteViews;
                        notificationManager.notify(notifyId, notification);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // msg.obj must be the downloaded File; progress is reset, and stopSelf runs in
                // finally so the service stops even if installing throws.
                case 2:
                    try {
                        progress = 0;

                        notificationManager.cancel(notifyId);

                        installApk((File) msg.obj, context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        UpdateService.this.stopSelf();
                    }
                    break;
                case 4:
                    notificationManager.cancel(notifyId);
                    break;
                // msg.obj must be non-null here, since toString is called on it for the toast
                // text.
                case 0:
                    // 输出提示信息
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }
}
