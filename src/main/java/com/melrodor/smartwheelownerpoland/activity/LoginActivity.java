/*
 * Runs the login screen. On creation it asks for storage and location permission, fills the fields
 * with saved credentials, and settles a stored "country" code. That code picks the locale, the
 * MyApplication.language tag and the server base URL. It also asks the server for the newest app
 * version and starts the push and share SDKs. A user signs in with a username and password through
 * request, or through the Wechat platform through wechatLogin and then wechatLoginRequest. Both
 * post through MyApplication.liteHttp; on status 200 they copy account data into MyApplication
 * statics and preferences, set the token as a common header, prune the Global code lists with
 * intZNGCData and open WebMainActivity. The "country" preference is state shared by initCommon,
 * changeLanguage and CountryReceiver, so it must be written before changeLanguage reads it.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.mobstat.StatService;
import com.gyf.immersionbar.ImmersionBar;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.mob.MobSDK;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.LoginModel;
import com.melrodor.smartwheelownerpoland.model.Version;
import com.melrodor.smartwheelownerpoland.model.VersionModel;
import com.melrodor.smartwheelownerpoland.model.VersionTypeUtil;
import com.melrodor.smartwheelownerpoland.model.WechatLoginModel;
import com.melrodor.smartwheelownerpoland.model.param.LoginParam;
import com.melrodor.smartwheelownerpoland.model.param.VersionParam;
import com.melrodor.smartwheelownerpoland.model.param.WechatLoginParam;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.utils.TonyUtils;
import com.melrodor.smartwheelownerpoland.utils.wechat.LoginApi;
import com.melrodor.smartwheelownerpoland.utils.wechat.OnLoginListener;
import com.melrodor.smartwheelownerpoland.utils.wechat.Tool;
import com.melrodor.smartwheelownerpoland.utils.wechat.UserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Acts as both the click listener and the IME action listener for its own views, so button taps
 * and the keyboard's Go key both end in login(forceUpgradeFlag).
 */
public class LoginActivity extends BaseComActivity implements View.OnClickListener
        , TextView.OnEditorActionListener{
    String m_appNameStr;
    /**
     * Set up in initVariable; its title and message are set just before each downFile call from
     * the update dialog or onActivityResult.
     */
    ProgressDialog m_progressDlg;
    Handler m_mainHandler;
    private EditText et_username, et_password;
    private Button btn_login;
    private TextView tv_i_experience, tv_apply_account;
    private TextView tv_country, tv_country_switch;
    private View ll_country_switch;
    private View ll_wechat;
    private LoadingDialog loadingDialog;
    private LoadingDialog wechatLoginLoadingDialog;
    /**
     * Filled from preferences by initData and shown in the input fields; login itself reads the
     * fields, not these values.
     */
    private String username = "";
    private String password = "";
    /**
     * Set by the Wechat onLogin callback from the "unionid" and "nickname" keys. If a reply lacks
     * a key, the value from an earlier login, or null, is sent instead.
     */
    private String unionid;
    private String nickname;
    /**
     * Stays null until requestVersionInfo succeeds. login treats only "1" as a forced upgrade, so
     * a login pressed before the version reply arrives goes ahead normally.
     */
    private String forceUpgradeFlag;
    /**
     * Captured once in onCreate. The login methods set it to "" when MyApplication.isChinese, and
     * nothing restores it for the rest of this activity's life.
     */
    private String timeZone;
    /**
     * The server's version record. It goes as the "Version" extra to TipVersionActivity on a
     * forced upgrade, and it is null if the version check has not returned.
     */
    private Version version;
    /**
     * Request code that tags the single permission request made in requestPermission.
     */
    public static final int EXTERNAL_STORAGE_REQ_CODE = 10 ;

    /**
     * Registered in initView and unregistered in onDestroy; the two calls must stay paired.
     */
    private CountryReceiver countryReceiver;
    /**
     * Created only by location(). The listener below is built when the activity is, so it can be
     * attached as soon as the client exists.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new MyAMapLocationListener();
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Runtime permissions are requested only when the parsed API level is at least 6. A parse
        // failure gives 0 and skips the request.
        if (getSDKVersionNumber() >= 6){
            requestPermission();
        }
        StatService.start(this);
        //设置可以debug模式，可以看到发送记录，并及时发现错误
        StatService.setDebugOn(true);
        timeZone = getCurrentTimeZone();
        initView();
        setListener();
        initData();
        // Writes a code only when none is stored yet, so a choice made earlier on the language
        // screen is kept.
        initCommon(SharedPreUtils.getString("country", LoginActivity.this));
        changeLanguage();
        // Needs ll_wechat from initView, because the Wechat platform object is stored as that
        // view's tag.
        initPlatformList();
        getAppLocalVersionCode();
        initVariable();
        requestVersionInfo();
        initJpush();
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true)//true表示抓换状态栏字体为深色，不写默认为亮色
                .init();                       //必须调用方可应用以上所配置的参数
    }

    /**
     * Picks a default country code from the device locale when the preference is empty. The
     * mapping is: English to "3", Chinese outside TW to "1", Chinese in TW to "2", Polish to "4",
     * and anything else to "1". For example, zh-TW has language "zh" and country "TW", so the
     * first Chinese test fails and the second stores "2".
     */
    private void initCommon(String country) {
        if (StringUtil.isEmpty(country)) {
            String language = Locale.getDefault().getLanguage();
            if ("en".equals(language)) {
                SharedPreUtils.putString("country", "3", this);
            } else if ("zh".equals(language) && !"TW".equals(Locale.getDefault().getCountry())) {
                SharedPreUtils.putString("country", "1", this);
            }else if ("zh".equals(language)){
                SharedPreUtils.putString("country", "2", this);
            }else  if ("pl".equals(language)){
                SharedPreUtils.putString("country", "4", this);
            } else {
                SharedPreUtils.putString("country", "1", this);
            }
        }
    }

    /**
     * Defaults the country code to "3" for an English locale and to "4" for any other. It then
     * hides the apply-account and experience links whether or not a code was written, so initView
     * must have run first.
     */
    private void initPoland(String country) {
        if (StringUtil.isEmpty(country)) {
            String language = Locale.getDefault().getLanguage();
            if ("en".equals(language)) {
                SharedPreUtils.putString("country", "3", this);
            } else if ("pl".equals(language)){
                SharedPreUtils.putString("country", "4", this);
            } else {
                SharedPreUtils.putString("country", "4", this);
            }
        }
        tv_apply_account.setVisibility(View.INVISIBLE);
        tv_i_experience.setVisibility(View.INVISIBLE);
    }

    /**
     * Defaults an empty country code to "3" for an English locale; every other branch stores "2".
     * Unlike initPoland, it leaves the views alone.
     */
    private void initTaiWan(String country) {
        if (StringUtil.isEmpty(country)) {
            String language = Locale.getDefault().getLanguage();
            if ("en".equals(language)) {
                SharedPreUtils.putString("country", "3", this);
            } else if ("zh_TW".equals(language)){
                SharedPreUtils.putString("country", "2", this);
            }else{
                SharedPreUtils.putString("country", "2", this);
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        Global.initZNGC();
    }

    /**
     * Returns the device's default time zone ID, such as "Europe/Warsaw". Both login requests send
     * it unless MyApplication.isChinese has blanked timeZone.
     */
    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        String strTz = tz.getID();
        Log.e("dev","getCurrentTimeZone():"+strTz);
        return strTz;
    }

    /**
     * MobSDK must be started before ShareSDK can list platforms. Every platform visited with a
     * valid authorisation has its account removed, so the next Wechat login has to authorise
     * again.
     */
    private void initPlatformList(){
        MobSDK.init(getApplicationContext());
        Platform[] platforms = ShareSDK.getPlatformList();
        if(platforms != null){
            for(Platform platform : platforms){
                if(platform.isAuthValid()){
                    platform.removeAccount(true);
                }
                // The loop stops at the Wechat platform, so platforms listed after it are neither
                // visited nor de-authorised. Without a Wechat platform the tag stays null, and
                // onClick skips wechatLogin.
                if("Wechat".equals(platform.getName())){
                    ll_wechat.setTag(platform);
                    break;
                }
                if(!Tool.canGetUserInfo(platform)){
                    if("Wechat".equals(platform.getName())) {
                        break;
                    }
                }else{
                    if(platform instanceof CustomPlatform){
                    }
                }
            }
        }
    }

    /**
     * Build.VERSION.SDK is the API level as a string, so it is parsed here; a value that is not a
     * number gives 0.
     */
    public static int getSDKVersionNumber() {
        int sdkVersion;
        try {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    /**
     * Runs only when storage permission is missing, and then asks for storage and coarse location
     * together. If storage is already granted, location is not asked for here. The rationale
     * branch differs only by showing a toast first.
     */
    public void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ToastUtil.showLongToastCenter("please grant the permission");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION},
                        EXTERNAL_STORAGE_REQ_CODE);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION},
                        EXTERNAL_STORAGE_REQ_CODE);
            }
        }
    }

    private void initView() {
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);

        btn_login = (Button) findViewById(R.id.btn_login);
        tv_apply_account = (TextView) findViewById(R.id.tv_apply_account);
        tv_i_experience = (TextView) findViewById(R.id.tv_i_experience);
        ll_country_switch = findViewById(R.id.ll_country_switch);
        tv_country = (TextView) findViewById(R.id.tv_country);
        tv_country_switch = (TextView) findViewById(R.id.tv_country_switch);
        ll_wechat = findViewById(R.id.ll_wechat);

        //注册一个广播
        countryReceiver = new CountryReceiver();
        // Only broadcasts with exactly this action reach CountryReceiver, so any sender must use
        // the same string.
        IntentFilter countryIntentFilter = new IntentFilter("com.melrodor.smart.tire.country");
        registerReceiver(countryReceiver,countryIntentFilter);
        String country = SharedPreUtils.getString("country", this);
        StringUtil.isEmpty(country);
    }

    private void setListener() {
        btn_login.setOnClickListener(this);
        tv_apply_account.setOnClickListener(this);
        tv_i_experience.setOnClickListener(this);
        ll_country_switch.setOnClickListener(this);
        ll_wechat.setOnClickListener(this);

        et_username.setOnEditorActionListener(this);
        et_password.setOnEditorActionListener(this);
    }

    /**
     * Prefills the fields with the credentials saved by the last password login. A successful
     * Wechat login blanks both stored values, and initData then loads those blanks.
     */
    private void initData() {
        username = SharedPreUtils.getString("username", this);
        password = SharedPreUtils.getString("password", this);

        et_username.setText(username);
        et_password.setText(password);
    }

    /**
     * Makes the field focusable, moves focus to it and asks for the soft keyboard to stay visible.
     * onEditorAction uses it when Next is pressed.
     */
    public static void showSoftInputFromWindow(Activity activity,
                                               EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_login:
                //统计点击登录的事件
                StatService.onEvent(LoginActivity.this,"zngc_login_event","登录",1);
                login(forceUpgradeFlag);
                break;
            case R.id.tv_apply_account:
                intent = new Intent(this,ApplyAccountActivity.class);
                break;
            case R.id.tv_i_experience:
                // Logs in with the experience credentials held in MyApplication. This goes
                // straight to request and so skips login's forced-upgrade check.
                request(MyApplication.experienceUser,MyApplication.experiencePsw);
                break;
            case R.id.ll_country_switch:
                intent = new Intent(this, LanguageSwitchActivity.class);
                break;
            case R.id.ll_wechat:
                // The dialog is shown before the tag is checked. On this path only
                // wechatLoginRequest's callbacks dismiss it.
                wechatLoginLoadingDialog = new LoadingDialog(this, R.string.logining, true);
                wechatLoginLoadingDialog.show();
                Platform p = (Platform)ll_wechat.getTag();
                if(p != null){
                    wechatLogin(p.getName());
                }
                break;
            default:
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * The listener's onLogin walks the returned map and keeps only the "unionid" and "nickname"
     * values. It then passes the fields to wechatLoginRequest, so a key missing from the map
     * reuses the field's earlier value.
     */
    private void wechatLogin(String platformName) {
        LoginApi api = new LoginApi();
        //设置登录的平台后执行登录的方法
        api.setPlatform(platformName);
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platform, HashMap<String, Object> res) {
                Set<Map.Entry<String,Object>> entries = res.entrySet();
                Iterator<Map.Entry<String,Object>> iterator = entries.iterator();
                StringBuffer totalStrBuffer = new StringBuffer();
                while (iterator.hasNext()){
                    Map.Entry<String,Object> entry = iterator.next();

                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    // Keys and values are compared through toString(), so any non-null map value
                    // is turned into a string.
                    if("unionid".equals(key.toString())){
                        unionid = value.toString();
                    }else if("nickname".equals(key.toString())){
                        nickname = value.toString();
                    }
                }
                wechatLoginRequest(unionid,nickname);

                return false;
            }

            @Override
            public boolean onRegister(UserInfo info) {
                return true;
            }
        });
        api.login(this);
    }

    /**
     * Compares MyApplication.newest_versionCode with local_versionCode off the UI thread. It shows
     * the update dialog on the UI thread only when the newest code is strictly greater.
     */
    class checkNewestVersionAsyncTask extends AsyncTask<Void, Void, Boolean>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            if(MyApplication.newest_versionCode > MyApplication.local_versionCode){
                return true;
            }else{
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if(aBoolean){
                doNewVersionUpdate();
            }
            super.onPostExecute(aBoolean);
        }
    }

    /**
     * Sends the Wechat union ID, nickname and time zone. On status 200 with permission 1 it only
     * opens WechatLoginTipActivity and returns, before any token or account data is stored. Any
     * other 200 reply goes down the same session set-up path as request and ends in
     * WebMainActivity; other statuses go to Global.messageTip.
     */
    private void wechatLoginRequest(final String unionId, final String nickName) {
        if(MyApplication.isChinese) {
            timeZone = "";
        }
        MyApplication.liteHttp.executeAsync(new WechatLoginParam(unionId,nickName,timeZone).setHttpListener(new HttpListener<WechatLoginModel>() {
            @Override
            public void onSuccess(WechatLoginModel model, Response<WechatLoginModel> response) {
                List<String> data = new ArrayList<>();
                if (model != null && model.status == 200) {
                    wechatLoginLoadingDialog.dismiss();
                    if(model.result.permission == 1){
                        Intent intent = new Intent(LoginActivity.this,WechatLoginTipActivity.class);
                        startActivity(intent);
                        return;
                    }
                    // Blanks the saved username and password for every account ID other than
                    // "603", so initData prefills nothing after a Wechat login.
                    if(!"603".equals(model.result.userInfo.accountId)) {
                        SharedPreUtils.putString("username", "", LoginActivity.this);
                        SharedPreUtils.putString("password", "", LoginActivity.this);
                    }
                    MyApplication.classCode = model.result.userInfo.classCode;
                    // On this path the app-wide user name is the union ID, not the nickname.
                    MyApplication.userName = unionId;
                    MyApplication.groupId = model.result.userInfo.groupId;
                    MyApplication.accountId = model.result.userInfo.accountId;

                    SharedPreUtils.putString("classCode", model.result.userInfo.classCode, LoginActivity.this);
                    MyApplication.groupName = model.result.userInfo.groupName;
                    // Replaces liteHttp's common headers with a list holding only the token, so
                    // every later request carries it.
                    List<NameValuePair> headers = new ArrayList<NameValuePair>();
                    headers.add(new NameValuePair("token", model.result.token));
                    MyApplication.liteHttp.getConfig().setCommonHeaders(headers);

                    Log.e("LoginActivity","classCode:"+ MyApplication.classCode);

                    // Each code list from the server filters the matching Global list. An empty
                    // list clears it, and a non-empty one keeps only the entries it names. For
                    // example, Global.ZNGC_As ["a","b","c"] with server ["b"] becomes ["b"].
                    ArrayList<String> ZNGC_A_Str = model.result.userInfo.codes.ZNGC_A;
                    if(ZNGC_A_Str.size() == 0){
                        Global.ZNGC_As.clear();
                    }else{
                        intZNGCData(ZNGC_A_Str, Global.ZNGC_As);
                    }

                    ArrayList<String> ZNGC_BB_Str = model.result.userInfo.codes.ZNGC_BB;
                    if(ZNGC_BB_Str.size() == 0){
                        Global.ZNGC_BBs.clear();
                    }else{
                        intZNGCData(ZNGC_BB_Str, Global.ZNGC_BBs);
                    }

                    ArrayList<String> ZNGC_AA_Str = model.result.userInfo.codes.ZNGC_AA;
                    if(ZNGC_AA_Str.size() == 0){
                        Global.ZNGC_AAs.clear();
                    }else{
                        intZNGCData(ZNGC_AA_Str, Global.ZNGC_AAs);
                    }
                    ArrayList<String> ZNGC_B_Str = model.result.userInfo.codes.ZNGC_B;
                    if(ZNGC_B_Str.size() == 0){
                        Global.ZNGC_Bs.clear();
                    }else{
                        intZNGCData(ZNGC_B_Str, Global.ZNGC_Bs);
                    }
                    ArrayList<String> ZNGC_BB_Str2 = model.result.userInfo.codes.ZNGC_BB;
                    if(ZNGC_BB_Str2.size() == 0){
                        Global.ZNGC_BBs.clear();
                    }else{
                        intZNGCData(ZNGC_BB_Str2, Global.ZNGC_BBs);
                    }
                    ArrayList<String> ZNGC_C_Str = model.result.userInfo.codes.ZNGC_C;
                    if(ZNGC_C_Str.size() == 0){
                        Global.ZNGC_Cs.clear();
                    }else{
                        intZNGCData(ZNGC_C_Str, Global.ZNGC_Cs);
                    }

                    ArrayList<String> ZNGC_D_Str = model.result.userInfo.codes.ZNGC_D;
                    if(ZNGC_D_Str.size() == 0){
                        Global.ZNGC_Ds.clear();
                    }else{
                        intZNGCData(ZNGC_D_Str, Global.ZNGC_Ds);
                    }
                    // The server's ZNGC_CS list filters Global.ZNGC_Es.
                    ArrayList<String> ZNGC_CS_Str = model.result.userInfo.codes.ZNGC_CS;
                    if(ZNGC_CS_Str.size() == 0){
                        Global.ZNGC_Es.clear();
                    }else{
                        intZNGCData(ZNGC_CS_Str, Global.ZNGC_Es);
                    }

                    ArrayList<String> ZNGC_Fs_Str = model.result.userInfo.codes.ZNGC_Fs;
                    if(ZNGC_Fs_Str.size() == 0){
                        Global.ZNGC_Fs.clear();
                    }else{
                        intZNGCData(ZNGC_Fs_Str, Global.ZNGC_Fs);
                    }
                    ArrayList<String> ZNGC_Gs_Str = model.result.userInfo.codes.ZNGC_Gs;
                    if(ZNGC_Gs_Str.size() == 0){
                        Global.ZNGC_Gs.clear();
                    }else{
                        intZNGCData(ZNGC_Gs_Str, Global.ZNGC_Gs);
                    }
                    ArrayList<String> TWGC_HOME_Str = model.result.userInfo.codes.TWGC_HOME;
                    if(TWGC_HOME_Str.size() == 0){
                        Global.TWGC_HOME.clear();
                    }else{
                        intZNGCData(TWGC_HOME_Str, Global.TWGC_HOME);
                    }
                    ArrayList<String> TWGC_HOME_DRIVER_Str = model.result.userInfo.codes.TWGC_HOME_DRIVER;
                    if(TWGC_HOME_DRIVER_Str.size() == 0){
                        Global.TWGC_HOME_DRIVER.clear();
                    }else{
                        intZNGCData(TWGC_HOME_DRIVER_Str, Global.TWGC_HOME_DRIVER);
                    }

                    // Re-applies locale and base URL from the stored country code before the main
                    // screen opens.
                    changeLanguage();

                    Intent intent = new Intent(LoginActivity.this, WebMainActivity.class);
                    startActivity(intent);
                } else if (model != null) {
                    Global.messageTip(LoginActivity.this, model.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<WechatLoginModel> response) {
                // Error display is handed to MyHttpExceptHandler, and the Wechat loading dialog is
                // dismissed after it.
                super.onFailure(e, response);
                new MyHttpExceptHandler(LoginActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
                wechatLoginLoadingDialog.dismiss();
            }
        }));
    }

    /**
     * 从服务端获取最新的APP版本信息
     */
    public void requestVersionInfo(){
        MyApplication.liteHttp.executeAsync(new VersionParam(VersionTypeUtil.versionType,
                MyApplication.language).setHttpListener(new HttpListener<VersionModel>() {
            @Override
            public void onSuccess(VersionModel model, Response<VersionModel> response) {
                if (model != null && model.status == 200) {
                    version = model.result;
                    MyApplication.newest_versionName = model.result.appVersion;
                    URLInterface.versionUpdateUrl = model.result.appUrl;
                    MyApplication.newest_versionCode = model.result.versioncode;
                    forceUpgradeFlag = model.result.forceUpgradeFlag;
                    int localPreVersionCode = SharedPreUtils.getInt("newest_versionCode", 0, LoginActivity.this);
                    if(MyApplication.newest_versionCode > MyApplication.local_versionCode && MyApplication.newest_versionCode > localPreVersionCode){
                        if(!"1".equals(forceUpgradeFlag)) {
                            Intent intent = new Intent(LoginActivity.this, TipVersionActivity.class);
                            intent.putExtra("Version", model.result);
                            intent.putExtra("forceUpgradeFlag", "0");
                            // Request code 1; onActivityResult acts on the result code alone.
                            startActivityForResult(intent, 1);
                        }
                    }
                } else if (model != null) {
                    Global.messageTip(LoginActivity.this, model.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<VersionModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(LoginActivity.this).handleException(e);
            }
        }));
    }

    /**
     * 登录验证
     * forceFlag为1，表示强制升级
     */
    private void login(String forceFlag) {
        if(MyApplication.newest_versionCode > MyApplication.local_versionCode && "1".equals(forceFlag)){
            Intent intent = new Intent(this, TipVersionActivity.class);
            intent.putExtra("Version", version);
            intent.putExtra("forceUpgradeFlag", "1");
            startActivityForResult(intent, 1);
        }else{
            String userName = et_username.getText().toString().trim();
            String passWord = et_password.getText().toString().trim();
            if (StringUtil.isEmpty(userName) || StringUtil.isEmpty(passWord)) {
                Toast.makeText(this, R.string.username_psw_is_no_null,
                        Toast.LENGTH_LONG).show();
            }else {
                request(userName, passWord);
            }
        }
    }

    /**
     * Sets up the main-thread Handler and a horizontal progress dialog that a touch outside cannot
     * close.
     */
    private void initVariable() {
        m_mainHandler = new Handler();
        m_progressDlg = new ProgressDialog(this);
        m_progressDlg.setCanceledOnTouchOutside(false);
        m_progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        m_progressDlg.setIndeterminate(false);

        m_appNameStr = "smarkOwner.apk";
    }

    /**
     * Creates a new loading dialog on each call and overwrites the field, so the callbacks dismiss
     * the most recent one. The request carries user name, password, time zone (blank when
     * isChinese) and language. onEnd, onSuccess and onFailure all dismiss the dialog inside try
     * blocks, so a failed dismiss only prints a stack trace.
     */
    private void request(final String userName,final String passWord) {
        loadingDialog = new LoadingDialog(this, R.string.logining, true);
        loadingDialog.show();
        if(MyApplication.isChinese) {
            timeZone = "";
        }
        MyApplication.liteHttp.executeAsync(new LoginParam(userName, passWord, timeZone,MyApplication.language).setHttpListener(new HttpListener<LoginModel>() {
            @Override
            public void onEnd(Response<LoginModel> response) {
                super.onEnd(response);
                try {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(LoginModel model, Response<LoginModel> response) {
                try {
                    // Logs the full request URI and the raw body. The try keeps a logging error
                    // from stopping the rest of onSuccess.
                    Logger.d("dev","Login Req:"+response.getRequest().createFullUri());
                    Logger.d("dev","Login Result:"+response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Tags later crash reports with this user name before the response is checked.
                CrashReport.putUserData(LoginActivity.this, "userID",userName);
                List<String> data = new ArrayList<>();
                if (model != null) {
                    if (model.status == 200) {
                        //解析权限字段
                        if(model.result!=null&&model.result.userInfo!=null) {
                            // codes2 is taken and parsed only when result and userInfo exist. The
                            // check after this handles the missing case with a toast and returns
                            // early.
                            MyApplication.codes2 = model.result.userInfo.codes2;
                            MyApplication.parsePermissionWheelDetail();
                        }
                        if(model.result == null || model.result.userInfo == null){
                            Toast.makeText(LoginActivity.this,
                                    R.string.service_data_exception, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // On this path permission 1 diverts to WechatLoginTipActivity only when
                        // isChinese; otherwise login goes on.
                        if(model.result.permission == 1 && MyApplication.isChinese){
                            Intent intent = new Intent(LoginActivity.this,WechatLoginTipActivity.class);
                            startActivity(intent);
                            return;
                        }
                        // Saves the credentials for initData to prefill next time, except for
                        // account ID "603".
                        if(!"603".equals(model.result.userInfo.accountId)) {
                            SharedPreUtils.putString("username", userName, LoginActivity.this);
                            SharedPreUtils.putString("password", passWord, LoginActivity.this);
                        }
                        MyApplication.classCode = model.result.userInfo.classCode;
                        MyApplication.userName = userName;
                        // The token is given to MyApplication here and also installed as a
                        // liteHttp common header below.
                        MyApplication.getAppContext().setToken(model.result.token);
                        MyApplication.groupId = model.result.userInfo.groupId;
                        MyApplication.accountId = model.result.userInfo.accountId;
                        MyApplication.groupName = model.result.userInfo.groupName;
                        MyApplication.commonMenu = model.result.userInfo.orgProfileDto;  //获取常用菜单列表


                        // Writes class code, group ID and group name to preferences, in addition
                        // to the MyApplication statics set above.
                        SharedPreUtils.putString("classCode", model.result.userInfo.classCode, LoginActivity.this);
                        SharedPreUtils.putString("groupId", model.result.userInfo.groupId, LoginActivity.this);
                        SharedPreUtils.putString("groupName", model.result.userInfo.groupName, LoginActivity.this);
                        List<NameValuePair> headers = new ArrayList<NameValuePair>();
                        headers.add(new NameValuePair("token", model.result.token));
                        MyApplication.liteHttp.getConfig().setCommonHeaders(headers);

                        Log.e("LoginActivity","classCode:"+ MyApplication.classCode);

                        // Filters each Global code list with the server's list in the same way as
                        // wechatLoginRequest; an empty server list clears the Global list.
                        ArrayList<String> ZNGC_A_Str = model.result.userInfo.codes.ZNGC_A;
                        if(ZNGC_A_Str.size() == 0){
                            Global.ZNGC_As.clear();
                        }else{
                            intZNGCData(ZNGC_A_Str,Global.ZNGC_As);
                        }

                        ArrayList<String> ZNGC_BB_Str = model.result.userInfo.codes.ZNGC_BB;
                        if(ZNGC_BB_Str.size() == 0){
                            Global.ZNGC_BBs.clear();
                        }else{
                            intZNGCData(ZNGC_BB_Str,Global.ZNGC_BBs);
                        }

                        ArrayList<String> ZNGC_AA_Str = model.result.userInfo.codes.ZNGC_AA;
                        if(ZNGC_AA_Str.size() == 0){
                            Global.ZNGC_AAs.clear();
                        }else{
                            intZNGCData(ZNGC_AA_Str,Global.ZNGC_AAs);
                        }
                        ArrayList<String> ZNGC_B_Str = model.result.userInfo.codes.ZNGC_B;
                        if(ZNGC_B_Str.size() == 0){
                            Global.ZNGC_Bs.clear();
                        }else{
                            intZNGCData(ZNGC_B_Str,Global.ZNGC_Bs);
                        }
                        ArrayList<String> ZNGC_BB_Str2 = model.result.userInfo.codes.ZNGC_BB;
                        if(ZNGC_BB_Str2.size() == 0){
                            Global.ZNGC_BBs.clear();
                        }else{
                            intZNGCData(ZNGC_BB_Str2,Global.ZNGC_BBs);
                        }
                        ArrayList<String> ZNGC_C_Str = model.result.userInfo.codes.ZNGC_C;
                        if(ZNGC_C_Str.size() == 0){
                            Global.ZNGC_Cs.clear();
                        }else{
                            intZNGCData(ZNGC_C_Str,Global.ZNGC_Cs);
                        }

                        ArrayList<String> ZNGC_D_Str = model.result.userInfo.codes.ZNGC_D;
                        if(ZNGC_D_Str.size() == 0){
                            Global.ZNGC_Ds.clear();
                        }else{
                            intZNGCData(ZNGC_D_Str,Global.ZNGC_Ds);
                        }
                        ArrayList<String> ZNGC_CS_Str = model.result.userInfo.codes.ZNGC_CS;
                        if(ZNGC_CS_Str.size() == 0){
                            Global.ZNGC_Es.clear();
                        }else{
                            intZNGCData(ZNGC_CS_Str,Global.ZNGC_Es);
                        }

                        ArrayList<String> ZNGC_Fs_Str = model.result.userInfo.codes.ZNGC_Fs;
                        if(ZNGC_Fs_Str.size() == 0){
                            Global.ZNGC_Fs.clear();
                        }else{
                            intZNGCData(ZNGC_Fs_Str,Global.ZNGC_Fs);
                        }
                        ArrayList<String> ZNGC_Gs_Str = model.result.userInfo.codes.ZNGC_Gs;
                        if(ZNGC_Gs_Str.size() == 0){
                            Global.ZNGC_Gs.clear();
                        }else{
                            intZNGCData(ZNGC_Gs_Str,Global.ZNGC_Gs);
                        }
                        ArrayList<String> TWGC_HOME_Str = model.result.userInfo.codes.TWGC_HOME;
                        if(TWGC_HOME_Str.size() == 0){
                            Global.TWGC_HOME.clear();
                        }else{
                            intZNGCData(TWGC_HOME_Str,Global.TWGC_HOME);
                        }
                        ArrayList<String> TWGC_HOME_DRIVER_Str = model.result.userInfo.codes.TWGC_HOME_DRIVER;
                        if(TWGC_HOME_DRIVER_Str.size() == 0){
                            Global.TWGC_HOME_DRIVER.clear();
                        }else{
                            intZNGCData(TWGC_HOME_DRIVER_Str,Global.TWGC_HOME_DRIVER);
                        }

                        // An empty codes2 list stops login with a toast, so WebMainActivity opens
                        // only when the server returned at least one codes2 entry.
                        if(MyApplication.codes2.size() == 0){
                            ToastUtil.showLongToastCenter(getString(R.string.menu_is_null));
                            loadingDialog.dismiss();
                            return;
                        }
                        Intent intent = new Intent(LoginActivity.this, WebMainActivity.class);
                        startActivity(intent);
                    } else {
                        Global.messageTip(LoginActivity.this, model.status, Global.message500Type);
                    }
                } else {
                    // A null model, such as a body that could not be parsed, shows a service-data
                    // error instead of status handling.
                    Toast.makeText(LoginActivity.this,
                            R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<LoginModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(LoginActivity.this).handleException(e);

                try {
                    loadingDialog.dismiss();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }));
    }

    /**
     * Applies the stored country code. "3" gives US English and language "en"; "2" gives
     * Traditional Chinese and "zh_TW"; "1" gives Simplified Chinese and "zh_CN"; "4" sets the JVM
     * default to Polish, language "pl" and a UK configuration locale. Codes 2, 3 and 4 share one
     * base URL and code 1 uses the other. Any other code leaves locale and URL as they are.
     */
    private void changeLanguage() {
        String country = SharedPreUtils.getString("country", this);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        if ("3".equals(country)) {
            configuration.locale = Locale.US;
            MyApplication.language = "en";
            URLInterface.baseUrl = URLInterface.serverRoot("https://appen.service.example/groupapp");
            MyApplication.liteHttp.getConfig().setBaseUrl("https://appen.service.example/groupapp");
        } else if ("2".equals(country)) {
            configuration.locale = Locale.TRADITIONAL_CHINESE;
            MyApplication.language = "zh_TW";
            tv_country.setText(R.string.traditional_chinese);
            URLInterface.baseUrl = URLInterface.serverRoot("https://appen.service.example/groupapp");
            MyApplication.liteHttp.getConfig().setBaseUrl("https://appen.service.example/groupapp");
        } else if ("1".equals(country)) {
            configuration.locale = Locale.SIMPLIFIED_CHINESE;
            MyApplication.language = "zh_CN";
            tv_country.setText(R.string.simplified_chinese);
            URLInterface.baseUrl = URLInterface.serverRoot("https://appcn.service.example/groupapp");
            MyApplication.liteHttp.getConfig().setBaseUrl("https://appcn.service.example/groupapp");
        }else if("4".equals(country)){
            Locale locale = new Locale("pl");
            Locale.setDefault(locale);  // 应用语言设置
            MyApplication.language = "pl";
            configuration.locale = Locale.UK;
            URLInterface.baseUrl = URLInterface.serverRoot("https://appen.service.example/groupapp");
            MyApplication.liteHttp.getConfig().setBaseUrl("https://appen.service.example/groupapp");
        }
        // Pushes the changed configuration into the resources, so the getString and setText calls
        // below resolve in the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        // Recomputed after language changes; both login requests read it to decide whether to
        // blank timeZone.
        MyApplication.isChinese = MyApplication.isChinese();

        // Every branch here hides the Wechat entry, so after this method ll_wechat is GONE for any
        // country code. The branches differ only in the label shown in tv_country.
        if ("2".equals(country) || "3".equals(country) || "4".equals(country)) {
            if(MyApplication.isChinese) {
                ll_wechat.setVisibility(View.GONE);
            }else{
                ll_wechat.setVisibility(View.GONE);
            }

            if ("3".equals(country)) {
                tv_country.setText(R.string.english);
            }else if("2".equals(country)){
                tv_country.setText(R.string.traditional_chinese);
            }else if("4".equals(country)){
                tv_country.setText(R.string.poland);
            }
        } else {
            tv_country.setText(R.string.simplified_chinese);
            ll_wechat.setVisibility(View.GONE);
        }

        // Re-applies each visible string from resources so the screen switches language without
        // being recreated.
        tv_apply_account.setText(R.string.apply_account);
        btn_login.setText(R.string.login);
        tv_i_experience.setText(R.string.i_experience);
        tv_country_switch.setText(R.string.language_switch);
        et_username.setHint(R.string.username);
        et_password.setHint(R.string.password);
    }

    /**
     * Handles only the first location callback, because isFirst is cleared before the error code
     * is checked, so a failed first fix also ends handling. If a successful fix has a province
     * containing any Global.getProvinceList() entry, the label and both base URLs switch to the
     * China-service address.
     */
    private class MyAMapLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null && MyApplication.isFirst) {
                MyApplication.isFirst = false;
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    String cityName = amapLocation.getProvince();//省份
                    // An empty province ends handling, and with isFirst already false no later fix
                    // is examined.
                    if (StringUtil.isEmpty(cityName)){
                        return;
                    }
                    ArrayList<String> provinceList = Global.getProvinceList();
                    for (int i = 0; i < provinceList.size(); i++) {
                        if (cityName.contains(provinceList.get(i))){
                            tv_country.setText(R.string.china2);
                            URLInterface.baseUrl = URLInterface.serverRoot("https://appcn.service.example/groupapp");
                            MyApplication.liteHttp.getConfig().setBaseUrl("https://appcn.service.example/groupapp");
                            return;
                        }
                    }
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    }

    /**
     * 移除text中不在str_list里的元素
     * @param str_list 保留的元素
     * @param text 要过滤的列表
     */
    public void intZNGCData(ArrayList<String> str_list,ArrayList<String> text){
        Iterator<String> iterator = text.iterator();
        while (iterator.hasNext()){
            String s = iterator.next();
            if(!str_list.contains(s)){
                iterator.remove();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
                showSoftInputFromWindow(this, et_password);
                break;
            case EditorInfo.IME_ACTION_GO:
                login(forceUpgradeFlag);
                break;
        }
        return false;
    }

    /**
     * Builds a message of current version name, found version name and a question, separated by "
     * ,". Update starts downFile, and Later finishes this activity. A touch outside the dialog
     * does not close it.
     */
    private void doNewVersionUpdate() {
        String versionCode = MyApplication.local_versionName;
        String newVersionCode = MyApplication.newest_versionName;
        StringBuffer sb = new StringBuffer();
        sb.append(getString(R.string.now_version)).append(versionCode).append(" ,").append(getString(R.string.find_new_version)).append(newVersionCode).append(" ,").append(getString(R.string.is_update));
        Dialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_update))
                .setMessage(sb.toString())
                .setPositiveButton(getString(R.string.update),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // 执行下载
                                m_progressDlg.setTitle(getString(R.string.downloading));
                                m_progressDlg.setMessage(getString(R.string.waiting));
                                downFile(URLInterface.versionUpdateUrl);
                            }
                        })
                .setNegativeButton(getString(R.string.next_update),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                                finish();
                            }
                        }).create();// 创建

        // 显示对话框
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Hands the download choice to TonyUtils.chooseDownloadWay with this activity as context.
     */
    private void downFile(final String url) {
        TonyUtils.chooseDownloadWay(this);
    }

    /**
     * Stores the installed version name and code in MyApplication before requestVersionInfo's
     * reply compares codes. It returns "" when the name is empty. On NameNotFoundException the
     * statics keep their earlier values, and the current local_versionName is returned.
     */
    public String getAppLocalVersionCode(){
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            MyApplication.local_versionName = packageInfo.versionName;
            MyApplication.local_versionCode = packageInfo.versionCode;
            if(StringUtil.isAnyEmpty(MyApplication.local_versionName)){
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return MyApplication.local_versionName;
    }

    /**
     * Starts continuous, high-accuracy updates with address lookup and mock locations off. The
     * listener acts only on the first fix it is given.
     */
    public void location(){
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(countryReceiver != null){
            unregisterReceiver(countryReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(resultCode){
            case 1:
                m_progressDlg.setTitle(getString(R.string.downloading));
                m_progressDlg.setMessage(getString(R.string.waiting));
                downFile(URLInterface.versionUpdateUrl);
                break;
            case 3:
                request(MyApplication.experienceUser,MyApplication.experiencePsw);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the push SDK with the application context, so it does not hold on to this activity.
     */
    private void initJpush(){
        // 初始化 JPush
        JPushInterface.init(getApplicationContext());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            Global.hideKeyboard(ev,getCurrentFocus(),this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * On the country broadcast it rereads the stored code and sets both base URLs. It then calls
     * changeLanguage, which sets the URL again from the same code, so changeLanguage's choice is
     * the one that stays. For code "2" that is the URL shared with codes 3 and 4.
     */
    private class CountryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String country = SharedPreUtils.getString("country", LoginActivity.this);
            if ("3".equals(country)) {
                URLInterface.baseUrl = URLInterface.serverRoot("https://appen.service.example/groupapp");
                MyApplication.liteHttp.getConfig().setBaseUrl("https://appen.service.example/groupapp");
            } else if ("2".equals(country)){
                URLInterface.baseUrl = URLInterface.serverRoot("https://appcn.service.example/groupapp");
                MyApplication.liteHttp.getConfig().setBaseUrl("https://appcn.service.example/groupapp");
            }  else if ("1".equals(country)) {
                URLInterface.baseUrl = URLInterface.serverRoot("https://appcn.service.example/groupapp");
                MyApplication.liteHttp.getConfig().setBaseUrl("https://appcn.service.example/groupapp");
            }else if("4".equals(country)){
                URLInterface.baseUrl = URLInterface.serverRoot("https://appen.service.example/groupapp");
                MyApplication.liteHttp.getConfig().setBaseUrl("https://appen.service.example/groupapp");
            }
            changeLanguage();
        }
    }
}
