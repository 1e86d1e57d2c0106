package com.melrodor.smartwheelownerpoland.utils.wechat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

/**
 * Signs the user in through a ShareSDK platform (WeChat): asks the platform for the user's data
 * and hands it to the OnLoginListener on the main thread; an error or a cancel is shown as a
 * toast.
 */
public class LoginApi implements PlatformActionListener {

    private String platform;
    private OnLoginListener loginListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void login(Context context) {
        if (platform == null) return;
        Platform plat = ShareSDK.getPlatform(platform);
        if (plat == null) return;
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        // Sign in through the platform's own app where there is one.
        plat.SSOSetting(false);
        plat.setPlatformActionListener(this);
        plat.showUser(null);
    }

    @Override
    public void onComplete(final Platform plat, int action, final HashMap<String, Object> res) {
        if (action != Platform.ACTION_USER_INFOR) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loginListener == null) return;
                if (loginListener.onLogin(plat.getName(), res)) {
                    PlatformDb db = plat.getDb();
                    UserInfo info = new UserInfo();
                    info.setUserName(db.getUserName());
                    info.setUserIcon(db.getUserIcon());
                    info.setUserGender(db.getUserGender());
                    loginListener.onRegister(info);
                }
            }
        });
    }

    @Override
    public void onError(Platform plat, int action, final Throwable t) {
        t.printStackTrace();
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToastCenter(String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onCancel(Platform plat, int action) {
    }
}
