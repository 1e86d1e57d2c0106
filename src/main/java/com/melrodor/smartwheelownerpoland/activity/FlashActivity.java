/*
 * Drives the launch screen through a fixed chain. It records the time zone and local version, asks
 * for storage and coarse-location permission, and asks the server for the newest app version. It
 * then either opens an upgrade prompt or signs in. Sign-in reuses a username and password saved
 * through SharedPreUtils; if either is empty, the login screen opens after a one-second pause. A
 * successful sign-in copies the account, token and permission code lists into MyApplication and
 * Global statics, sets the token as a common header on the shared liteHttp client, and opens the
 * main web screen. The upgrade prompt's result comes back through onActivityResult, which decides
 * whether to go on to sign-in.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.LoginModel;
import com.melrodor.smartwheelownerpoland.model.Version;
import com.melrodor.smartwheelownerpoland.model.VersionModel;
import com.melrodor.smartwheelownerpoland.model.VersionTypeUtil;
import com.melrodor.smartwheelownerpoland.model.param.LoginParam;
import com.melrodor.smartwheelownerpoland.model.param.VersionParam;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.utils.TonyUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**App启动页
 */
public class FlashActivity extends Activity {
    /**
     * timeZone holds the default time zone ID read by initData and sent with the login request;
     * reqLogin overwrites it with an empty string when MyApplication.isChinese is true. username
     * and password are filled from preferences by toLogin.
     */
    private String username, password, timeZone = "";
    private CountryReceiver countryReceiver;
    private ProgressBar pb_loading;
    private LoadingDialog loadingDialog;
    /**
     * Holds the result of the last successful version check.
     */
    private Version version;
    /**
     * Kept from the version response because onActivityResult decides on it after the upgrade
     * prompt returns; only the value "0" lets sign-in go ahead from there.
     */
    private String forceUpgradeFlag;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; any other request
     * code is ignored there.
     */
    private static final int EXTERNAL_STORAGE_REQ_CODE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Global.changeLanguage(this);
        setContentView(R.layout.activity_flash);
        initView();
        // Starts the whole chain: time zone, version values, permission check, version request,
        // then sign-in.
        initData();
        // Tapping the background calls initData again, which restarts from the permission check
        // and repeats the version request.
        findViewById(R.id.lin_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        if ("com.melrodor.smartwheelowner".equalsIgnoreCase("com.melrodor.smartwheelowner")) {
            changeLanguage();
        }
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }


    private void initView() {
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
    }

    private void initData() {
        timeZone = getCurrentTimeZone();
        // reqUpdateVersion compares the server's versioncode against these statics; for example a
        // server versioncode of 10370 is above 10368 and counts as newer.
        MyApplication.local_versionName = "1.3.68";
        MyApplication.local_versionCode = 10368;
        // Must come last, because the permission check is what triggers the version request,
        // either directly or through the permission callback.
        checkAppPermission();
    }

    /**
     *中文版本切换地址/语言
     */
    private void changeLanguage() {
        // Maps the stored "country" preference to a locale, a MyApplication.language code and one
        // of two server roots. The root is set both on URLInterface.baseUrl and on the liteHttp
        // config so that later requests use it. Any other value, including a missing preference,
        // leaves the locale, language and URLs as they are.
        String country = SharedPreUtils.getString("country", this);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        if ("3".equals(country)) {
            configuration.locale = Locale.US;
            MyApplication.language = "en";
            URLInterface.baseUrl = URLInterface.serverRoot("https://api-en.fleetapp.example/groupapp");
            MyApplication.liteHttp.getConfig().setBaseUrl("https://api-en.fleetapp.example/groupapp");

        } else if ("2".equals(country)) {
            configuration.locale = Locale.TRADITIONAL_CHINESE;
            MyApplication.language = "zh_TW";
            URLInterface.baseUrl = URLInterface.serverRoot("https://api-en.fleetapp.example/groupapp");
            MyApplication.liteHttp.getConfig().setBaseUrl("https://api-en.fleetapp.example/groupapp");

        } else if ("1".equals(country)) {
            configuration.locale = Locale.SIMPLIFIED_CHINESE;
            MyApplication.language = "zh_CN";
            URLInterface.baseUrl = URLInterface.serverRoot("https://api-cn.fleetapp.example/groupapp");
            MyApplication.liteHttp.getConfig().setBaseUrl("https://api-cn.fleetapp.example/groupapp");
        } else if ("4".equals(country)) {
            // For "4" the process default locale becomes Polish, the resource configuration gets
            // Locale.UK, and the language code sent to the server is "pl".
            Locale.setDefault(new Locale("pl"));
            MyApplication.language = "pl";
            configuration.locale = Locale.UK;
            URLInterface.baseUrl = URLInterface.serverRoot("https://api-en.fleetapp.example/groupapp");
            MyApplication.liteHttp.getConfig().setBaseUrl("https://api-en.fleetapp.example/groupapp");
        }
        // Applies the changed locale to this context's resources; without this call the assignment
        // to configuration.locale has no effect on strings loaded later.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        // Recomputed after MyApplication.language may have changed, because reqLogin and the login
        // result both branch on this flag.
        MyApplication.isChinese = MyApplication.isChinese();//是否是中文版本
    }

    private void toLogin() {
        // Auto sign-in needs both stored values to be non-empty. Otherwise LoginActivity replaces
        // this screen after a 1000 ms delay, so the launch screen stays up for one second.
        username = SharedPreUtils.getString("username", this);
        password = SharedPreUtils.getString("password", this);
        if (!StringUtil.isAnyEmpty(username) && !StringUtil.isAnyEmpty(password)) {//用户信息存在
            reqLogin(username, password);
        } else {//用户信息不存在，跳转登录页
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    turn2LoginAct();
                }
            }, 1000);
        }
    }

    /**
     * 获取当前时区。
     */
    private String getCurrentTimeZone() {
        // Returns the ID of the device's default time zone, for example "Europe/Warsaw"; reqLogin
        // sends this unless the build is Chinese.
        TimeZone tz = TimeZone.getDefault();
        String id = tz.getID();
        Log.e("dev", "getCurrentTimeZone():" + id);
        return id;
    }

    private void reqUpdateVersion() {
        // Sends the version type and language, and the result decides between the upgrade prompt
        // (TipVersionActivity, request code 1) and toLogin. A null model, a non-200 status or a
        // failed request runs neither branch, so the screen stays until the user taps it to retry.
        MyApplication.liteHttp.executeAsync(new VersionParam(VersionTypeUtil.versionType, MyApplication.language).setHttpListener(new HttpListener<VersionModel>() {

            @Override
            public void onStart(AbstractRequest<VersionModel> request) {
                super.onStart(request);
                // Until a response arrives, the newest version equals the local one, so anything
                // reading these statics sees no pending upgrade.
                MyApplication.newest_versionName = "1.3.68";
                MyApplication.newest_versionCode = 10368;
            }

            @Override
            public void onSuccess(VersionModel versionModel, Response<VersionModel> response) {
                if (versionModel != null) {
                    if (versionModel.status == 200) {
                        version = versionModel.result;
                        MyApplication.newest_versionName = versionModel.result.appVersion;
                        URLInterface.versionUpdateUrl = versionModel.result.appUrl;
                        MyApplication.newest_versionCode = versionModel.result.versioncode;
                        forceUpgradeFlag = versionModel.result.forceUpgradeFlag;
                        // prver is the "newest_versionCode" preference, or 0 if none is stored.
                        // The prompt opens at once only when the server version is above both the
                        // installed version and this stored one.
                        int prver = SharedPreUtils.getInt("newest_versionCode", 0, FlashActivity.this);
                        if (MyApplication.newest_versionCode > MyApplication.local_versionCode && MyApplication.newest_versionCode > prver) {
                            Intent intent = new Intent(FlashActivity.this, TipVersionActivity.class);
                            intent.putExtra("Version", versionModel.result);
                            intent.putExtra("forceUpgradeFlag", forceUpgradeFlag);
                            startActivityForResult(intent, 1);
                        } else {
                            // Second route to the prompt. With local 10368, server 10370, stored
                            // 10370 and flag "1", the first test fails because 10370 is not above
                            // 10370. The prompt still opens because the flag is not "0" and 10370
                            // is above 10368; with flag "0" the app signs in instead.
                            if ("0".equals(forceUpgradeFlag) || MyApplication.newest_versionCode <= MyApplication.local_versionCode) {
                                toLogin();
                            } else {
                                Intent intent = new Intent(FlashActivity.this, TipVersionActivity.class);
                                intent.putExtra("Version", versionModel.result);
                                intent.putExtra("forceUpgradeFlag", forceUpgradeFlag);
                                startActivityForResult(intent, 1);
                            }
                        }
                    } else {
                        if (versionModel != null) {
                            // A status other than 200 only shows a message; no screen change
                            // follows.
                            Global.messageTip(FlashActivity.this, versionModel.status, Global.message500Type);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<VersionModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(FlashActivity.this).handleException(e);
            }
        }));
    }

    /**
     * 检查读写权限
     */
    private void checkAppPermission() {
        // Checks WRITE_EXTERNAL_STORAGE alone; coarse location is requested along with it in both
        // branches below.
        int readStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);//读写权限
        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {//检查是否有读写权限
            // Both branches send the same request; when Android says a rationale should be shown,
            // a long centred toast appears first.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION}, EXTERNAL_STORAGE_REQ_CODE);
            } else {
                ToastUtil.showLongToastCenter("please grant the permission");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION}, EXTERNAL_STORAGE_REQ_CODE);
            }
        } else {
            // Storage is already granted, so go straight to the version check.
            reqUpdateVersion();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case EXTERNAL_STORAGE_REQ_CODE:
                // Only grantResults[0], the storage result because it was listed first, decides
                // the outcome. An empty array, as when the request is interrupted, counts as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    reqUpdateVersion();
                } else {
                    // Denial dialog: the positive button, labelled with R.string.cancel, finishes
                    // the activity, while "Get Permission" reruns checkAppPermission and so asks
                    // again.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(FlashActivity.this);
                    alertDialog.setTitle(R.string.tip);
                    alertDialog.setMessage("Permission denied.");
                    alertDialog.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.setNegativeButton("Get Permission", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            checkAppPermission();
                        }
                    });
                    alertDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Finishing after starting LoginActivity means Back does not return to this screen.
     */
    private void turn2LoginAct() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 请求网络-Login
     *
     * @param user     用户帐号
     * @param password 密码
     */
    private void reqLogin(final String user, final String password) {
        // Shown before the request; each exit path of the listener below dismisses it, including
        // the early returns.
        loadingDialog = new LoadingDialog(this, R.string.logining, false);
        loadingDialog.show();
        // Chinese builds send an empty time zone. The field itself is cleared, so later reqLogin
        // calls from this activity also send it empty.
        if (MyApplication.isChinese) {
            timeZone = "";
        }
        MyApplication.liteHttp.executeAsync(new LoginParam(user, password, timeZone, MyApplication.language).setHttpListener(new HttpListener<LoginModel>() {
            @Override
            public void onEnd(Response<LoginModel> response) {
                super.onEnd(response);
                try {
                    // Logging only; the try/catch keeps a failure while building the URI or
                    // reading the raw body from breaking the callback.
                    Logger.e("dev", "Flash-Login Req:" + response.getRequest().createFullUri());
                    Logger.e("dev", "Flash-Login Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(LoginModel loginModel, Response<LoginModel> response) {
                try {
                    Logger.d("dev", "Login Req:" + response.getRequest().createFullUri());
                    Logger.d("dev", "Login Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Tags later Bugly crash reports with the account name before the result is
                // inspected.
                CrashReport.putUserData(FlashActivity.this, "userID", user);
                ArrayList<String> list = new ArrayList<>();
                if (loginModel != null) {
                    // Full session set-up needs status 200 with both result and userInfo present.
                    // Any other status shows a message and falls back to LoginActivity. A null
                    // model only shows a toast and leaves this screen up.
                    if (loginModel.status == 200 && loginModel.result != null && loginModel.result.userInfo != null) {
                        if (loginModel.result != null && loginModel.result.userInfo != null) {
                            //加入权限列表
                            MyApplication.codes2 = loginModel.result.userInfo.codes2;
                            // codes2 is stored before parsePermissionWheelDetail runs and is
                            // tested for emptiness near the end, before leaving for the main
                            // screen.
                            MyApplication.parsePermissionWheelDetail();
                        }
                        // permission 1 sends only Chinese builds to WechatLoginTipActivity,
                        // returning before any credentials or token are stored; other builds carry
                        // on normally.
                        if (1 == loginModel.result.permission) {//权限问题
                            if (MyApplication.isChinese) {
                                //跳转微信审核页
                                Intent intent = new Intent(FlashActivity.this, WechatLoginTipActivity.class);
                                startActivity(intent);
                                loadingDialog.dismiss();
                                finish();
                                return;
                            }
                        }

                        // Credentials are saved for the next auto sign-in except when accountId is
                        // "603". They are the values passed in, which for onActivityResult's case
                        // 3 are the experience account's.
                        if (!"603".equals(loginModel.result.userInfo.accountId)) {
                            SharedPreUtils.putString("username", user, FlashActivity.this);
                            SharedPreUtils.putString("password", password, FlashActivity.this);
                        }

                        MyApplication.classCode = loginModel.result.userInfo.classCode;//记录classCode
                        MyApplication.userName = user;
                        MyApplication.getAppContext().setToken(loginModel.result.token);
                        MyApplication.groupId = loginModel.result.userInfo.groupId;
                        MyApplication.accountId = loginModel.result.userInfo.accountId;
                        MyApplication.groupName = loginModel.result.userInfo.groupName;
                        MyApplication.commonMenu = loginModel.result.userInfo.orgProfileDto;
                        //保存用户信息
                        SharedPreUtils.putString("classCode", loginModel.result.userInfo.classCode, FlashActivity.this);
                        SharedPreUtils.putString("groupId", loginModel.result.userInfo.groupId, FlashActivity.this);
                        SharedPreUtils.putString("groupName", loginModel.result.userInfo.groupName, FlashActivity.this);
                        //将token设为公共请求头
                        List<NameValuePair> commonHeads = new ArrayList<NameValuePair>();
                        // Replaces the header list of the shared liteHttp config, so every later
                        // request through it carries this token.
                        commonHeads.add(new NameValuePair("token", loginModel.result.token));
                        MyApplication.liteHttp.getConfig().setCommonHeaders(commonHeads);

                        // Each server code list narrows the matching Global list. An empty server
                        // list clears it; otherwise intZNGCData drops the Global entries the
                        // server did not send.
                        ArrayList<String> zngcA = loginModel.result.userInfo.codes.ZNGC_A;
                        if (zngcA.size() == 0) {
                            Global.ZNGC_As.clear();
                        } else {
                            intZNGCData(zngcA, Global.ZNGC_As);
                        }

                        ArrayList<String> zngcBB = loginModel.result.userInfo.codes.ZNGC_BB;
                        if (zngcBB.size() == 0) {
                            Global.ZNGC_BBs.clear();
                        } else {
                            intZNGCData(zngcBB, Global.ZNGC_BBs);
                        }

                        ArrayList<String> zngcAA = loginModel.result.userInfo.codes.ZNGC_AA;
                        if (zngcAA.size() == 0) {
                            Global.ZNGC_AAs.clear();
                        } else {
                            intZNGCData(zngcAA, Global.ZNGC_AAs);
                        }

                        ArrayList<String> zngcB = loginModel.result.userInfo.codes.ZNGC_B;
                        if (zngcB.size() == 0) {
                            Global.ZNGC_Bs.clear();
                        } else {
                            intZNGCData(zngcB, Global.ZNGC_Bs);
                        }

                        ArrayList<String> zngcBB2 = loginModel.result.userInfo.codes.ZNGC_BB;
                        if (zngcBB2.size() == 0) {
                            Global.ZNGC_BBs.clear();
                        } else {
                            intZNGCData(zngcBB2, Global.ZNGC_BBs);
                        }

                        ArrayList<String> zngcC = loginModel.result.userInfo.codes.ZNGC_C;
                        if (zngcC.size() == 0) {
                            Global.ZNGC_Cs.clear();
                        } else {
                            intZNGCData(zngcC, Global.ZNGC_Cs);
                        }

                        ArrayList<String> zngcD = loginModel.result.userInfo.codes.ZNGC_D;
                        if (zngcD.size() == 0) {
                            Global.ZNGC_Ds.clear();
                        } else {
                            intZNGCData(zngcD, Global.ZNGC_Ds);
                        }

                        // The server's ZNGC_CS list filters Global.ZNGC_Es.
                        ArrayList<String> zngcCS = loginModel.result.userInfo.codes.ZNGC_CS;
                        if (zngcCS.size() == 0) {
                            Global.ZNGC_Es.clear();
                        } else {
                            intZNGCData(zngcCS, Global.ZNGC_Es);
                        }

                        ArrayList<String> zngcFs = loginModel.result.userInfo.codes.ZNGC_Fs;
                        if (zngcFs.size() == 0) {
                            Global.ZNGC_Fs.clear();
                        } else {
                            intZNGCData(zngcFs, Global.ZNGC_Fs);
                        }

                        ArrayList<String> zngcGs = loginModel.result.userInfo.codes.ZNGC_Gs;
                        if (zngcGs.size() == 0) {
                            Global.ZNGC_Gs.clear();
                        } else {
                            intZNGCData(zngcGs, Global.ZNGC_Gs);
                        }

                        //home权限
                        ArrayList<String> twgcHome = loginModel.result.userInfo.codes.TWGC_HOME;
                        if (twgcHome.size() == 0) {
                            Global.TWGC_HOME.clear();
                        } else {
                            intZNGCData(twgcHome, Global.TWGC_HOME);
                        }

                        //driver home 权限
                        ArrayList<String> twgcHomeDriver = loginModel.result.userInfo.codes.TWGC_HOME_DRIVER;
                        if (twgcHomeDriver.size() == 0) {
                            Global.TWGC_HOME_DRIVER.clear();
                        } else {
                            intZNGCData(twgcHomeDriver, Global.TWGC_HOME_DRIVER);
                        }

                        //判断权限列表 是否为空
                        if (MyApplication.codes2.size() == 0) {
                            // An empty codes2 stops here with a toast and the dialog dismissed;
                            // the activity is not finished, so the launch screen remains.
                            ToastUtil.showLongToastCenter(getString(R.string.menu_is_null));
                            loadingDialog.dismiss();
                            return;
                        }
                        // Normal end of a successful sign-in: open WebMainActivity and finish, so
                        // Back does not return here.
                        Intent intent = new Intent(FlashActivity.this, WebMainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Global.messageTip(FlashActivity.this, loginModel.status, Global.message500Type);
                        Intent intent = new Intent(FlashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Toast.makeText(FlashActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                try {
                    // Reached on every success path that did not return early; the try/catch keeps
                    // a throwing dismiss from escaping the callback.
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<LoginModel> response) {
                super.onFailure(e, response);
                // A failure hands the exception to MyHttpExceptHandler and dismisses the dialog;
                // no navigation follows.
                new MyHttpExceptHandler(FlashActivity.this).handleException(e);
                try {
                    loadingDialog.dismiss();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

        }));

    }

    /**
     * ZNGC 权限对比 数据对比：从arr2中移除arr1不包含的项
     *
     * @param arr1 允许的权限
     * @param arr2 待过滤的权限列表
     */
    public void intZNGCData(ArrayList<String> arr1, ArrayList<String> arr2) {
        // Keeps in arr2 only the items that arr1 contains, removing through the iterator so the
        // list can change while it is walked. For example, arr1 ["a","b"] and arr2 ["a","c"] leave
        // arr2 as ["a"]. Items of arr1 that are missing from arr2 are not added, and duplicates in
        // arr2 that arr1 holds are all kept.
        Iterator<String> it = arr2.iterator();
        while (it.hasNext()) {
            String x = it.next();
            if (!arr1.contains(x)) {
                it.remove();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when a receiver object exists, since unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if (countryReceiver != null) {
            unregisterReceiver(countryReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. Result 1 starts the download choice and
        // continues to sign-in only when the flag is "0"; otherwise this screen stays. Result 2
        // continues when the flag is "0" and otherwise finishes. Any other result code does
        // nothing.
        switch (resultCode) {
            case 1://更新通知
                TonyUtils.chooseDownloadWay(this);
                if ("0".equals(forceUpgradeFlag)) {
                    toLogin();
                }
                break;
            case 2:
                if ("0".equals(forceUpgradeFlag)) {
                    toLogin();
                } else {
                    finish();
                }
                break;

            case 3://体验账号登录
                // Signs in with the experience account held in MyApplication, going through the
                // same result handling as a stored account.
                reqLogin(MyApplication.experienceUser, MyApplication.experiencePsw);
                break;
        }
    }

    /**
     * 中文网站切换语言和URL
     */
    private class CountryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-reads the "country" preference on each broadcast and switches both base URLs. It
            // sets no locale itself and leaves the language to Global.changeLanguage afterwards.
            String country = SharedPreUtils.getString("country", FlashActivity.this);
            if ("3".equals(country)) {
                URLInterface.baseUrl = URLInterface.serverRoot("https://api-en.fleetapp.example/groupapp");
                MyApplication.liteHttp.getConfig().setBaseUrl("https://api-en.fleetapp.example/groupapp");
            } else if ("2".equals(country)) {
                URLInterface.baseUrl = URLInterface.serverRoot("https://api-cn.fleetapp.example/groupapp");
                MyApplication.liteHttp.getConfig().setBaseUrl("https://api-cn.fleetapp.example/groupapp");
            } else if ("1".equals(country)) {
                URLInterface.baseUrl = URLInterface.serverRoot("https://api-cn.fleetapp.example/groupapp");
                MyApplication.liteHttp.getConfig().setBaseUrl("https://api-cn.fleetapp.example/groupapp");
            } else if ("4".equals(country)) {
                URLInterface.baseUrl = URLInterface.serverRoot("https://api-en.fleetapp.example/groupapp");
                MyApplication.liteHttp.getConfig().setBaseUrl("https://api-en.fleetapp.example/groupapp");
            }
            Global.changeLanguage(FlashActivity.this);

        }
    }
}
