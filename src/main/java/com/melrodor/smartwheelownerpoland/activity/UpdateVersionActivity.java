/*
 * Shows the installed and the latest app version on an update screen, and starts an upgrade when
 * the server reports a newer build. initView fills the labels from MyApplication's static version
 * fields, shows a loading dialog and calls request(). The request callback stores the latest name,
 * code and URLInterface.versionUpdateUrl, shows or hides the release notes and dismisses the
 * dialog. Tapping the update button runs checkNewestVersionAsyncTask, which compares
 * newest_versionCode with local_versionCode. It then either passes the activity to
 * TonyUtils.chooseDownloadWay or shows a dialog that closes the screen. Those static fields are
 * the shared state, so a tap compares whatever values they hold at that moment.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.download.DownloadManagerUtil;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.VersionModel;
import com.melrodor.smartwheelownerpoland.model.VersionTypeUtil;
import com.melrodor.smartwheelownerpoland.model.param.VersionParam;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.TonyUtils;

public class UpdateVersionActivity extends BaseActivity{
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

    /**
     * Restored in initView from shared preferences under the key "downloadID".
     */
    private long downloadId;
    private DownloadManagerUtil downloadManagerUtil;

    @Override
    public void initView() {
        setContentView(R.layout.activity_update_version);

        // getSDKVersionNumber returns 0 when the SDK string does not parse, which skips the
        // prompt; any parsed level of 6 or more asks for the permission.
        if (getSDKVersionNumber() >= 6) {
            requestPermission();
        }
        btn_now_update=(Button) findViewById(R.id.btn_now_update);
        tv_now_version = (TextView) findViewById(R.id.tv_now_version);


        tv_newest_version = (TextView) findViewById(R.id.tv_newest_version);
        tv_update_content=(TextView)findViewById(R.id.tv_update_content);
        tv_update_tip=(TextView)findViewById(R.id.tv_update_tip);
        // When the base URL contains any of the four listed host strings, the installed version
        // label gets a "test" suffix; otherwise it shows the plain version name.
        if(URLInterface.baseUrl.contains("http://203.0.113.10")||URLInterface.baseUrl.contains("192.168.10.207:8999")||URLInterface.baseUrl.contains("qa.vendor.example:8999")||URLInterface.baseUrl.contains("apptest.vendor.example:8999")){
            tv_now_version.setText(getString(R.string.now_version)+ MyApplication.local_versionName+"test");

        }else{
            tv_now_version.setText(getString(R.string.now_version)+ MyApplication.local_versionName);

        }
        // Shows the cached newest name first; onSuccess rewrites this label once the server
        // answers.
        tv_newest_version.setText(getString(R.string.newest_version)+MyApplication.newest_versionName);

        btn_now_update.setOnClickListener(this);
        initVariable();

        // The loading dialog is dismissed in both request() callbacks, so it closes on success, on
        // a non-200 status and on a transport failure.
        loadingDialog = new LoadingDialog(this, R.string.data_loading_please_wait, false);
        loadingDialog.show();
        request();
        downloadId= SharedPreUtils.getLong("downloadID",this);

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
            // Build.VERSION.SDK holds the API level as a string, so it is parsed to an int here.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        }
        catch (NumberFormatException e) {
            // A string that is not a number yields 0, which is below every threshold the callers
            // test against.
            sdkVersion = 0;
        }
        return sdkVersion;
    }
    /**
     * Request the external storage write permission
     */
    public void requestPermission() {

        // If the permission is already granted, nothing is requested and no dialog appears.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {


            // If the user has refused before, a toast is shown before the system dialog is
            // raised again.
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
            // Reads this app's own package with no extra flags and writes the name and code into
            // MyApplication's statics, the same fields the version comparison reads.
            PackageInfo packageInfo =getPackageManager().getPackageInfo(getPackageName(), 0);
            MyApplication.local_versionName = packageInfo.versionName;
            MyApplication.local_versionCode =packageInfo. versionCode;
            tv_now_version.setText(getString(R.string.now_version)+ MyApplication.local_versionName);
            // An empty version name returns ""; if the package lookup throws, the method returns
            // whatever local_versionName held before.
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

        // The parameter carries the version type and the app language; the listener is attached to
        // it and the call runs asynchronously.
        VersionParam param = new VersionParam(VersionTypeUtil.versionType, MyApplication.language);
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<VersionModel>() {

            @Override
            public void onSuccess(VersionModel result, Response<VersionModel> response) {
                // Only status 200 updates the version state; any other status is passed to
                // Global.messageTip with the 500 message type, and the cached values are kept.
                if (result.status == 200) {
                    //取得版本資訊
                    MyApplication.newest_versionName = result.result.appVersion;//版本名稱
                    URLInterface.versionUpdateUrl = result.result.appUrl;//更新URL
                    Logger.e("debug","UpdateURL:"+URLInterface.versionUpdateUrl);
                    MyApplication.newest_versionCode=result.result.versioncode;//版本碼
                    // Release notes appear only for a strictly newer code: server 12 against
                    // installed 11 shows them, while 11 against 11 hides both views.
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
                    Global.messageTip(UpdateVersionActivity.this, result.status, Global.message500Type);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<VersionModel> response) {
                // The base listener's handling runs first, then the exception goes to
                // MyHttpExceptHandler bound to this activity.
                super.onFailure(e, response);
                MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(UpdateVersionActivity.this);
                myHttpExceptHandler.handleException(e);
                loadingDialog.dismiss();
            }
        }));
    }

    /**
     * 初始化變數
     */
    private void initVariable() {
        // A Handler created with no arguments is bound to the looper of the thread that runs
        // initVariable.
        m_mainHandler = new Handler();

        // Determinate horizontal progress dialog that a touch outside cannot dismiss.
        m_progressDlg = new ProgressDialog(this);
        m_progressDlg.setCanceledOnTouchOutside(false);
        m_progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        m_progressDlg.setIndeterminate(false);
        // Fixed file name for the downloaded package.
        m_appNameStr = "1.0.5_2016_12_16_test.apk";
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the update button is handled here; every click also reaches the base class first.
        if(v.getId() == R.id.btn_now_update){
            new checkNewestVersionAsyncTask().execute();
        }
    }
    /**
     * 比較版本的非同步作業
     * 1.比較版本
     * 2.false==>Dialog顯示:已經是最新版本無須更新
     * 2.true==>選擇下載方式進行更新
     */
    class checkNewestVersionAsyncTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            // Reads the static codes at the moment the task runs; a newest code left at an earlier
            // value gives the comparison that value.
            return MyApplication.newest_versionCode > MyApplication.local_versionCode;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean hasNewerVersion) {
            if(hasNewerVersion){
               
                // A newer code hands control to TonyUtils.chooseDownloadWay, with this activity as
                // its context.
                TonyUtils.chooseDownloadWay(UpdateVersionActivity.this);
            }else{
                notNewVersionDlgShow();

            }
            super.onPostExecute(hasNewerVersion);
        }
    }

    /** 已是最新無須更新，Dialog顯示 **/
    private void notNewVersionDlgShow() {
        // Message is the current-version label, the local name, a comma, then the no-update text.
        String mesg = getString(R.string.now_version) + MyApplication.local_versionName + "," + getString(R.string.is_newest_version_no_update);
        new AlertDialog.Builder(UpdateVersionActivity.this)
                .setTitle(getString(R.string.app_update))
                .setMessage(mesg).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                // Confirming closes the update screen.
                finish();
            }
        }).create().show();
    }

}
