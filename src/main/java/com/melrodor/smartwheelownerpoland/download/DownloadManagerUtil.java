/*
 * Queues an APK download with the system DownloadManager into a fixed file path, then records the
 * returned task id both in a static field and in shared preferences so it can be found later.
 * clearCurrentTask removes a task by that id.
 */
package com.melrodor.smartwheelownerpoland.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;

import java.io.File;

@SuppressLint("NewApi")
public class DownloadManagerUtil {

    private Context mContext;

    public DownloadManagerUtil(Context mContext) {
        this.mContext = mContext;
    }


    public long download(String url, String title, String desc) {
        // 下载管理器
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // url
        Uri uri = Uri.parse(url);
        // Replaces the whole process's VM policy with one built from an empty builder, so no
        // VM-level checks stay active after this call.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        // 创建请求
        DownloadManager.Request request = new DownloadManager.Request(uri);
        if (Build.VERSION.SDK_INT >= 24) {
            request.setRequiresDeviceIdle(false);
            request.setRequiresCharging(false);
        }

        request.setMimeType("application/vnd.android.package-archive");
        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // Every call writes to the same path, so each new download targets the same file as the
        // last one.
        String apkPath = PublicUtile.getApkDownPath(mContext) + PublicUtile.TestApkName;
        File apkFile = new File(apkPath);
        Uri apkUri = Uri.fromFile(apkFile);
        request.setDestinationUri(apkUri);


        // 允许媒体扫描器扫描下载的文件
        if (Build.VERSION.SDK_INT >= 11) {
            request.allowScanningByMediaScanner();
        }

        // Opens the system downloads list before enqueueing, but only when PublicUtile holds a
        // current activity.
        Activity currentActivity = PublicUtile.getInstance().getmActivity();
        if (currentActivity != null) {
            Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            currentActivity.startActivity(intent);
        }

        // 返回下载任务的ID
        long id = downloadManager.enqueue(request);
        // The id is kept both in memory and under the "downloadID" preference key; pass it to
        // clearCurrentTask to cancel the download.
        MyApplication.downloadApkID = id;
        SharedPreUtils.putLong("downloadID", id, mContext);
        return id;
    }

    public void clearCurrentTask(long downloadId) {
        // -1 means there is no task, so nothing is removed.
        if (downloadId == -1) {
            return;
        }

        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            downloadManager.remove(downloadId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
