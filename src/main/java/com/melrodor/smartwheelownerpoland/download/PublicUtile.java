package com.melrodor.smartwheelownerpoland.download;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the update APK is downloaded to and its file name; TestApkName is set before each
 * download.
 */
public class PublicUtile {

    private static final PublicUtile instance = new PublicUtile();

    public static String TestApkName = "";

    /**
     * The activity that shows the download list when a download starts; none is held unless
     * set, and then the list is not shown.
     */
    private Activity mActivity;

    private PublicUtile() {
    }

    public static PublicUtile getInstance() {
        return instance;
    }

    public Activity getmActivity() {
        return mActivity;
    }

    /**
     * The app's download folder on external storage, with a trailing separator.
     */
    public static String getApkDownPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath() + File.separator;
    }

    /**
     * Deletes an APK left by an earlier download.
     */
    public static void delOldApk(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
