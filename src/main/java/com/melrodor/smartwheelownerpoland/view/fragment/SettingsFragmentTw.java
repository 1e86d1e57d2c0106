/*
 * Shows the settings tab. The header shows the signed-in user's account, name, a phone label and
 * the fleet, and below it is a grid of settings entries whose adapter items are string codes.
 * Tapping a cell compares its code with fixed literals and opens the matching dialog or activity;
 * an unmatched code does nothing. The header text comes from static fields on MyApplication, so
 * those must be filled before the view is created. request() fetches the newest app version and
 * writes it into static fields that other screens share.
 */
package com.melrodor.smartwheelownerpoland.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.AccountModifyListActivity;
import com.melrodor.smartwheelownerpoland.activity.LanguageSwitchActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.SettingListActivity;
import com.melrodor.smartwheelownerpoland.activity.UnitSettingsActivity;
import com.melrodor.smartwheelownerpoland.activity.UpdateVersionActivity;
import com.melrodor.smartwheelownerpoland.adapter.SettingsTwAdapter;
import com.melrodor.smartwheelownerpoland.dialog.BarcodeDownloadDialog;
import com.melrodor.smartwheelownerpoland.dialog.TipDialogTw;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TipType;
import com.melrodor.smartwheelownerpoland.model.VersionModel;
import com.melrodor.smartwheelownerpoland.model.VersionTypeUtil;
import com.melrodor.smartwheelownerpoland.model.param.VersionParam;

/**
 * Handles taps on the settings grid. The empty onClick satisfies View.OnClickListener but has no
 * effect.
 */
public class SettingsFragmentTw extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private TextView tv_setting_account, tv_setting_name, tv_setting_phone, tv_setting_fleet;

    private GridView gv_settings;

    private SettingsTwAdapter adapter;

    /**
     * Set in onCreateView. The grid click handler and both request callbacks use it, so they
     * depend on the view having been created first.
     */
    private Activity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation and before every getString call below, so any locale it applies
        // affects the labels set here.
        Global.changeLanguage(getActivity());
        View view = inflater.inflate(R.layout.fragment_settings_tw, null);
        activity = getActivity();
        gv_settings = (GridView) view.findViewById(R.id.gv_settings);
        adapter = new SettingsTwAdapter(getActivity());
        gv_settings.setAdapter(adapter);
        gv_settings.setOnItemClickListener(this);
        tv_setting_account = (TextView) view.findViewById(R.id.tv_setting_account);
        tv_setting_name = (TextView) view.findViewById(R.id.tv_setting_name);
        tv_setting_phone = (TextView) view.findViewById(R.id.tv_setting_phone);
        tv_setting_fleet = (TextView) view.findViewById(R.id.tv_setting_fleet);
        // The account row and the name row both show MyApplication.userName, each after its own
        // label. The phone row shows only its label string.
        tv_setting_account.setText("" + getString(R.string.account_mao) + MyApplication.userName);
        tv_setting_name.setText("" + getString(R.string.name_mao) + MyApplication.userName);
        tv_setting_phone.setText("" + getString(R.string.tw_tel_mao));
        // The fleet row appends MyApplication.groupName to its label. A null group name would be
        // concatenated as the text "null".
        tv_setting_fleet.setText("" + getString(R.string.motorcade2) + MyApplication.groupName);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Sends an asynchronous version query built from VersionTypeUtil.versionType and the current
     * app language, then handles the reply on the listener below.
     */
    public void request() {
        MyApplication.liteHttp.executeAsync(new VersionParam(VersionTypeUtil.versionType, MyApplication.language).setHttpListener(new HttpListener<VersionModel>() {
            @Override
            public void onSuccess(VersionModel versionModel, Response<VersionModel> response) {
                // Only status 200 copies the result into the shared fields: the version name, the
                // download URL in URLInterface.versionUpdateUrl, and the version code. Any other
                // status is reported through Global.messageTip with the 500 message type, and the
                // earlier values stay in place.
                if (versionModel.status == 200) {
                    MyApplication.newest_versionName = versionModel.result.appVersion;
                    URLInterface.versionUpdateUrl = versionModel.result.appUrl;
                    MyApplication.newest_versionCode = versionModel.result.versioncode;
                } else {
                    Global.messageTip(activity, versionModel.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<VersionModel> response) {
                // On a transport failure, the exception goes to MyHttpExceptHandler bound to the
                // captured activity, which decides how to present it.
                super.onFailure(e, response);
                MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(activity);
                myHttpExceptHandler.handleException(e);
            }
        }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter items are codes, not display text. Each branch calls equals on a literal, so a
        // null item falls through every branch without a crash.
        String item = (String) parent.getAdapter().getItem(position);

        if ("ZNGC_EWM".equals(item)) {

            new BarcodeDownloadDialog(activity).show();

        } else if ("ZNGC_BBSJ".equals(item)) {

            Intent intent = new Intent(activity, UpdateVersionActivity.class);
            // Records a StatService event before the update screen starts.
            StatService.onEvent(activity, "zngc_bbsj_event", "\u8f66\u8f6e\u62a5\u5e9f");
            activity.startActivity(intent);

        } else if ("ZNGC_GJQH".equals(item)) {

            Intent intent = new Intent(activity, LanguageSwitchActivity.class);
            // Sends isExit=true to the language screen as an extra.
            intent.putExtra("isExit", true);
            activity.startActivity(intent);

        } else if ("ZNGC_UNIT".equals(item)) {

            // Picks one of two unit-settings screens by testing a fixed package-name literal for
            // the substring "taiwan".
            Intent intent;
            if ("com.melrodor.smartwheelowner".contains("taiwan")) {
                intent = new Intent(activity, SettingListActivity.class);
            } else {
                intent = new Intent(activity, UnitSettingsActivity.class);
            }
            activity.startActivity(intent);

        } else if ("ZNGC_TC".equals(item)) {

            StatService.onEvent(activity, "zngc_tc_event", "\u8f66\u8f6e\u62a5\u5e9f");
            // The app does not exit here. A TipDialogTw of type TipType.Exit first asks the user
            // to confirm, using the comfirm_exit text.
            TipDialogTw tipDialogTw = new TipDialogTw(activity, TipType.Exit, R.string.comfirm_exit);
            tipDialogTw.show();

        } else if ("ZNGC_ACCOUNT_MODIFY".equals(item)) {

            Intent intent = new Intent(activity, AccountModifyListActivity.class);
            activity.startActivity(intent);

        }
    }

    @Override
    public void onClick(View v) {
    }
}
