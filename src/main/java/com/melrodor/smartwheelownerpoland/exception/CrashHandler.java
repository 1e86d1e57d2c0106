/*
 * Process-wide crash recorder. init must run once with a context before any crash, since it sets
 * PATH, keeps the previous default handler and installs this singleton in its place. On a crash
 * the report is written first, and any failure while writing is only printed, so the hand-off to
 * the previous handler still runs.
 */
package com.melrodor.smartwheelownerpoland.exception;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception, with the time, app version and device, to PATH/crash.txt (which
 * the main screens upload), then hands it on to the default handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Folder of crash.txt, with a trailing separator; set by init.
     */
    public static String PATH = "";

    private static final CrashHandler instance = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The application context is preferred so that no activity is held for the life of the
        // process.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PATH = new File(this.context.getFilesDir(), "crash").getPath() + File.separator;
        // Saved before this handler replaces it, so each crash can be passed on afterwards.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            writeCrash(ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no earlier handler saved, nothing more runs after the report.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void writeCrash(Throwable ex) throws Exception {
        File dir = new File(PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // FileWriter without append overwrites crash.txt, so the file holds only the latest crash.
        PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash.txt")));
        try {
            pw.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            pw.println("App Version: " + pi.versionName + "_" + pi.versionCode);
            pw.println("OS Version: " + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
            pw.println("Vendor: " + Build.MANUFACTURER);
            pw.println("Model: " + Build.MODEL);
            pw.println();
            // The stack trace follows the header lines and a blank line.
            ex.printStackTrace(pw);
        } finally {
            // Closed in finally so the text is flushed even if reading the package info throws.
            pw.close();
        }
    }
}
