/*
 * Checks the server for a newer app version and, when one exists, offers a dialog that downloads
 * the package and opens the system installer. checkUpdate must run first: it sets the context and
 * result callback, then sends an AppVersionRequest through AppVersionPresenter, which answers via
 * onVersionResult or onRequestFailed. The dialog's update button calls startDownload, which
 * enqueues the file with DownloadManager and registers downloadReceiver. When that download
 * finishes, the receiver resolves the local path and installApk opens the installer only if
 * isSignedLikeThisApp finds this app's package name and signatures.
 */
package braneto.com.sighome.sigapartment.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.util.Arrays;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.reporter.BaseReporter;
import braneto.com.sighome.sigapartment.api.AppVersionCallback;
import braneto.com.sighome.sigapartment.presenter.impl.AppVersionPresenter;
import braneto.com.sighome.sigapartment.http.model.entity.request.AppVersionRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.sigapartment.util.VersionUtil;
import braneto.com.sighome.sigapartment.util.StorageUtils;
import braneto.com.sighome.sigapartment.callback.AppUpdateCallback;
import braneto.com.sighome.sigapartment.listener.VersionCheckCallback;
import braneto.com.sighome.sigapartment.listener.UpdateActionCallback;
import braneto.com.sighome.sigapartment.widget.AppUpdateDialog;
import braneto.com.sighome.sigapartment.widget.HudManager;

public class AppUpdater extends BaseReporter implements AppUpdateCallback {
    private AppVersionResult versionResult;
    private AppVersionCallback versionPresenter;
    private VersionCheckCallback callback;
    private UpdateActionCallback actionCallback;
    private AppVersionRequest versionRequest = new AppVersionRequest();
    private AppUpdateDialog dialog;
    private static boolean silentMode;
    private boolean downloading = false;
    private String downloadUrl;
    private Context context;
    private int progress;
    private ProgressBar progressBar;
    /**
     * Id returned by enqueue; downloadReceiver ignores completion broadcasts carrying any other
     * id.
     */
    long downloadId;
    DownloadManager downloadManager;


    private void showUpdateDialog(){
        // The URL is captured here, so the update button downloads the version known when the
        // dialog opened.
        downloadUrl = versionResult.getUrl();
        dialog = new AppUpdateDialog(context)
                .bindViews()
                .setMessage(versionResult.getInfo())
                .setOnUpdateClick(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        startDownload(downloadUrl);
                    }
                });
        dialog.setOnRemindClick(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // With upgrade equal to 1 the remind options are hidden; touches outside never cancel the
        // dialog.
        dialog.hideRemindOptions(versionResult.getUpgrade() == 1);
        dialog.setCanceledOnTouchOutside(false);
        // Every dismissal, including the remind button's dismiss() call, reports not-newest with a
        // null result.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onVersionChecked(false, null);
            }
        });
        dialog.show();


    }

    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //检测下载ID与我们的id是否相同
            long downloadId1 = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // getLongExtra falls back to -1 when the extra is absent; non-matching broadcasts
            // leave the receiver registered for the real completion.
            if (downloadId == downloadId1) {
                DownloadManager.Query query = new DownloadManager.Query();
                Cursor c = downloadManager.query(query.setFilterById(downloadId));
                if (c != null && c.moveToFirst()) {
                    String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    String path = null;
                    // Above API 23 the path is parsed from COLUMN_LOCAL_URI, otherwise read from
                    // COLUMN_LOCAL_FILENAME; a null path skips installation.
                    if (Build.VERSION.SDK_INT > 23) {
                        if (uriString != null) {
                            path = Uri.parse(uriString).getPath();
                        }
                    } else {
                        path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    }
                    if (path != null) {
                        installApk(new File(path), AppUpdater.this.context);
                    }

                }
                // Closed whether or not a row was found.
                if (c != null) {
                    c.close();
                }
                // Unregistering after the matching completion means each startDownload
                // registration handles one download.
                AppUpdater.this.context.unregisterReceiver(downloadReceiver);
            }
        }
    };

    /**
     * Returns true only when the archive parses, carries signatures, declares this app's package
     * name, and its signature array equals the installed app's; Arrays.equals needs the same count
     * and order. A missing installed package also gives false.
     */
    private boolean isSignedLikeThisApp(File apk, Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(File apk, Context context) {
        if (!isSignedLikeThisApp(apk, context)) {
            return;
        }
        Uri uri;
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setAction("android.intent.action.INSTALL_PACKAGE");
            uri = FileProvider.getUriForFile(context, "braneto.com.sighome.sigapartment.fileprovider", apk);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setAction("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private void setCallback(VersionCheckCallback callback){
        this.callback = callback;
    }

    /**
     * Handler() binds to the Looper of the thread constructing AppUpdater, so construction needs a
     * thread with a Looper; what 1 refreshes progressBar from progress and what 2 calls
     * openInstaller.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    progressBar.setProgress(progress);
                    break;
                case 2:
                    openInstaller();
                    break;
            }
        }
    };

    private void openInstaller(){
        // Looks for DPI.apk under StorageUtils.appDir and returns silently unless it exists and
        // passes the same signature check as installApk.
        File downloadLink = new File(StorageUtils.appDir, "DPI.apk");
        if (!downloadLink.exists() || !isSignedLikeThisApp(downloadLink, context)){
            return;
        }

        Intent installLink = new Intent(Intent.ACTION_VIEW);
        installLink.setDataAndType(Uri.parse("file://" + downloadLink.toString()), "application/vnd.android.package-archive");
        context.startActivity(installLink);

    }

    private void startDownload(String url){
        String fileName = "sighome.apk";

        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);     //实例化请求体
        request.setTitle(context.getString(R.string.app_name));
        request.setDescription(context.getString(R.string.app_name) + "App更新中");
        // The file is saved as sighome.apk in the public Downloads directory, titled with the app
        // name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadId = downloadManager.enqueue(request);

        // 注册广播接收者，监听下载状态
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE); //监听下载完成事件
        // Registered after enqueue, so downloadId is already set when the receiver compares it.
        context.registerReceiver(downloadReceiver, filter);            //动态注册广播接收者

    }


    /**
     * Overwrites the shared versionRequest and builds a new presenter on each call; ostype and
     * versiontype are sent as "1", version as the installed version name.
     */
    public void checkUpdate(Context context, VersionCheckCallback callback){
        this.context = context;
        versionPresenter = new AppVersionPresenter(this);
        setCallback(callback);
        String currentVersion = VersionUtil.getVersionName(context);
        versionRequest.setOstype("1");
        versionRequest.setVersion(currentVersion);
        versionRequest.setVersiontype("1");
        versionPresenter.send(versionRequest);
    }

    @Override
    public void onVersionResult(AppVersionResult result) {
        versionResult = result;
        HudManager.getInstance().dismissHud();
        // Errcode "0" with existnewver "1" opens the dialog; errcode "0" with any other
        // existnewver reports newest; any other errcode reports not-newest.
        if (!result.getErrcode().equals("0")) callback.onVersionChecked(false, null);
        else if (result.getExistnewver().equals("1")) showUpdateDialog();
        else callback.onVersionChecked(true, null);
    }

    @Override
    public void onRequestFailed(String error) {
        // Without an actionCallback the failure reaches the check callback's onVersionError; with
        // one, silentMode picks onInstall over onSkip.
        HudManager.getInstance().dismissHud();
        if (actionCallback != null) {
            if (silentMode) actionCallback.onInstall();
            else actionCallback.onSkip();
        } else {
            callback.onVersionError();
        }
    }
}
