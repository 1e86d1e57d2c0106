/*
 * Drives a sign-in screen: it restores the saved username and password, picks the locale and
 * server base URL from a stored "country" preference, asks the server for the newest app version,
 * and sends the credentials to the server. onCreate runs initView, addListener, onSwitch and
 * initData in that order, because each later step reads views or the login mode set by an earlier
 * one. Shared process state lives in static fields of MyApplication, URLInterface and Global,
 * which this activity fills with language, base URL, version numbers, token, user details and
 * permission code lists for later screens. A broadcast receiver re-applies server and language
 * when the country changes, and a successful login opens WebMainActivityTW.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.dialog.TipVersionDialog;
import com.melrodor.smartwheelownerpoland.enumrate.LoginMode;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.interf.OnSwitchMode;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.LoginModel;
import com.melrodor.smartwheelownerpoland.model.Version;
import com.melrodor.smartwheelownerpoland.model.VersionModel;
import com.melrodor.smartwheelownerpoland.model.VersionTypeUtil;
import com.melrodor.smartwheelownerpoland.model.param.LoginParam;
import com.melrodor.smartwheelownerpoland.model.param.VersionParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.utils.TonyUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Implements three listener interfaces itself, so this one instance handles button clicks,
 * keyboard editor actions and login-mode switches, and no separate listener objects are created.
 */
public class LoginActivityTw extends Activity implements View.OnClickListener, OnSwitchMode, TextView.OnEditorActionListener {
    /**
     * Request code sent with the storage permission request; 0x0a is 10.
     */
    private static final int EXTERNAL_STORAGE_REQ_CODE = 0x0a;
    private TextView tv_switch_language, tv_validate_code, tv_try_out, tv_apply_account, tv_switch_loginmode;
    private EditText et_phone_or_username, et_pwd_or_code;
    private Button btn_login;
    private LinearLayout lin_et_pwd_code;
    private LoadingDialog loadingDialog;
    /**
     * Starts as MODE_PHONE, but onCreate switches it to MODE_USERNAME before initData reads it, so
     * saved credentials get filled in; toLogin refuses to send a request while it is MODE_PHONE.
     */
    private LoginMode loginUiMode = LoginMode.MODE_PHONE;

    /**
     * Hold the credentials read from SharedPreUtils in initData; they start as empty strings
     * rather than null.
     */
    private String username = "";
    private String password = "";
    private String timeZone = "";
    private CountryReceiver countryReceiver;
    /**
     * Set from the version reply and null until that reply arrives; "1".equals(null) is false, so
     * a login started earlier skips the forced-upgrade branch.
     */
    private String forceUpgradeFlag;
    /**
     * Latest version details from the version reply, handed to TipVersionActivity when toLogin
     * must force an upgrade.
     */
    private Version version;
    private TipVersionDialog tipVersionDialog;
    /**
     * Points at this activity once addListener has run; onClick switches the login mode through
     * it.
     */
    private OnSwitchMode onSwitchMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_tw);
        // Storage permission is asked for only when TonyUtils reports an SDK version number of 6
        // or more; the request does not hold up the rest of setup.
        if (TonyUtils.getSDKVersionNumber()>=6){
            requestPermission();
        }
        initView();
        addListener();
        // Must follow initView, since onSwitch sets hints and input types on the fields, and must
        // precede initData, whose prefill only happens in MODE_USERNAME.
        onSwitch(LoginMode.MODE_USERNAME);
        initData();
    }


    private void initView() {
        tv_switch_language = (TextView) findViewById(R.id.tv_switch_language);
        tv_validate_code = (TextView) findViewById(R.id.tv_validate_code);
        tv_try_out = (TextView) findViewById(R.id.tv_try_out);
        tv_apply_account = (TextView) findViewById(R.id.tv_apply_account);
        et_phone_or_username = (EditText) findViewById(R.id.et_phone_or_username);
        et_pwd_or_code = (EditText) findViewById(R.id.et_pwd_or_code);
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_switch_loginmode = (TextView) findViewById(R.id.tv_switch_loginmode);
        lin_et_pwd_code = (LinearLayout)findViewById(R.id.lin_et_pwd_code);
    }

    private void addListener() {
        btn_login.setOnClickListener(this);
        tv_validate_code.setOnClickListener(this);
        tv_switch_language.setOnClickListener(this);
        tv_switch_loginmode.setOnClickListener(this);
        tv_try_out.setOnClickListener(this);
        tv_apply_account.setOnClickListener(this);
        et_phone_or_username.setOnEditorActionListener(this);
        et_pwd_or_code.setOnEditorActionListener(this);
        onSwitchMode = this;

    }

    /**
     * Order matters here: initTaiWan writes the default country before changeLanguage reads it,
     * changeLanguage sets the language the version request sends, and getAppLocalVersionCode fills
     * the installed version fields before the version reply compares against them.
     */
    private void initData() {
        Global.initZNGC();
        username = SharedPreUtils.getString("username", this);
        password = SharedPreUtils.getString("password", this);
        if (loginUiMode == LoginMode.MODE_USERNAME){
            et_phone_or_username.setText(username);
            et_pwd_or_code.setText(password);
        }

        // Writes a default "country" only when none is stored; an existing choice is left
        // untouched.
        this.initTaiWan(SharedPreUtils.getString("country", this));

        changeLanguage();
        getAppLocalVersionCode();
        // The reply arrives asynchronously, so the user can press login before forceUpgradeFlag
        // and version are filled in.
        requestVersionInfo();

        initJpush();
        // Registered here and released in onDestroy; on each broadcast the receiver re-reads the
        // stored preference and takes nothing from the intent itself.
        countryReceiver = new CountryReceiver();
        IntentFilter intentFilter = new IntentFilter("com.melrodor.smart.tire.country");
        registerReceiver(countryReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Catches the IllegalArgumentException that unregisterReceiver throws for a receiver that
        // was never registered, so destroying the screen cannot crash on it.
        try{
            unregisterReceiver(countryReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Maps the stored country code to a server root when the country broadcast arrives: codes "3"
     * and "4" share one base URL, "1" and "2" share another, and any other value leaves the URL as
     * it was. Both URLInterface.baseUrl and the liteHttp config are updated so hand-built URLs and
     * library requests agree.
     */
    private class CountryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String country = SharedPreUtils.getString("country", LoginActivityTw.this);
            if ("3".equals(country)) {
                URLInterface.baseUrl = URLInterface.serverRoot("https://appen.tirecloud.example/groupapp");
                MyApplication.liteHttp.getConfig().setBaseUrl("https://appen.tirecloud.example/groupapp");
            } else if ("2".equals(country)) {
                URLInterface.baseUrl = URLInterface.serverRoot("https://appcn.tirecloud.example/groupapp");
                MyApplication.liteHttp.getConfig().setBaseUrl("https://appcn.tirecloud.example/groupapp");
            } else if ("1".equals(country)) {
                URLInterface.baseUrl = URLInterface.serverRoot("https://appcn.tirecloud.example/groupapp");
                MyApplication.liteHttp.getConfig().setBaseUrl("https://appcn.tirecloud.example/groupapp");
            } else if ("4".equals(country)){
                URLInterface.baseUrl = URLInterface.serverRoot("https://appen.tirecloud.example/groupapp");
                MyApplication.liteHttp.getConfig().setBaseUrl("https://appen.tirecloud.example/groupapp");
            }

            // changeLanguage runs last and sets the locale and the base URL again from the same
            // preference, so its choice is the one left in effect.
            changeLanguage();
        }
    }

    /**
     * Only fills an empty preference: a default language of "en" stores "3", and any other
     * language value stores "2", the same as the "zh_TW" branch.
     */
    private void initTaiWan(String country) {
        if (StringUtil.isEmpty(country)) {
            String language = Locale.getDefault().getLanguage();
            if ("en".equals(language)) {
                SharedPreUtils.putString("country", "3", this);
            } else if ("zh_TW".equals(language)) {
                SharedPreUtils.putString("country", "2", this);
            } else {
                SharedPreUtils.putString("country", "2", this);
            }
        }
    }

    /**
     * Copies the installed versionName and versionCode into MyApplication, where
     * requestVersionInfo and toLogin compare them with the server's numbers. Returns "" when the
     * name is empty; if the package lookup fails it returns whatever
     * MyApplication.local_versionName already held.
     */
    public String getAppLocalVersionCode() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            MyApplication.local_versionName = packageInfo.versionName;
            MyApplication.local_versionCode = packageInfo.versionCode;

            if (StringUtil.isAnyEmpty(MyApplication.local_versionName)) {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return MyApplication.local_versionName;
    }

    public void requestVersionInfo() {
        // VersionTypeUtil.versionType and MyApplication.language pick which version record the
        // server returns; the language comes from changeLanguage, which initData runs first.
        MyApplication.liteHttp.executeAsync(new VersionParam(VersionTypeUtil.versionType, MyApplication.language).setHttpListener(new HttpListener<VersionModel>() {
            @Override
            public void onSuccess(VersionModel model, Response<VersionModel> response) {
                // Only a status of 200 updates the version fields; any other reply leaves the
                // previous values in MyApplication.
                if (model != null && model.status == 200) {
                    version = model.result;
                    MyApplication.newest_versionName = model.result.appVersion;

                    URLInterface.versionUpdateUrl = model.result.appUrl;
                    MyApplication.newest_versionCode = model.result.versioncode;
                    forceUpgradeFlag = model.result.forceUpgradeFlag;

                    int local_versionCode = SharedPreUtils.getInt("newest_versionCode", 0, LoginActivityTw.this);
                    // The optional update prompt appears only when the server code beats both the
                    // installed code and the stored "newest_versionCode" (default 0). Example:
                    // installed 5, server 7, stored 6 shows it; stored 7 does not. A forced flag
                    // of "1" is excluded here because toLogin handles it when the user tries to
                    // sign in.
                    if ((MyApplication.newest_versionCode > MyApplication.local_versionCode) && (MyApplication.newest_versionCode > local_versionCode)
                            && !"1".equals(forceUpgradeFlag)) {
                        Intent intent = new Intent(LoginActivityTw.this, TipVersionActivity.class);
                        intent.putExtra("Version", model.result);
                        intent.putExtra("forceUpgradeFlag", "0");
                        // Request code 1 is shared with the forced-upgrade launch in toLogin.
                        startActivityForResult(intent, 1);
                    }
                } else if (model != null) {
                    // A non-200 status is passed to Global.messageTip; a null model shows nothing
                    // at all.
                    Global.messageTip(LoginActivityTw.this, model.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<VersionModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(LoginActivityTw.this).handleException(e);
            }

            @Override
            public void onEnd(Response<VersionModel> response) {
                super.onEnd(response);

                // Logging is wrapped so an exception from building the URI or reading the raw body
                // cannot escape onEnd.
                try {
                    Logger.e("tony", "LoginTw Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "LoginTw Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }));
    }

    private void initJpush() {
        //初始化极光推送
        JPushInterface.init(getApplicationContext());
    }

    /**
     * Starts cls with no extras and keeps this screen on the back stack underneath it.
     */
    private void turn2Activity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * Gate for a user-started login: phone mode stops with a notice, a pending forced upgrade
     * opens TipVersionActivity instead of logging in, and otherwise both trimmed fields must be
     * non-empty before requestLogin runs.
     */
    private void toLogin(String forceUpgrade) {
        if (loginUiMode == LoginMode.MODE_PHONE) {
            ToastUtil.showShortToastCenter("The phone number login function is under development...");
            return;
        }

        // Example: installed 5, server 7, flag "1" sends the user to the upgrade screen with
        // forceUpgradeFlag "1" and no login request; with installed 7 the login goes ahead.
        if ((MyApplication.newest_versionCode > MyApplication.local_versionCode) && "1".equals(forceUpgrade)) {
            Intent intent = new Intent(this, TipVersionActivity.class);
            intent.putExtra("Version", version);
            intent.putExtra("forceUpgradeFlag", "1");
            startActivityForResult(intent, 1);
        } else {
            // Values are trimmed, so input of only spaces counts as empty and the credentials sent
            // carry no surrounding whitespace.
            String et_mobile = et_phone_or_username.getText().toString().trim();
            String et_code = et_pwd_or_code.getText().toString().trim();
            if (StringUtil.isEmpty(et_mobile) || StringUtil.isEmpty(et_code)) {
                Toast.makeText(this, R.string.username_psw_is_no_null, Toast.LENGTH_LONG).show();
                return;
            } else {
                requestLogin(et_mobile, et_code);
            }
        }
    }

    /**
     * Maps the stored country to a locale: "3" gives Locale.US and language "en", and every other
     * value, "2" included, gives Traditional Chinese and "zh_TW". The MyApplication.language
     * chosen here is the language later sent with the version and login requests.
     */
    private void changeLanguage() {
        String country = SharedPreUtils.getString("country", this);
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();

        if ("3".equals(country)) {
            config.locale = Locale.US;
            MyApplication.language = "en";

            URLInterface.baseUrl = URLInterface.serverRoot("https://appen.tirecloud.example/groupapp");
            MyApplication.liteHttp.getConfig().setBaseUrl("https://appen.tirecloud.example/groupapp");
        } else if ("2".equals(country)) {
            config.locale = Locale.TRADITIONAL_CHINESE;
            MyApplication.language = "zh_TW";

            URLInterface.baseUrl = URLInterface.serverRoot("https://appen.tirecloud.example/groupapp");
            MyApplication.liteHttp.getConfig().setBaseUrl("https://appen.tirecloud.example/groupapp");
        } else {
            config.locale = Locale.TRADITIONAL_CHINESE;
            MyApplication.language = "zh_TW";

            URLInterface.baseUrl = URLInterface.serverRoot("https://appen.tirecloud.example/groupapp");
            MyApplication.liteHttp.getConfig().setBaseUrl("https://appen.tirecloud.example/groupapp");
        }

        // From here on getString and setText with a resource id return strings for the new locale;
        // views that already show text keep it, which is why the labels below are set again.
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        // Recomputed only after the configuration update, so any locale it reads is the new one;
        // requestLogin reads this flag.
        MyApplication.isChinese = MyApplication.isChinese();

        tv_apply_account.setText(R.string.apply_account);
        btn_login.setText(R.string.login);
        tv_try_out.setText(R.string.i_experience);
        tv_switch_language.setText(R.string.tw_language);

        // Re-applies hints and switch text for the current mode in the new language.
        onSwitch(loginUiMode);
    }

    /**
     * Keeps in ZNGC_SINGLE only the entries also present in ZNGC_ALl, in place and in their
     * original order. Example: ZNGC_ALl [a, b] and ZNGC_SINGLE [a, c, b, d] leave [a, b]; repeated
     * values in ZNGC_SINGLE survive if ZNGC_ALl has them. Removal goes through the iterator
     * because removing from the list inside a for-each loop would throw
     * ConcurrentModificationException.
     */
    public void intZNGCData(ArrayList<String> ZNGC_ALl, ArrayList<String> ZNGC_SINGLE) {
        Iterator<String> iterator = ZNGC_SINGLE.iterator();
        while (iterator.hasNext()) {
            String str = iterator.next();
            if (!ZNGC_ALl.contains(str)) {
                iterator.remove();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_ACTION_NEXT moves focus to the password field and keeps the keyboard up;
        // IME_ACTION_GO runs the same checks as the login button. Returning false lets the
        // framework still apply its default handling.
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
                showSoftInputFromWindow(this, et_pwd_or_code);
                break;
            case EditorInfo.IME_ACTION_GO:
                toLogin(forceUpgradeFlag);
                break;
        }

        return false;
    }

    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Focus is enabled first because requestFocus fails on a view that is not focusable; the
        // window soft input mode then keeps the keyboard shown.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Sends the login with the device time zone and current language and, on success, stores the
     * session in MyApplication, SharedPreUtils and the liteHttp headers before opening the main
     * screen. The loading dialog made here is dismissed on every path through the callbacks: the
     * early return, the end of onSuccess, and onFailure. The try-out link also calls this
     * directly, skipping toLogin's checks.
     */
    private void requestLogin(String userName, String passWord) {
        loadingDialog = new LoadingDialog(this, R.string.logining, false);
        loadingDialog.show();

        if (MyApplication.isChinese) {
            timeZone = "";
        }

        MyApplication.liteHttp.executeAsync(new LoginParam(userName, passWord, DateUtil.getCurrentTimeZoneStringValue(), MyApplication.language).setHttpListener(new HttpListener<LoginModel>() {
            @Override
            public void onSuccess(LoginModel model, Response<LoginModel> response) {
                try {
                    Logger.e("tony", "Login Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "Login Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Tags crash reports with the attempted user name before the status is checked, so
                // failed attempts are tagged too.
                CrashReport.putUserData(LoginActivityTw.this, "userID", userName);
                if (model != null) {
                    if (model.status == 200) {

                        // Permission codes and login type are copied whenever userInfo exists,
                        // even when the branch below returns early.
                        if (model.result != null && model.result.userInfo != null) {
                            MyApplication.codes2 = model.result.userInfo.codes2;
                            MyApplication.parsePermissionWheelDetail();
                            MyApplication.userLoginType = model.result.userInfo.userLoginType;
                        }
                        if (model.result == null || model.result.userInfo == null) {
                            Toast.makeText(LoginActivityTw.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        } else if (model.result.permission == 1 &&  MyApplication.isChinese){
                            Intent mIntent1 = new Intent(LoginActivityTw.this, WechatLoginTipActivity.class);
                            startActivity(mIntent1);
                            loadingDialog.dismiss();
                            return;
                        } else {
                            // Credentials are kept for the next launch unless accountId is "603";
                            // putting the constant first means a null accountId does not throw.
                            if(!("603".equals(model.result.userInfo.accountId))) {
                                SharedPreUtils.putString("username", userName, LoginActivityTw.this);
                                SharedPreUtils.putString("password", passWord, LoginActivityTw.this);
                            }

                            MyApplication.classCode = model.result.userInfo.classCode;
                            MyApplication.userName = userName;
                            // The token is kept on the application object and also set as the only
                            // entry in a new common header list, so later liteHttp requests carry
                            // it.
                            MyApplication.getAppContext().setToken(model.result.token);
                            MyApplication.groupId = model.result.userInfo.groupId;
                            MyApplication.accountId = model.result.userInfo.accountId;
                            MyApplication.groupName = model.result.userInfo.groupName;
                            MyApplication.commonMenu = model.result.userInfo.orgProfileDto;

                            SharedPreUtils.putString("classCode", model.result.userInfo.classCode, LoginActivityTw.this);
                            SharedPreUtils.putString("groupId", model.result.userInfo.groupId, LoginActivityTw.this);
                            SharedPreUtils.putString("groupName", model.result.userInfo.groupName, LoginActivityTw.this);
                            List<NameValuePair> commonHeaders = new ArrayList<NameValuePair>();
                            commonHeaders.add(new NameValuePair("token",model.result.token));
                            MyApplication.liteHttp.getConfig().setCommonHeaders(commonHeaders);

                            Log.e("LoginActivityTw", "classCode:" + MyApplication.classCode);
                            // Each block narrows a Global code list to the entries the server
                            // granted; an empty server list clears it, the same result intZNGCData
                            // would give.
                            ArrayList<String> ZNGC_A = model.result.userInfo.codes.ZNGC_A;
                            if (ZNGC_A.size() == 0) {
                                Global.ZNGC_As.clear();
                            } else {
                                intZNGCData(ZNGC_A, Global.ZNGC_As);
                            }

                            ArrayList<String> ZNGC_BB = model.result.userInfo.codes.ZNGC_BB;
                            if (ZNGC_BB.size() == 0) {
                                Global.ZNGC_BBs.clear();
                            } else {
                                intZNGCData(ZNGC_BB, Global.ZNGC_BBs);
                            }


                            ArrayList<String> ZNGC_AA = model.result.userInfo.codes.ZNGC_AA;
                            if (ZNGC_AA.size() == 0) {
                                Global.ZNGC_AAs.clear();
                            } else {
                                intZNGCData(ZNGC_AA, Global.ZNGC_AAs);
                            }

                            ArrayList<String> ZNGC_B = model.result.userInfo.codes.ZNGC_B;
                            if (ZNGC_B.size() == 0) {
                                Global.ZNGC_Bs.clear();
                            } else {
                                intZNGCData(ZNGC_B, Global.ZNGC_Bs);
                            }

                            ArrayList<String> ZNGC_BB1 = model.result.userInfo.codes.ZNGC_BB;
                            if (ZNGC_BB1.size() == 0) {
                                Global.ZNGC_BBs.clear();
                            } else {
                                intZNGCData(ZNGC_BB1, Global.ZNGC_BBs);
                            }

                            ArrayList<String> ZNGC_C = model.result.userInfo.codes.ZNGC_C;

                            if (ZNGC_C.size() == 0) {
                                Global.ZNGC_Cs.clear();
                            } else {
                                intZNGCData(ZNGC_C, Global.ZNGC_Cs);
                            }


                            ArrayList<String> ZNGC_D = model.result.userInfo.codes.ZNGC_D;

                            if (ZNGC_D.size() == 0) {
                                Global.ZNGC_Ds.clear();
                            } else {
                                intZNGCData(ZNGC_D, Global.ZNGC_Ds);
                            }

                            // The server's ZNGC_CS list filters Global.ZNGC_Es, so the two names
                            // differ in this block.
                            ArrayList<String> ZNGC_CS = model.result.userInfo.codes.ZNGC_CS;

                            if (ZNGC_CS.size() == 0) {
                                Global.ZNGC_Es.clear();
                            } else {
                                intZNGCData(ZNGC_CS, Global.ZNGC_Es);
                            }

                            ArrayList<String> ZNGC_Fs = model.result.userInfo.codes.ZNGC_Fs;

                            if (ZNGC_Fs.size() == 0) {
                                Global.ZNGC_Fs.clear();
                            } else {
                                intZNGCData(ZNGC_Fs, Global.ZNGC_Fs);
                            }

                            ArrayList<String> ZNGC_Gs = model.result.userInfo.codes.ZNGC_Gs;

                            if (ZNGC_Gs.size() == 0) {
                                Global.ZNGC_Gs.clear();
                            } else {
                                intZNGCData(ZNGC_Gs, Global.ZNGC_Gs);
                            }
                            //HomePage
                            ArrayList<String> TWGC_HOME = model.result.userInfo.codes.TWGC_HOME;

                            if (TWGC_HOME.size() == 0) {
                                Global.TWGC_HOME.clear();
                            } else {
                                intZNGCData(TWGC_HOME, Global.TWGC_HOME);
                            }
                            //HomePage
                            ArrayList<String> TWGC_HOME_DRIVER = model.result.userInfo.codes.TWGC_HOME_DRIVER;

                            if (TWGC_HOME_DRIVER.size() == 0) {
                                Global.TWGC_HOME_DRIVER.clear();
                            } else {
                                intZNGCData(TWGC_HOME_DRIVER, Global.TWGC_HOME_DRIVER);
                            }
                            Intent intent = new Intent();

                            // isCustomVer is set true right before the test, so WebMainActivityTW
                            // is the screen opened.
                            MyApplication.isCustomVer = true;
                            if (MyApplication.isCustomVer) {
                                intent.setClass(LoginActivityTw.this, WebMainActivityTW.class);
                            } else {
                                intent.setClass(LoginActivityTw.this, WebMainActivity.class);
                            }

                            startActivity(intent);
                        }
                    } else {
                        // Non-200 statuses go to Global.messageTip; a null model shows the
                        // service-data error instead.
                        Global.messageTip(LoginActivityTw.this, model.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(LoginActivityTw.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<LoginModel> response) {
                super.onFailure(e, response);
                // The dialog is dismissed only after the handler has reported the error.
                new MyHttpExceptHandler(LoginActivityTw.this).handleException(e);
                loadingDialog.dismiss();
            }
        }));

    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE only if it is not granted yet; when the system says a
     * rationale is due, a toast is shown first, and either way the same request goes out with
     * EXTERNAL_STORAGE_REQ_CODE.
     */
    public void requestPermission() {
        int storagePermission = ContextCompat.checkSelfPermission(LoginActivityTw.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(LoginActivityTw.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "Please grant permission, otherwise the application may get an exception when using certain features.", Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(LoginActivityTw.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
            } else {
                ActivityCompat.requestPermissions(LoginActivityTw.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
            }
        }
    }

    /**
     * 点击屏幕空白区域隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN triggers the check, and super still dispatches every event, so the
        // touched view receives it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Global.hideKeyboard(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onClick(View v) {
        // Routes clicks by view id; the verification-code view has no action here.
        switch (v.getId()) {
            case R.id.tv_switch_language:
                turn2Activity(LanguageSwitchActivity.class);
                break;
            case R.id.tv_validate_code:
                break;
            case R.id.tv_try_out:
                // Uses the experience account held in MyApplication, skipping toLogin's
                // empty-field and forced-upgrade checks.
                requestLogin(MyApplication.experienceUser, MyApplication.experiencePsw);
                break;
            case R.id.tv_apply_account:
                turn2Activity(ApplyAccountActivity.class);
                break;
            case R.id.btn_login:
                toLogin(forceUpgradeFlag);
                break;
            case R.id.tv_switch_loginmode:

                // Toggles between the two modes through onSwitchMode, which is this activity.
                if (loginUiMode == LoginMode.MODE_PHONE) {
                    onSwitchMode.onSwitch(LoginMode.MODE_USERNAME);
                } else {
                    onSwitchMode.onSwitch(LoginMode.MODE_PHONE);
                }
                break;
        }
    }

    /**
     * Posts a notification whose tap reopens this activity and which disappears once tapped; id 1
     * makes it replace any notification already posted with that id, including the one from
     * testNotify22.
     */
    private void testNotify() {
        Intent intent = new Intent(this, LoginActivityTw.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        builder.setContentTitle("this is cotenttitle");
        builder.setContentText("contentText");
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();

        notificationManager.notify(1, notification);
    }

    private void testNotify22() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = null;
        // From Android O a notification needs a channel, so "channel_001" with low importance is
        // created first; creating an existing channel id again does not make a second one. Older
        // versions get an ongoing notification the user cannot swipe away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel_001", "name", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            notification = new Notification.Builder(this).setChannelId("channel_001")
                    .setContentTitle("活动")
                    .setContentText("您有一项新活动")
                    .setSmallIcon(R.drawable.app_logo)
                    .build();
        } else {
            notification = new NotificationCompat.Builder(this)
                    .setContentTitle("活动")
                    .setContentText("您有一项新活动")
                    .setSmallIcon(R.drawable.app_logo)
                    .setOngoing(true)
                    .build();
        }

        notificationManager.notify(1, notification);
    }

    @Override
    public void onSwitch(LoginMode loginMode) {
        // Stores the mode first so toLogin and changeLanguage see it, then reconfigures the two
        // fields: phone mode shows the verification-code view with phone and number keyboards,
        // username mode hides it and uses email-style text and a masked password field. The field
        // background changes with the mode.
        loginUiMode = loginMode;
        switch (loginMode) {
            case MODE_PHONE:
                tv_validate_code.setVisibility(View.VISIBLE);
                lin_et_pwd_code.setBackgroundResource(R.drawable.shape_alert_cir_rrect_white_fill_5dp);
                et_phone_or_username.setInputType(InputType.TYPE_CLASS_PHONE);
                et_phone_or_username.setHint(R.string.phone2);
                et_pwd_or_code.setHint(getString(R.string.tw_verification_code));
                et_pwd_or_code.setInputType(InputType.TYPE_CLASS_NUMBER);
                tv_switch_loginmode.setText(R.string.switch_to_account_login);
                break;
            case MODE_USERNAME:
                tv_validate_code.setVisibility(View.GONE);
                lin_et_pwd_code.setBackgroundResource(R.drawable.shape_alert_cir_white_fill_5dp);
                et_phone_or_username.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                et_phone_or_username.setHint(R.string.username);
                et_pwd_or_code.setHint(R.string.password);
                et_pwd_or_code.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                tv_switch_loginmode.setText(getString(R.string.tw_switch_to_mobile_login));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sets isCustomVer before the default back handling finishes the activity.
        MyApplication.isCustomVer = true;
        super.onBackPressed();
    }

    /**
     * Returns false when notifications are blocked: from Android O an app-wide importance of
     * IMPORTANCE_NONE decides at once; otherwise the app-ops check for posting notifications under
     * this app's uid and package decides. Any reflection failure also yields false. KITKAT is the
     * API level that introduced AppOpsManager.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            // AppOpsManager.checkOpNoThrow and OP_POST_NOTIFICATION are hidden, so they are reached by reflection
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // OP_POST_NOTIFICATION is a static field, so the object passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; ignored, errored or default modes all return
            // false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }
}
