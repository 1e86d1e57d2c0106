/*
 * Shows a grid of settings entries supplied by SettingsAdapter and dispatches each tap by the
 * entry's string key to the barcode dialog, the version screen, the language switch, unit settings
 * or an exit confirmation. Two public helpers deal with versions. getAppLocalVersionCode reads the
 * installed package's name and code into MyApplication. request asks the server for the newest
 * version without blocking and stores the reply in MyApplication and URLInterface.
 */
package com.melrodor.smartwheelownerpoland.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.baidu.mobstat.StatService;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.LanguageSwitchActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.UnitSettingsActivity;
import com.melrodor.smartwheelownerpoland.activity.UpdateVersionActivity;
import com.melrodor.smartwheelownerpoland.adapter.SettingsAdapter;
import com.melrodor.smartwheelownerpoland.dialog.BarcodeDownloadDialog;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.dialog.TipDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TipType;
import com.melrodor.smartwheelownerpoland.model.VersionModel;
import com.melrodor.smartwheelownerpoland.model.VersionTypeUtil;
import com.melrodor.smartwheelownerpoland.model.param.VersionParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

/**
 * 设置中心
 */
public class SettingsFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private GridView gv_settings;
    private SettingsAdapter adapter;
    private Activity activity;
    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, null);
        activity = getActivity();
        gv_settings = (GridView) view.findViewById(R.id.gv_settings);
        adapter = new SettingsAdapter(getActivity());
        gv_settings.setAdapter(adapter);
        gv_settings.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Returns the version name, not the code, and stores both name and code in MyApplication as a
     * side effect; an empty name yields "".
     */
    public String getAppLocalVersionCode(){
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            MyApplication.local_versionName = pi.versionName;
            MyApplication.local_versionCode=pi.versionCode;
            if (StringUtil.isAnyEmpty(MyApplication.local_versionName)) {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, the method returns whatever
            // MyApplication.local_versionName already held.
            e.printStackTrace();
        }
        return  MyApplication.local_versionName;
    }

    /**
     * Fetches the newest version into MyApplication and URLInterface. Both callbacks dismiss
     * loadingDialog when it is set.
     */
    public void request(){
        // The request is built from VersionTypeUtil.versionType and the current
        // MyApplication.language.
        VersionParam param = new VersionParam(VersionTypeUtil.versionType, MyApplication.language);
        param.setHttpListener(new HttpListener<VersionModel>() {
            @Override
            public void onSuccess(VersionModel t, Response<VersionModel> r) {
                // Status 200 stores the newest version name, code and download URL; any other
                // status is shown to the user through Global.messageTip with message500Type.
                if (t.status == 200) {
                    MyApplication.newest_versionName = t.result.appVersion;
                    URLInterface.versionUpdateUrl = t.result.appUrl;
                    MyApplication.newest_versionCode=t.result.versioncode;
                } else {
                    Global.messageTip(activity, t.status, Global.message500Type);
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<VersionModel> r) {
                super.onFailure(e, r);
                // Failures are passed to MyHttpExceptHandler bound to this fragment's activity.
                new MyHttpExceptHandler(activity).handleException(e);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
        // Runs asynchronously, so the method returns before either callback fires.
        MyApplication.liteHttp.executeAsync(param);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter items are string keys; comparing with the literal first means a null item
        // matches no branch and the tap does nothing.
        String item = (String) parent.getAdapter().getItem(position);
        if ("ZNGC_EWM".equals(item)) {
            BarcodeDownloadDialog dialog = new BarcodeDownloadDialog(activity);
            dialog.show();
        } else if ("ZNGC_BBSJ".equals(item)) {
            Intent intent = new Intent(activity, UpdateVersionActivity.class);
            // Logs a StatService event before opening the version screen.
            StatService.onEvent(activity, "zngc_bbsj_event", "车轮报废");// 车轮报废
            activity.startActivity(intent);
        } else if ("ZNGC_GJQH".equals(item)) {
            Intent intent = new Intent(activity, LanguageSwitchActivity.class);
            // The language screen receives isExit set to true; its effect is decided by that
            // screen.
            intent.putExtra("isExit", true);
            activity.startActivity(intent);
        } else if ("ZNGC_UNIT".equals(item)) {//单位设置
            Intent intent = new Intent(activity, UnitSettingsActivity.class);
            activity.startActivity(intent);
        } else if ("ZNGC_TC".equals(item)) {
            StatService.onEvent(activity, "zngc_tc_event", "车轮报废");// 车轮报废
            // Logs a StatService event and then asks for confirmation through a TipDialog of type
            // Exit instead of leaving at once.
            new TipDialog(activity, TipType.Exit, R.string.comfirm_exit).show();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
