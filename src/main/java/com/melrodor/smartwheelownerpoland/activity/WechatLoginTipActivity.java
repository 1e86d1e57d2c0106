/*
 * Guide screen offering a login with the app's experience account, plus a row that opens the
 * dialer with the support number. A successful login stores the session identifiers in
 * MyApplication and sets the returned token as a common header on the shared liteHttp instance. It
 * then narrows each global ZNGC code list to the codes the server returned, applies the saved
 * language, starts WebMainActivity and finishes this screen. The device time zone is read at
 * startup and sent with the login unless the app is in Chinese mode.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.LoginModel;
import com.melrodor.smartwheelownerpoland.model.param.LoginParam;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 移动端微信登陆--引导界面
 */
public class WechatLoginTipActivity extends BaseActivity {

    private Button btn_experience;
    private View ll_tel_number;
    private String timeZone;

    @Override
    public void initView() {
        setContentView(R.layout.activity_wechat_login_tip);

        btn_experience = (Button) findViewById(R.id.btn_experience);
        btn_experience.setOnClickListener(this);
        ll_tel_number = findViewById(R.id.ll_tel_number);
        ll_tel_number.setOnClickListener(this);

        // Read once when the screen is built; request() may blank it.
        timeZone = getCurrentTimeZone();

    }

    public static String getCurrentTimeZone() {
        // Returns the ID of the device's default zone, for example "Europe/Warsaw".
        TimeZone tz = TimeZone.getDefault();
        return tz.getID();
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.login_success);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_experience:
                request(MyApplication.experienceUser,MyApplication.experiencePsw);

                break;
            case R.id.ll_tel_number:
                callPhone(getString(R.string.tel_number));
                break;
            default:
                break;
        }
    }

    public void callPhone(String str) {
        // ACTION_DIAL only fills the number into the dialer; the user still has to start the call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        Uri uri = Uri.parse( "tel:" + str);
        callIntent.setData(uri);
        startActivity(callIntent);
    }


    private void request(final String userName,final String passWord) {
        // In Chinese mode the time zone is sent as an empty string. This overwrites the field, so
        // later attempts from this screen also send it empty.
        if (MyApplication.isChinese) {
            timeZone = "";
        }

        MyApplication.liteHttp.executeAsync(new LoginParam(userName, passWord, timeZone,MyApplication.language).setHttpListener(new HttpListener<LoginModel>() {
            @Override
            public void onSuccess(LoginModel loginModel, Response<LoginModel> response) {
                ArrayList<String> data = new ArrayList<String>();
                if (loginModel != null) {
                    if (loginModel.status == 200) {
                        // Username and password are saved for reuse only when accountId is not
                        // "603".
                        if (!"603".equals(loginModel.result.userInfo.accountId)) {
                            SharedPreUtils.putString("username",
                                    userName, WechatLoginTipActivity.this);
                            SharedPreUtils.putString("password", passWord,
                                    WechatLoginTipActivity.this);
                        }

                        // Later requests read these session fields, for example the violation
                        // list's classCode, groupId and accountId parameters.
                        MyApplication.classCode = loginModel.result.userInfo.classCode;
                        MyApplication.groupId = loginModel.result.userInfo.groupId;
                        MyApplication.accountId = loginModel.result.userInfo.accountId;

                        SharedPreUtils.putString("classCode", loginModel.result.userInfo.classCode,
                                WechatLoginTipActivity.this);
                        MyApplication.groupName = loginModel.result.userInfo.groupName;

                        List<NameValuePair> commonHeaders = new ArrayList<NameValuePair>();
                        // The common header list holds only the token, so later requests on the
                        // shared liteHttp instance carry it.
                        commonHeaders.add(new NameValuePair("token", loginModel.result.token));
                        MyApplication.liteHttp.getConfig().setCommonHeaders(commonHeaders);

                        Log.e("LoginActivity", "classCode:" + MyApplication.classCode);

                        // Each block clears the global list when the server's list is empty, and
                        // otherwise keeps only the global entries the server also returned.
                        // intZNGCData with an empty source would remove everything as well, so
                        // both branches end the same way.
                        data = loginModel.result.userInfo.codes.ZNGC_A;
                        if (data.size() == 0) {
                            Global.ZNGC_As.clear();
                        } else {
                            intZNGCData(data, Global.ZNGC_As);
                        }

                        data = loginModel.result.userInfo.codes.ZNGC_BB;
                        if (data.size() == 0) {
                            Global.ZNGC_BBs.clear();
                        } else {
                            intZNGCData(data, Global.ZNGC_BBs);
                        }

                        data = loginModel.result.userInfo.codes.ZNGC_AA;
                        if (data.size() == 0) {
                            Global.ZNGC_AAs.clear();
                        } else {
                            intZNGCData(data, Global.ZNGC_AAs);
                        }

                        data = loginModel.result.userInfo.codes.ZNGC_B;
                        if (data.size() == 0) {
                            Global.ZNGC_Bs.clear();
                        } else {
                            intZNGCData(data, Global.ZNGC_Bs);
                        }

                        data = loginModel.result.userInfo.codes.ZNGC_BB;
                        if (data.size() == 0) {
                            Global.ZNGC_BBs.clear();
                        } else {
                            intZNGCData(data, Global.ZNGC_BBs);
                        }

                        data = loginModel.result.userInfo.codes.ZNGC_C;
                        if (data.size() == 0) {
                            Global.ZNGC_Cs.clear();
                        } else {
                            intZNGCData(data, Global.ZNGC_Cs);
                        }

                        data = loginModel.result.userInfo.codes.ZNGC_D;
                        if (data.size() == 0) {
                            Global.ZNGC_Ds.clear();
                        } else {
                            intZNGCData(data, Global.ZNGC_Ds);
                        }


                        // The server's ZNGC_CS list filters Global.ZNGC_Es.
                        data = loginModel.result.userInfo.codes.ZNGC_CS;
                        if (data.size() == 0) {
                            Global.ZNGC_Es.clear();
                        } else {
                            intZNGCData(data, Global.ZNGC_Es);
                        }

                        data = loginModel.result.userInfo.codes.ZNGC_Fs;
                        if (data.size() == 0) {
                            Global.ZNGC_Fs.clear();
                        } else {
                            intZNGCData(data, Global.ZNGC_Fs);
                        }
                        data = loginModel.result.userInfo.codes.ZNGC_Gs;
                        if (data.size() == 0) {
                            Global.ZNGC_Gs.clear();
                        } else {
                            intZNGCData(data, Global.ZNGC_Gs);
                        }

                        // Applied before WebMainActivity starts, so that screen comes up with the
                        // chosen locale.
                        changeLanguage();

                        Intent NewsIntent = new Intent(WechatLoginTipActivity.this, WebMainActivity.class);
                        startActivity(NewsIntent);
                        // Finishing here means Back from the main screen does not return to this
                        // guide.
                        WechatLoginTipActivity.this.finish();
                    } else {
                        // A non-200 status shows the server's own message text.
                        Toast.makeText(WechatLoginTipActivity.this, loginModel.message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(WechatLoginTipActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(HttpException e, Response<LoginModel> response) {
                super.onFailure(e, response);
                // Failures go to the shared handler and the screen stays open for another attempt.
                new MyHttpExceptHandler(WechatLoginTipActivity.this).handleException(e);
            }

        }));
    }


    /**
     * Intersects in place: it removes from ness every entry not found in src and never adds any.
     * For example, ness ["a","b","c"] with src ["b","d"] leaves ["b"]. Removing through the
     * iterator avoids ConcurrentModificationException, and each contains call scans src linearly.
     */
    public void intZNGCData(ArrayList<String> src, ArrayList<String> ness) {
        for (Iterator<String> iterator = ness.iterator(); iterator.hasNext(); ) {
            String conn = iterator.next();
            if (!src.contains(conn)) {
                iterator.remove();
            }
        }
    }


    @Override
    public void refreshData() {

    }


    private void changeLanguage() {
        // A stored "2" selects English; any other value selects Chinese.
        String isHK = SharedPreUtils.getString("country", this);
        MyApplication.isChinese = MyApplication.isChinese();
        Resources resources = getResources();// 获得res资源对象
        Configuration config = resources.getConfiguration();// 获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics();// 获得屏幕参数：主要是分辨率，像素等。
        if ("2".equals(isHK)) {// 英文
            config.locale = Locale.US; // 英文环境
            MyApplication.language = "en";
        } else {// 中文
            config.locale = Locale.CHINESE; // 中文环境
            MyApplication.language = "zh";
        }

        // Updates the configuration of this Resources object, so strings loaded afterwards use the
        // new locale.
        resources.updateConfiguration(config, dm);
    }
}
