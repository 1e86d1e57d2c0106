/*
 * Offers an app update download: chooseDownloadWay shows a two-option dialog and, on confirm,
 * either passes the update URL to a system-download helper or opens it in an external browser. The
 * chosen option lives in the static selPos field. The download helper and the current download ID
 * persist across calls, so a new download replaces the previous one. Also reads the platform SDK
 * level and returns a fixed chart color value.
 */
package com.melrodor.smartwheelownerpoland.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.download.DownloadManagerUtil;
import com.melrodor.smartwheelownerpoland.download.PublicUtile;
import com.melrodor.smartwheelownerpoland.http.URLInterface;

import java.io.File;

public class TonyUtils {

    /**
     * Eagerly created single instance; the private constructor blocks others, though every other
     * member is static.
     */
    private static final TonyUtils ourInstance = new TonyUtils();

    public static TonyUtils getInstance() {
        return ourInstance;
    }

    private TonyUtils() {
    }

    /**
     * 获取SDK版本号
     *
     * @return
     */
    public static int getSDKVersionNumber() {
        int sdkVersion;
        try {
            // Build.VERSION.SDK is a string; a value that does not parse as an integer yields 0
            // instead of an exception.
            sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    /**
     * 选择下载方式
     *
     * @param activity
     */
    public static void chooseDownloadWay(final Activity activity) {
        // selPos is static and shared, so it is reset to 0 to match the item preselected by
        // setSingleChoiceItems; otherwise a choice from an earlier dialog would carry over when
        // the user confirms without tapping.
        selPos = 0;
        DialogInterface.OnClickListener ocl = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped item's index in the items array: 0 for the system download,
                // 1 for the browser.
                selPos = which;
            }
        };

        String[] items = {activity.getString(R.string.download_by_system),
                activity.getString(R.string.download_from_browser)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        builder.setTitle(activity.getString(R.string.select_download_way));
        builder.setSingleChoiceItems(items, 0, ocl);
        builder.setPositiveButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (selPos == 0) {
                    downloadBySystem(activity);
                } else if (selPos == 1) {
                    downloadFromBrowse(activity, URLInterface.versionUpdateUrl);
                }
            }
        });
        // A null listener means cancel only dismisses the dialog.
        builder.setNegativeButton(activity.getString(R.string.cancel), null);
        builder.show();
    }

    private static int selPos = 0;

    private static DownloadManagerUtil downloadManagerUtil;

    /**
     * 通过download进行下载
     *
     * @param activity
     */
    private static void downloadBySystem(Activity activity) {
        // Created with the first activity passed in and reused by later calls.
        if (downloadManagerUtil == null) {
            downloadManagerUtil = new DownloadManagerUtil(activity);
        }
        PublicUtile.TestApkName = activity.getString(R.string.app_name)
                + "_"
                + MyApplication.newest_versionName + ".apk";
        // Removes a leftover file of that name from the APK download folder before the new
        // download starts.
        PublicUtile.delOldApk(new File(PublicUtile.getApkDownPath(activity)
                + PublicUtile.TestApkName));
        // -1 marks no recorded download; otherwise the earlier task is cleared so only one update
        // download is tracked.
        if (MyApplication.downloadApkID != -1) {
            downloadManagerUtil
                    .clearCurrentTask(MyApplication.downloadApkID);
        }
        ToastUtil.showShortToastCenter(activity.getString(R.string.downloading));
        // The returned ID is stored application-wide so the next call can clear this task.
        MyApplication.downloadApkID = downloadManagerUtil.download(
                URLInterface.versionUpdateUrl,
                activity.getString(R.string.app_name) + ".apk",
                activity.getString(R.string.downloading));
    }

    /**
     * 外部浏览器下载
     *
     * @param context
     * @param url
     */
    public static void downloadFromBrowse(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        intent.addCategory("android.intent.category.BROWSABLE");
        context.startActivity(intent);
    }


    /**
     * 返回报警分析条形图颜色，饼体颜色
     *
     * @return
     */
    public static int getPieColor() {
        int pieColor = 1;

        return pieColor;
    }

}
