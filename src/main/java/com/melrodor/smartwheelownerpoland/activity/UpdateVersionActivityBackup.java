/*
 * Shows the same version screen, but handles the upgrade itself. A tap on the update button
 * compares the cached version codes. When a newer build exists, a confirm dialog offers to
 * download it. downFile streams versionUpdateUrl on a new thread into a file named m_appNameStr
 * and updates the progress dialog as bytes arrive. It then posts down() or downFailed() through
 * m_mainHandler back to the main thread. down() calls update(), which runs isSignedAsInstalledApp
 * before it builds the installer intent and deletes a file that fails the check. initVariable must
 * run before any download, because it creates the handler, the progress dialog and the file name.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.VersionModel;
import com.melrodor.smartwheelownerpoland.model.VersionTypeUtil;
import com.melrodor.smartwheelownerpoland.model.param.VersionParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Same version screen, but it downloads the APK itself with HttpClient into the app's own files
 * folder, checks the package name and signature, and then opens the system installer.
 */
public class UpdateVersionActivityBackup extends BaseActivity{
    private TextView tv_now_version;
    private TextView tv_newest_version;
    private Button btn_now_update;


    private String TAG="UpdateVersionActivity";


    ProgressDialog m_progressDlg; // 進度Dialog
    Handler m_mainHandler;

    private LoadingDialog loadingDialog;
    private TextView tv_update_content;
    private TextView tv_update_tip;
    String m_appNameStr;
    /**
     * Request code sent with the storage permission request, so a permission result carrying 10
     * belongs to this prompt.
     */
    public static final int EXTERNAL_STORAGE_REQ_CODE = 10 ;

    @Override
    public void initView() {
        setContentView(R.layout.activity_update_version);

        // getSDKVersionNumber returns 0 when the SDK string does not parse, which skips the
        // prompt; any parsed level of 6 or more asks.
        if (getSDKVersionNumber() >= 6) {
            requestPermission();
        }
        btn_now_update=(Button) findViewById(R.id.btn_now_update);
        tv_now_version = (TextView) findViewById(R.id.tv_now_version);


        tv_newest_version = (TextView) findViewById(R.id.tv_newest_version);
        tv_update_content=(TextView)findViewById(R.id.tv_update_content);
        tv_update_tip=(TextView)findViewById(R.id.tv_update_tip);
        // When the base URL contains any of the four listed host strings, the installed version
        // label gets a "test" suffix.
        if(URLInterface.baseUrl.contains("http://203.0.113.10")||URLInterface.baseUrl.contains("192.168.10.207:8999")||URLInterface.baseUrl.contains("qa.vendor.example:8999")||URLInterface.baseUrl.contains("apptest.vendor.example:8999")){
            tv_now_version.setText(getString(R.string.now_version)+ MyApplication.local_versionName+"test");

        }else{
            tv_now_version.setText(getString(R.string.now_version)+ MyApplication.local_versionName);

        }
        tv_newest_version.setText(getString(R.string.newest_version)+MyApplication.newest_versionName);

        btn_now_update.setOnClickListener(this);
        // Must run before a download can start, because downFile, down and downFailed use the
        // dialog, the handler and the file name set here.
        initVariable();

        loadingDialog = new LoadingDialog(this, R.string.data_loading_please_wait, false);
        loadingDialog.show();
        // The loading dialog is dismissed in both callbacks of this request.
        request();

    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.version_update);

    }

    /**
     * 取得SDK版本號
     */
    public static int getSDKVersionNumber() {
        int sdkVersion;
        try {
            // Build.VERSION.SDK holds the API level as a string.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        }
        catch (NumberFormatException e) {
            // A string that is not a number yields 0, so the permission check in initView is
            // skipped.
            sdkVersion = 0;
        }
        return sdkVersion;
    }
    /**
     * Request the external storage write permission
     */
    public void requestPermission() {

        // Nothing is requested when the permission is already granted.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {


            // After an earlier refusal, a toast is shown before the system dialog is raised
            // again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "please give me the permission", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);

            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
            }
        }

    }


    /**
     * 取得App目前版本名稱與版本號碼
     */
    public String getAppLocalVersionCode() {

        try {
            // Writes the installed name and code into MyApplication's statics, which the version
            // comparison reads.
            PackageInfo packageInfo =getPackageManager().getPackageInfo(getPackageName(), 0);
            MyApplication.local_versionName = packageInfo.versionName;
            MyApplication.local_versionCode =packageInfo. versionCode;
            tv_now_version.setText(getString(R.string.now_version)+ MyApplication.local_versionName);
            // An empty name returns ""; if the lookup throws, the method returns whatever
            // local_versionName already held.
            if(StringUtil.isAnyEmpty(MyApplication.local_versionName)){
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return MyApplication.local_versionName;
    }

    /**
     * 進行版本更新網路資料作業
     */
    public void request() {

        VersionParam param = new VersionParam(VersionTypeUtil.versionType, MyApplication.language);
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<VersionModel>() {

            @Override
            public void onSuccess(VersionModel result, Response<VersionModel> response) {
                // Only status 200 stores the new name, URL and code; other statuses go to
                // Global.messageTip with the 500 message type.
                if (result.status == 200) {
                    //取得版本資訊
                    MyApplication.newest_versionName = result.result.appVersion;//版本名稱
                    // This URL is what the update button in doNewVersionUpdate later downloads.
                    URLInterface.versionUpdateUrl = result.result.appUrl;//更新URL
                    MyApplication.newest_versionCode=result.result.versioncode;//版本碼
                    // Example: server code 12 against installed 11 shows the tip and the remark;
                    // 11 against 11 hides both.
                    if(MyApplication.newest_versionCode > MyApplication.local_versionCode){
                        tv_update_tip.setVisibility(View.VISIBLE);
                        tv_update_content.setVisibility(View.VISIBLE);
                        tv_update_content.setText(result.result.remark);
                    }else{
                        tv_update_tip.setVisibility(View.INVISIBLE);
                        tv_update_content.setVisibility(View.INVISIBLE);
                    }
                    tv_newest_version.setText(getString(R.string.newest_version)+MyApplication.newest_versionName);
                } else {
                    Global.messageTip(UpdateVersionActivityBackup.this, result.status, Global.message500Type);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<VersionModel> response) {
                super.onFailure(e, response);
                MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(UpdateVersionActivityBackup.this);
                myHttpExceptHandler.handleException(e);
                loadingDialog.dismiss();
            }
        }));
    }

    /**
     * 初始化變數
     */
    private void initVariable() {
        // Bound to the looper of the thread running initVariable; down and downFailed post their
        // UI work to it.
        m_mainHandler = new Handler();

        // Determinate horizontal progress; its maximum is set to the content length once the
        // download response arrives.
        m_progressDlg = new ProgressDialog(this);
        m_progressDlg.setCanceledOnTouchOutside(false);
        m_progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        m_progressDlg.setIndeterminate(false);
        // Both downFile and update build the same path from this name, so the installer opens the
        // file that was just written.
        m_appNameStr = "1.0.5_2016_12_16_test.apk";
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.btn_now_update){
            new checkNewestVersionAsyncTask().execute();
        }
    }


    /**
     * Asks the user to confirm the upgrade; the dialog text combines the current version, the
     * version found and the update question.
     */
    private void doNewVersionUpdate() {
        String versionName = MyApplication.local_versionName;
        String newVersionName = MyApplication.newest_versionName;

        String NewVersion = getString(R.string.now_version) + versionName + " ," + getString(R.string.find_new_version) + newVersionName
                + " ," + getString(R.string.is_update);

        Dialog dialog = new AlertDialog.Builder(UpdateVersionActivityBackup.this)
                .setTitle(getString(R.string.app_update))
                .setMessage(NewVersion)

                .setPositiveButton(getString(R.string.update),

                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,int which) {

				/* 進行更新 */
                                m_progressDlg.setTitle(getString(R.string.downloading));
                                // Title and message are set before downFile shows the dialog.
                                m_progressDlg.setMessage(getString(R.string.waiting));
                                // Downloads whatever URL the last successful version request
                                // stored.
                                downFile(URLInterface.versionUpdateUrl);
                            }

                        })

                .setNegativeButton(getString(R.string.next_update),

                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                                // Choosing to update later closes the screen.
                                finish();
                            }
                        }).create();
        // A touch outside the dialog does not dismiss it, so the user must pick one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void downFile(final String url) {
        // Shown on the calling thread before the worker thread starts.
        m_progressDlg.show();
        // The network and file work runs off the main thread; results return through
        // m_mainHandler.
        new Thread() {
            public void run() {
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(url);
                InputStream is = null;
                FileOutputStream fileOutputStream = null;
                try {
                    HttpEntity entity = client.execute(get).getEntity();
                    // getContentLength returns a negative value when the server sends no length;
                    // the int cast also wraps lengths above Integer.MAX_VALUE.
                    long length = entity.getContentLength();
                    // The maximum is the declared byte count, so the progress can reach it exactly
                    // when the whole body arrives.
                    m_progressDlg.setMax((int) length);
                    is = entity.getContent();
                    if (is != null) {
                        // Written to the app's own files folder under m_appNameStr, where no
                        // other app can replace it between the check and the install; it is made
                        // readable for the installer. FileOutputStream truncates any existing file
                        // with that name.
                        File file = new File(getFilesDir(), m_appNameStr);

                        fileOutputStream = new FileOutputStream(file);
                        file.setReadable(true, false);
                        // Copies in 1024-byte chunks; with full reads, a 2500-byte body gives
                        // progress 1024, 2048 and then 2500.
                        byte[] buf = new byte[1024];
                        int ch = -1;
                        int count = 0;
                        while ((ch = is.read(buf)) != -1) {
                            fileOutputStream.write(buf, 0, ch);
                            count += ch;
                            // Progress is updated only when a positive length was reported;
                            // otherwise the bar stays at its start.
                            if (length > 0) {
                                m_progressDlg.setProgress(count);
                            }
                        }
                    }
                    fileOutputStream.flush();
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    // Reached only after the copy loop ends without an exception; down() then
                    // hands over to update() on the handler thread.
                    down();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    // ClientProtocolException is a subclass of IOException, so it has to be caught
                    // first; both branches end in downFailed.
                    downFailed();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(TAG,"message:"+e.getMessage());
                    downFailed();

                } finally {
                    // Closes the file stream and the input stream, each in its own try so one
                    // failure does not skip the other, then shuts down the client's connections.
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    client.getConnectionManager().shutdown();
                }
            }

        }.start();
    }

    private void downFailed() {
        // Posted so that cancelling the dialog and showing the toast run on the handler's thread,
        // not on the download thread.
        m_mainHandler.post(new Runnable() {
            public void run() {
                m_progressDlg.cancel();
                Toast.makeText(UpdateVersionActivityBackup.this, "Download failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void down() {
        // Runs on the handler's thread, so update() can start the installer activity from there.
        m_mainHandler.post(new Runnable() {
            public void run() {
                m_progressDlg.cancel();
                update();
            }
        });

    }

    void update() {
        // Same folder and name that downFile wrote to.
        File apkFile = new File(getFilesDir(), m_appNameStr);
        // A package that fails the name or signature check is deleted, and the method returns
        // after only a log line.
        if (!isSignedAsInstalledApp(apkFile)) {
            Log.e(TAG, "downloaded package does not match the installed app");
            apkFile.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK starts the installer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A file Uri with the package-archive MIME type is what routes the intent to the system
        // package installer.
        intent.setDataAndType(
                Uri.fromFile(apkFile),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private boolean isSignedAsInstalledApp(File apkFile) {
        PackageManager pm = getPackageManager();
        // getPackageArchiveInfo parses the file with its signatures and returns null when the file
        // is not a readable package.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        // Rejects a file with no parse result or no signatures, and any package whose name differs
        // from this app's.
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signer arrays element by element in order, so one
            // matching signer gives true while an extra or different signer gives false.
            return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If this app's own package cannot be looked up, the archive is treated as not
            // matching.
            return false;
        }
    }
    /**
     * 比較版本的非同步作業
     * 1.比較版本
     * 2.false==>Dialog顯示:已經是最新版本無須更新
     * 2.true==>Dialog顯示:有新版本進行更新
     */
    class checkNewestVersionAsyncTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            // Compares the static codes as they stand when the task runs.
            return MyApplication.newest_versionCode > MyApplication.local_versionCode;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean hasNewerVersion) {
            if(hasNewerVersion){
                // A newer code opens the confirm dialog; an equal or lower code shows the
                // no-update dialog.
                doNewVersionUpdate();
            }else{
                notNewVersionDlgShow();

            }
            super.onPostExecute(hasNewerVersion);
        }
    }

    /** 已是最新無須更新，Dialog顯示 **/
    private void notNewVersionDlgShow() {
        String mesg = getString(R.string.now_version) + MyApplication.local_versionName + "," + getString(R.string.is_newest_version_no_update);
        new AlertDialog.Builder(UpdateVersionActivityBackup.this)
                .setTitle(getString(R.string.app_update))
                .setMessage(mesg).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                // Confirming closes the update screen.
                finish();
            }
        }).create().show();
    }

}
