/*
 * Runs the main screen: builds a bottom bar of up to nine tabs from the menu list in
 * MyApplication.codes2 and, for the selected tab, shows the content panel whose menu code matches
 * or else a grid of that tab's child items. initView wires everything in a fixed order: it finds
 * views, sets listeners, sizes the display, fills the tabs, selects tab 1 and registers the
 * receivers that onDestroy later releases. Clicks on tabs, header views and grid items either
 * switch panels or start other activities. Scan-code broadcasts and push messages arrive through
 * two receivers. Asynchronous LiteHttp requests fetch the unread notice count, the display unit,
 * barcode details and violation-query state, and each one updates the screen or navigates from its
 * own callback.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.google.android.gms.common.GoogleApiAvailability;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.multi.InputStreamPart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.MainMenuAdapter;
import com.melrodor.smartwheelownerpoland.bean.MsgCountInfoBean;
import com.melrodor.smartwheelownerpoland.dialog.BarcodeDownloadDialog;
import com.melrodor.smartwheelownerpoland.dialog.TipDialog;
import com.melrodor.smartwheelownerpoland.exception.CrashHandler;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.interf.RevNotifyCountAddListener;
import com.melrodor.smartwheelownerpoland.model.BarcodeInfo;
import com.melrodor.smartwheelownerpoland.model.BarcodeInfoModel;
import com.melrodor.smartwheelownerpoland.model.GetUnitModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Menu;
import com.melrodor.smartwheelownerpoland.model.MenuChild;
import com.melrodor.smartwheelownerpoland.model.MsgCountInfoModel;
import com.melrodor.smartwheelownerpoland.model.QueryViolationNumModel;
import com.melrodor.smartwheelownerpoland.model.TipType;
import com.melrodor.smartwheelownerpoland.model.Tire;
import com.melrodor.smartwheelownerpoland.model.TireInfo;
import com.melrodor.smartwheelownerpoland.model.TireInfo2;
import com.melrodor.smartwheelownerpoland.model.param.BarcodeInfoParam;
import com.melrodor.smartwheelownerpoland.model.param.GetMsgCountInfoParam;
import com.melrodor.smartwheelownerpoland.model.param.GetUnitParam;
import com.melrodor.smartwheelownerpoland.model.param.QueryViolationNumParam;
import com.melrodor.smartwheelownerpoland.utils.ActivityManager;
import com.melrodor.smartwheelownerpoland.utils.ExampleUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.view.fragment.HomePageTwDriverFragment;
import com.melrodor.smartwheelownerpoland.view.fragment.HomePageTwFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：主页面
 */
public class WebMainActivityTW extends BaseActivity implements HomePageTwDriverFragment.OnFragmentInteractionListener, HomePageTwFragment.OnFragmentInteractionListener, View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, RevNotifyCountAddListener {

    /**
     * Pixel size of the default display, filled by initDate during initView. They are static so
     * other classes can read them once this activity has set them, and they stay 0 until then.
     */
    public static int width;
    public static int height;
    /**
     * True only between onResume and onPause. It is static so other code can check whether this
     * screen is currently in front.
     */
    public static boolean isForeground = false;
    private String TAG = "MainActivity";

    /**
     * Action of the local broadcast that MessageReceiver accepts. The KEY_ constants below are the
     * extra names read from that intent, and they also serve as the labels in the toast text it
     * builds.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Adapter for the grid of child items shown when the selected tab's code matches no panel.
     * setViewVisiblity fills it, and onItemClick reads items back through parent.getAdapter().
     */
    private MainMenuAdapter mainMenuAdapter;

    private Fragment twBaseInfoFragment;
    private View baseInfoFragment;
    private View t_baseInfoFragment;
    private View shopFragment;
    private View tireTestFragment;
    /**
     * 底部布局
     */
    private View ll_bottom;
    /**
     * top的中间位置
     */
    private TextView top_tv_mid;
    /**
     * 车队名称
     */
    private TextView top_tv_right_fleet;
    /**
     * top的中间部分
     */
    private RelativeLayout rela_top_mid;
    /**
     * top的右边部分
     */
    private View ll_top_right;
    /**
     * top的左方（打开通知）
     */
    private View top_ll_left;
    /**
     * top的左方图标
     */
    private ImageView top_iv_left;
    /**
     * 底部标签
     */
    private View ll_foot01, ll_foot011, ll_foot02, ll_foot03, ll_foot04, ll_foot05, ll_foot06, ll_foot07, ll_foot08;
    /**
     * Containers of the content panels. setViewVisiblity hides all of them and then shows the one
     * whose menu code matches the selected tab.
     */
    private View ll_baseInfoFragment;
    private View ll_t_baseInfoFragment;
    private View ll_tireTestFragment;
    private View ll_shopFragment;
    private View ll_twInfoFragment;
    private View ll_twDriverFragment;
    private View ll_twSettingFragment;
    /**
     * Icons and labels in the same slot order as the ll_foot views: slots 01, 011, 02, 03 … 08
     * show codes2 entries 0 through 8 in that order, so slot 011 is the second entry, not the
     * eleventh.
     */
    private ImageView iv_foot01, iv_foot011, iv_foot02, iv_foot03, iv_foot04, iv_foot05, iv_foot06, iv_foot07, iv_foot08;
    private TextView tv_foot01, tv_foot011, tv_foot02, tv_foot03, tv_foot04, tv_foot05, tv_foot06, tv_foot07, tv_foot08;
    private ArrayList<String> bottomTabs = new ArrayList<String>();
    ImageLoader imageLoader;
    private GridView gv_menu;
    private boolean isDisplay = false;
    private int msgCount = 0;
    /**
     * One-based number of the selected bottom slot; the codes2 entry it shows is tab - 1. It
     * starts at 1 so the first entry is selected on launch, and onClick sets it to 1 through 9.
     */
    private int tab = 1;
    /**
     * Cancelled and cleared by stopTimer whenever the activity stops.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Unread-notice icon, count badge and apply-account banner. The badge starts INVISIBLE and is
     * shown only after reqMsgCountInfo receives a positive count.
     */
    private ImageView iv_unread_msg;
    private TextView tv_undeal_count;
    private View ll_apply_account;
    private TextView tv_apply_account;
    private TextView tv_apply_account_dimiss;

    /**
     * Refresh hook overridden from BaseActivity. It starts a fresh asynchronous unread-count
     * request, whose callback updates the badge later, and rewrites the fleet name from
     * MyApplication.groupName straight away.
     */
    @Override
    public void refreshData() {

        reqMsgCountInfo();

        top_tv_right_fleet.setText(MyApplication.groupName);
    }

    /**
     * Builds the whole screen once. imageLoader must be assigned before setTab runs, because
     * setValue and setSelectFoot load every tab icon through it, and all views must be found
     * before setListener and setTab touch them.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_web_main_tw);

        Global.changeLanguage(this);

        gv_menu = (GridView) findViewById(R.id.gv_menu);
        mainMenuAdapter = new MainMenuAdapter(this);
        gv_menu.setAdapter(mainMenuAdapter);

        imageLoader = ImageLoader.getInstance();

        ll_bottom = findViewById(R.id.ll_bottom);

        top_tv_mid = (TextView) findViewById(R.id.top_tv_mid);

        top_tv_right = (TextView) findViewById(R.id.top_tv_right);

        top_tv_right_fleet = (TextView) findViewById(R.id.top_tv_right_fleet);

        rela_top_mid = (RelativeLayout) findViewById(R.id.rela_top_mid);

        ll_top_right = findViewById(R.id.ll_top_right);

        top_ll_left = findViewById(R.id.top_ll_left);

        top_iv_left = (ImageView) findViewById(R.id.top_iv_left);

        iv_unread_msg = (ImageView) findViewById(R.id.iv_unread_msg);

        ll_foot01 = findViewById(R.id.ll_foot01);
        ll_foot011 = findViewById(R.id.ll_foot011);
        ll_foot02 = findViewById(R.id.ll_foot02);
        ll_foot03 = findViewById(R.id.ll_foot03);
        ll_foot04 = findViewById(R.id.ll_foot04);
        ll_foot05 = findViewById(R.id.ll_foot05);

        ll_foot06 = findViewById(R.id.ll_foot06);
        ll_foot07 = findViewById(R.id.ll_foot07);
        ll_foot08 = findViewById(R.id.ll_foot08);

        baseInfoFragment = findViewById(R.id.baseInfoFragment);
        t_baseInfoFragment = findViewById(R.id.t_baseInfoFragment);
        tireTestFragment = findViewById(R.id.tireTestFragment);
        shopFragment = findViewById(R.id.shopFragment);

        ll_baseInfoFragment = findViewById(R.id.ll_baseInfoFragment);
        ll_t_baseInfoFragment = findViewById(R.id.ll_t_baseInfoFragment);
        ll_tireTestFragment = findViewById(R.id.ll_tireTestFragment);
        ll_shopFragment = findViewById(R.id.ll_shopFragment);

        ll_twInfoFragment = findViewById(R.id.ll_twInfoFragment);
        ll_twDriverFragment = findViewById(R.id.ll_twDriverFragment);
        ll_twSettingFragment = findViewById(R.id.ll_twSettingFragment);
        tv_foot01 = (TextView) findViewById(R.id.tv_foot01);
        tv_foot011 = (TextView) findViewById(R.id.tv_foot011);
        tv_foot02 = (TextView) findViewById(R.id.tv_foot02);
        tv_foot03 = (TextView) findViewById(R.id.tv_foot03);
        tv_foot04 = (TextView) findViewById(R.id.tv_foot04);
        tv_foot05 = (TextView) findViewById(R.id.tv_foot05);
        tv_foot06 = (TextView) findViewById(R.id.tv_foot06);

        tv_foot07 = (TextView) findViewById(R.id.tv_foot07);
        tv_foot08 = (TextView) findViewById(R.id.tv_foot08);

        tv_undeal_count = (TextView) findViewById(R.id.tv_undeal_count);
        // The badge stays hidden until a count arrives. INVISIBLE rather than GONE keeps its space
        // in the header layout.
        tv_undeal_count.setVisibility(View.INVISIBLE);
        iv_foot01 = (ImageView) findViewById(R.id.iv_foot01);
        iv_foot011 = (ImageView) findViewById(R.id.iv_foot011);
        iv_foot02 = (ImageView) findViewById(R.id.iv_foot02);
        iv_foot03 = (ImageView) findViewById(R.id.iv_foot03);
        iv_foot04 = (ImageView) findViewById(R.id.iv_foot04);
        iv_foot05 = (ImageView) findViewById(R.id.iv_foot05);
        iv_foot06 = (ImageView) findViewById(R.id.iv_foot06);
        iv_foot07 = (ImageView) findViewById(R.id.iv_foot07);
        iv_foot08 = (ImageView) findViewById(R.id.iv_foot08);


        // Default labels. setValue later overwrites every slot that codes2 fills with the entry's
        // name, so these texts remain only on slots that stay hidden.
        tv_foot01.setText(R.string.general_situation);
        tv_foot011.setText(R.string.general_situation);
        tv_foot02.setText(R.string.vehicle_management);
        tv_foot03.setText(R.string.statistics);
        tv_foot04.setText(R.string.setting);
        tv_foot06.setText(R.string.test);
        tv_foot07.setText(R.string.management);
        tv_foot08.setText(R.string.shop);
        tv_foot05.setText(R.string.setting);

        ll_apply_account = findViewById(R.id.ll_apply_account);
        tv_apply_account = (TextView) findViewById(R.id.tv_apply_account);
        tv_apply_account_dimiss = (TextView) findViewById(R.id.tv_apply_account_dimiss);
        // The apply-account banner is shown only when accountId equals the literal "603". Any
        // other value, including null, hides it, because equals is called on the literal.
        if ("603".equals(MyApplication.accountId)) {
            ll_apply_account.setVisibility(View.VISIBLE);
        } else {
            ll_apply_account.setVisibility(View.GONE);
        }

        // The scan receiver is registered on the activity context here and unregistered in
        // onDestroy. Keep both calls paired: unregistering a receiver that was never registered
        // throws IllegalArgumentException.
        IntentFilter filter = new IntentFilter("com.melrodor.smart.tire.scancode");
        registerReceiver(broadcastReceiver, filter);

        // Screen size is read first, then every click listener is attached, before any tab is
        // built.
        initDate();
        setListener();

        // The header title uses tw_main_title when the package literal contains "taiwan", and
        // app_name otherwise.
        if ("com.melrodor.smartwheelowner".contains("taiwan")) {
            String title = getString(R.string.tw_main_title);
            top_tv_mid.setText(title);
        } else {
            top_tv_mid.setText(R.string.app_name);
        }

        if(!TextUtils.isEmpty(MyApplication.groupName)){
            top_tv_right_fleet.setText(MyApplication.groupName);
        }

        // Uses the server-supplied bottom-bar colour when commonMenu provides a non-empty one,
        // otherwise plain white. Color.parseColor accepts forms such as "#1A2B3C" and throws
        // IllegalArgumentException on text it cannot parse.
        if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomBgColor)) {
            ll_bottom.setBackgroundColor(Color.parseColor(MyApplication.commonMenu.bottomBgColor));
        } else {
            ll_bottom.setBackgroundResource(R.color.white);
        }


        top_iv_left.setOnClickListener(this);
        iv_unread_msg.setOnClickListener(this);
        top_ll_left.setOnClickListener(this);
        top_ll_left.setVisibility(View.VISIBLE);

        // requestUnit only saves a preference in its callback, so it does not delay the tab setup.
        // setTab hides all slots and fills them from codes2, and setSelectFoot(1) then highlights
        // the first slot and shows its panel, or closes the activity when codes2 is empty.
        requestUnit();
        setTab();
        setSelectFoot(tab);
        registerMessageReceiver();

        // Registers the device with JPush: the group id is the single tag and the account id is
        // the alias. The ints 1 and 2 are sequence numbers that JPush returns in its callbacks so
        // the two operations can be told apart.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        Set<String> tags = new HashSet<>();
        tags.add(MyApplication.groupId);
        tagAliasBean.alias = MyApplication.accountId;
        tagAliasBean.tags = tags;
        JPushInterface.addTags(getApplicationContext(), 1, tags);
        JPushInterface.setAlias(getApplicationContext(), 2, tagAliasBean.alias);
        MyApplication.getAppContext().initQueryList(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Cancels both the timer and its task and nulls the fields, so calling this again, or when
     * nothing was scheduled, does nothing.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }


    @Override
    protected void onResume() {
        // The flag is set before the framework call so it is already true by the time the screen
        // is resumed.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Stops the timer every time the screen leaves view; work scheduled on it does not
        // continue in the background.
        super.onStop();
        stopTimer();
    }

    /**
     * Asks for CALL_PHONE only when it is not yet granted. The request code 111 comes back in the
     * permission result callback. Below API 23 there is no runtime request, so nothing is asked
     * and the permission depends on the manifest grant.
     */
    private void checkSelfPermission() {
        // CALL_PHONE 权限未被授予
        if (ActivityCompat.checkSelfPermission(WebMainActivityTW.this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // 请求权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                        new String[]{Manifest.permission.CALL_PHONE},
                        111);
            }
        }
    }

    /**
     * 扫码结果广播：链接直接打开，否则按条码查询
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // Handles the scan broadcast registered in initView; the scanned text arrives in the
        // "scancode" extra.
        @Override
        public void onReceive(Context context, Intent intent) {
            String scanResult = intent.getStringExtra("scancode");
            // Any text containing "http" or "www" anywhere is treated as a link; "abc-www-123"
            // counts too. Everything else goes to the barcode lookup, including a null or empty
            // extra.
            if (!StringUtil.isEmpty(scanResult) && (scanResult.contains("http") || scanResult.contains("www"))) {

                Intent openLinkIntent = new Intent();
                openLinkIntent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(scanResult);
                openLinkIntent.setData(content_url);
                // If no installed app can handle the VIEW intent, the exception is only printed
                // and the scan is dropped without telling the user.
                try {
                    startActivity(openLinkIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                request(scanResult);
            }
        }
    };

    /**
     * Records the default display's width and height in pixels into the static fields.
     */
    private void initDate() {
        DisplayMetrics dm = new DisplayMetrics();
        android.view.Display display = getWindowManager().getDefaultDisplay();
        // 取得屏幕相关信息
        display.getMetrics(dm);
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Attaches this activity as the click handler for all nine bottom slots, the grid, the banner
     * buttons, the header title and the right header block. It also registers the activity as the
     * application's notify-count listener, which onDestroy clears again.
     */
    private void setListener() {
        ll_foot01.setOnClickListener(this);
        ll_foot011.setOnClickListener(this);
        ll_foot02.setOnClickListener(this);
        ll_foot03.setOnClickListener(this);
        ll_foot04.setOnClickListener(this);
        ll_foot05.setOnClickListener(this);
        ll_foot06.setOnClickListener(this);
        ll_foot07.setOnClickListener(this);
        ll_foot08.setOnClickListener(this);
        gv_menu.setOnItemClickListener(this);
        tv_apply_account.setOnClickListener(this);
        tv_apply_account_dimiss.setOnClickListener(this);
        ll_top_right.setOnClickListener(this);
        rela_top_mid.setOnClickListener(this);
        top_tv_mid.setOnClickListener(this);
        MyApplication.getAppContext().setRevNotifyCountAddListener(this);
    }

    /**
     * Fetches unread counts asynchronously; the 300 is passed to the request parameters as given.
     * Only the badge views are touched, from the success callback, and failures are just logged.
     */
    private void reqMsgCountInfo(){
        MyApplication.liteHttp.executeAsync(new GetMsgCountInfoParam(300).
                setHttpListener(new HttpListener<MsgCountInfoModel>() {
            @Override
            public void onStart(AbstractRequest<MsgCountInfoModel> request) {
                super.onStart(request);

            }

            @Override
            public void onSuccess(MsgCountInfoModel countInfoModel, Response<MsgCountInfoModel> response) {
                super.onSuccess(countInfoModel, response);
                if (countInfoModel != null) {
                    if (countInfoModel.status == 200) {
                        ArrayList<MsgCountInfoBean> countInfoBeanArrayList = countInfoModel.result;
                        if (countInfoBeanArrayList != null && countInfoBeanArrayList.size() > 0) {
                            // Only the first bean's notice count is used; a null or empty result
                            // list leaves the badge as it was.
                            int noticeCou = countInfoBeanArrayList.get(0).getNoticeCou();
                            if (noticeCou > 0) {
                                iv_unread_msg.setVisibility(View.GONE);
                                tv_undeal_count.setVisibility(View.VISIBLE);
                                // Counts above 99 are capped for display: 150 shows "99+" and 42
                                // shows "42". A count of 0 or less hides the badge but keeps its
                                // space.
                                String textString = "" + (noticeCou > 99 ? "99+" : noticeCou + "");
                                tv_undeal_count.setText(textString);
                            } else {
                                tv_undeal_count.setVisibility(View.INVISIBLE);
                                iv_unread_msg.setVisibility(View.GONE);
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<MsgCountInfoModel> response) {
                super.onFailure(e, response);
                Logger.e("tony", "GetMsgCountInfoParam:" + e.toString());
            }

            // onEnd runs after either success or failure and logs the full request URI and the raw
            // body. The try block keeps any exception while logging from escaping the callback.
            @Override
            public void onEnd(Response<MsgCountInfoModel> response) {
                super.onEnd(response);
                try{
                    Logger.e("tony", "GetMsgCountInfoParam Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "GetMsgCountInfoParam Result:" + response.getRawString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Posts the crash log file as a multipart upload to "/app/user/exceptionLog". When the file
     * cannot be opened, nothing is sent.
     */
    public void uploadFile() {
        StringRequest stringRequest = new StringRequest("/app/user/exceptionLog");
        FileInputStream fImput = null;
        File file = null;
        try {
            file = new File(CrashHandler.PATH + "crash.txt");
        } catch (Exception e) {
        }
        try {
            // A missing or unreadable crash.txt makes FileInputStream throw; the exception is
            // caught, fImput stays null and the upload is skipped.
            fImput = new FileInputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (fImput != null) {
            MultipartBody multipartBody = new MultipartBody();

            // The server receives the part under the field name "logFile" with the file name
            // "exception.txt" and type text/plain, whatever the local file is called.
            InputStreamPart inputStreamPart = new InputStreamPart("logFile", fImput, "exception.txt", "text/plain");

            multipartBody.addPart(inputStreamPart);

            stringRequest
                    .setMethod(HttpMethods.Post)
                    .setHttpBody(multipartBody)
                    .setHttpListener(new HttpListener<String>(true, false, true) {

                        // The callbacks have no bodies, so neither the outcome nor the upload
                        // progress is reported anywhere.
                        @Override
                        public void onSuccess(String s, Response<String> response) {

                        }

                        @Override
                        public void onFailure(HttpException e, Response<String> response) {

                        }

                        @Override
                        public void onUploading(AbstractRequest<String> request, long total, long len) {

                        }

                    });

            MyApplication.liteHttp.executeAsync(stringRequest);
        }

    }

    /**
     * Hides all nine slots first, so after setValue only the first codes2.size() slots are visible
     * and any slot left over from an earlier, longer list is gone.
     */
    private void setTab() {
        ll_foot01.setVisibility(View.GONE);
        ll_foot011.setVisibility(View.GONE);
        ll_foot02.setVisibility(View.GONE);
        ll_foot03.setVisibility(View.GONE);
        ll_foot04.setVisibility(View.GONE);
        ll_foot05.setVisibility(View.GONE);
        ll_foot06.setVisibility(View.GONE);
        ll_foot07.setVisibility(View.GONE);
        ll_foot08.setVisibility(View.GONE);

        setValue();
    }

    /**
     * Shows the first N slots, where N is the codes2 size, and gives each one its entry's name and
     * unselected icon. A size of 0, or above 9, matches no case and leaves the bar as it was. For
     * a size of 3, slots 01, 011 and 02 get entries 0, 1 and 2.
     */
    public void setValue() {
        int codeSize = MyApplication.codes2.size();
        switch (codeSize) {
            case 1:
                ll_foot01.setVisibility(View.VISIBLE);
                tv_foot01.setText(MyApplication.codes2.get(0).name);
                // Icon URLs are the base URL with every occurrence of "groupapp" removed, followed
                // by the entry's iconPath.
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(0).iconPath, iv_foot01);
                break;

            case 2:
                tv_foot01.setText(MyApplication.codes2.get(0).name);
                tv_foot011.setText(MyApplication.codes2.get(1).name);
                ll_foot01.setVisibility(View.VISIBLE);
                ll_foot011.setVisibility(View.VISIBLE);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(0).iconPath, iv_foot01);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(1).iconPath, iv_foot011);
                break;
            case 3:
                tv_foot01.setText(MyApplication.codes2.get(0).name);
                tv_foot011.setText(MyApplication.codes2.get(1).name);
                tv_foot02.setText(MyApplication.codes2.get(2).name);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(0).iconPath, iv_foot01);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(1).iconPath, iv_foot011);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(2).iconPath, iv_foot02);
                ll_foot01.setVisibility(View.VISIBLE);
                ll_foot011.setVisibility(View.VISIBLE);
                ll_foot02.setVisibility(View.VISIBLE);

                break;
            case 4:
                tv_foot01.setText(MyApplication.codes2.get(0).name);
                tv_foot011.setText(MyApplication.codes2.get(1).name);
                tv_foot02.setText(MyApplication.codes2.get(2).name);
                tv_foot03.setText(MyApplication.codes2.get(3).name);

                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(0).iconPath, iv_foot01);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(1).iconPath, iv_foot011);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(2).iconPath, iv_foot02);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(3).iconPath, iv_foot03);

                ll_foot01.setVisibility(View.VISIBLE);
                ll_foot011.setVisibility(View.VISIBLE);
                ll_foot02.setVisibility(View.VISIBLE);
                ll_foot03.setVisibility(View.VISIBLE);

                break;
            case 5:
                tv_foot01.setText(MyApplication.codes2.get(0).name);
                tv_foot011.setText(MyApplication.codes2.get(1).name);
                tv_foot02.setText(MyApplication.codes2.get(2).name);
                tv_foot03.setText(MyApplication.codes2.get(3).name);
                tv_foot04.setText(MyApplication.codes2.get(4).name);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(0).iconPath, iv_foot01);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(1).iconPath, iv_foot011);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(2).iconPath, iv_foot02);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(3).iconPath, iv_foot03);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(4).iconPath, iv_foot04);


                ll_foot01.setVisibility(View.VISIBLE);
                ll_foot011.setVisibility(View.VISIBLE);
                ll_foot02.setVisibility(View.VISIBLE);
                ll_foot03.setVisibility(View.VISIBLE);
                ll_foot04.setVisibility(View.VISIBLE);

                break;
            case 6:
                tv_foot01.setText(MyApplication.codes2.get(0).name);
                tv_foot011.setText(MyApplication.codes2.get(1).name);
                tv_foot02.setText(MyApplication.codes2.get(2).name);
                tv_foot03.setText(MyApplication.codes2.get(3).name);
                tv_foot04.setText(MyApplication.codes2.get(4).name);
                tv_foot05.setText(MyApplication.codes2.get(5).name);

                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(0).iconPath, iv_foot01);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(1).iconPath, iv_foot011);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(2).iconPath, iv_foot02);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(3).iconPath, iv_foot03);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(4).iconPath, iv_foot04);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(5).iconPath, iv_foot05);

                ll_foot01.setVisibility(View.VISIBLE);
                ll_foot011.setVisibility(View.VISIBLE);
                ll_foot02.setVisibility(View.VISIBLE);
                ll_foot03.setVisibility(View.VISIBLE);
                ll_foot04.setVisibility(View.VISIBLE);
                ll_foot05.setVisibility(View.VISIBLE);

                break;
            case 7:
                tv_foot01.setText(MyApplication.codes2.get(0).name);
                tv_foot011.setText(MyApplication.codes2.get(1).name);
                tv_foot02.setText(MyApplication.codes2.get(2).name);
                tv_foot03.setText(MyApplication.codes2.get(3).name);
                tv_foot04.setText(MyApplication.codes2.get(4).name);
                tv_foot05.setText(MyApplication.codes2.get(5).name);
                tv_foot06.setText(MyApplication.codes2.get(6).name);

                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(0).iconPath, iv_foot01);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(1).iconPath, iv_foot011);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(2).iconPath, iv_foot02);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(3).iconPath, iv_foot03);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(4).iconPath, iv_foot04);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(5).iconPath, iv_foot05);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(6).iconPath, iv_foot06);

                ll_foot01.setVisibility(View.VISIBLE);
                ll_foot011.setVisibility(View.VISIBLE);
                ll_foot02.setVisibility(View.VISIBLE);
                ll_foot03.setVisibility(View.VISIBLE);
                ll_foot04.setVisibility(View.VISIBLE);
                ll_foot05.setVisibility(View.VISIBLE);
                ll_foot06.setVisibility(View.VISIBLE);

                break;
            case 8:
                tv_foot01.setText(MyApplication.codes2.get(0).name);
                tv_foot011.setText(MyApplication.codes2.get(1).name);
                tv_foot02.setText(MyApplication.codes2.get(2).name);
                tv_foot03.setText(MyApplication.codes2.get(3).name);
                tv_foot04.setText(MyApplication.codes2.get(4).name);
                tv_foot05.setText(MyApplication.codes2.get(5).name);
                tv_foot06.setText(MyApplication.codes2.get(6).name);
                tv_foot07.setText(MyApplication.codes2.get(7).name);

                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(0).iconPath, iv_foot01);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(1).iconPath, iv_foot011);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(2).iconPath, iv_foot02);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(3).iconPath, iv_foot03);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(4).iconPath, iv_foot04);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(5).iconPath, iv_foot05);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(6).iconPath, iv_foot06);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(7).iconPath, iv_foot07);

                ll_foot01.setVisibility(View.VISIBLE);
                ll_foot011.setVisibility(View.VISIBLE);
                ll_foot02.setVisibility(View.VISIBLE);
                ll_foot03.setVisibility(View.VISIBLE);
                ll_foot04.setVisibility(View.VISIBLE);
                ll_foot05.setVisibility(View.VISIBLE);
                ll_foot06.setVisibility(View.VISIBLE);
                ll_foot07.setVisibility(View.VISIBLE);

                break;
            case 9:
                tv_foot01.setText(MyApplication.codes2.get(0).name);
                tv_foot011.setText(MyApplication.codes2.get(1).name);
                tv_foot02.setText(MyApplication.codes2.get(2).name);
                tv_foot03.setText(MyApplication.codes2.get(3).name);
                tv_foot04.setText(MyApplication.codes2.get(4).name);
                tv_foot05.setText(MyApplication.codes2.get(5).name);
                tv_foot06.setText(MyApplication.codes2.get(6).name);
                tv_foot07.setText(MyApplication.codes2.get(7).name);
                tv_foot08.setText(MyApplication.codes2.get(8).name);

                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(0).iconPath, iv_foot01);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(1).iconPath, iv_foot011);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(2).iconPath, iv_foot02);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(3).iconPath, iv_foot03);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(4).iconPath, iv_foot04);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(5).iconPath, iv_foot05);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(6).iconPath, iv_foot06);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(7).iconPath, iv_foot07);
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(8).iconPath, iv_foot08);

                ll_foot01.setVisibility(View.VISIBLE);
                ll_foot011.setVisibility(View.VISIBLE);
                ll_foot02.setVisibility(View.VISIBLE);
                ll_foot03.setVisibility(View.VISIBLE);
                ll_foot04.setVisibility(View.VISIBLE);
                ll_foot05.setVisibility(View.VISIBLE);
                ll_foot06.setVisibility(View.VISIBLE);
                ll_foot07.setVisibility(View.VISIBLE);
                ll_foot08.setVisibility(View.VISIBLE);

                break;

        }
    }

    /**
     * Takes the one-based slot number. It resets every slot to its unselected look, switches the
     * content area to that slot's entry, then recolours the chosen slot and loads its selected
     * icon.
     */
    private void setSelectFoot(int position) {

        // An empty menu list closes the activity before any get(position - 1) could throw
        // IndexOutOfBoundsException.
        if (MyApplication.codes2.size() == 0) {
            finish();
            return;
        }
        // init must run before the switch below, because it reloads every unselected icon and
        // colour; done afterwards it would overwrite the highlight.
        init();
        setViewVisiblity(position - 1);
        switch (position) {
            case 1:
                // The selected colour comes from the resource first and is replaced by
                // commonMenu.bottomFontColorSelect when that string is non-empty.
                tv_foot01.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomFontColorSelect)) {
                    tv_foot01.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColorSelect));
                }
                // The selected slot loads iconPathSelect of the same codes2 entry, issued after
                // init's unselected icon load for the same ImageView.
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(position - 1).iconPathSelect, iv_foot01);
                break;
            case 2:
                tv_foot011.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomFontColorSelect)) {
                    tv_foot011.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColorSelect));
                }
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(position - 1).iconPathSelect, iv_foot011);
                break;
            case 3:
                tv_foot02.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomFontColorSelect)) {
                    tv_foot02.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColorSelect));
                }
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(position - 1).iconPathSelect, iv_foot02);
                break;
            case 4:
                tv_foot03.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomFontColorSelect)) {
                    tv_foot03.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColorSelect));
                }
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(position - 1).iconPathSelect, iv_foot03);
                break;
            case 5:
                tv_foot04.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomFontColorSelect)) {
                    tv_foot04.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColorSelect));
                }
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(position - 1).iconPathSelect, iv_foot04);
                break;
            case 6:
                tv_foot05.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomFontColorSelect)) {
                    tv_foot05.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColorSelect));
                }
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(position - 1).iconPathSelect, iv_foot05);
                break;
            case 7:
                tv_foot06.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomFontColorSelect)) {
                    tv_foot06.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColorSelect));
                }
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(position - 1).iconPathSelect, iv_foot06);
                break;

            case 8:
                tv_foot07.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomFontColorSelect)) {
                    tv_foot07.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColorSelect));
                }
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(position - 1).iconPathSelect, iv_foot07);
                break;

            case 9:
                tv_foot08.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomFontColorSelect)) {
                    tv_foot08.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColorSelect));
                }
                imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(position - 1).iconPathSelect, iv_foot08);
                break;
        }
    }

    /**
     * Puts every slot into its unselected state: the label colour comes from the resource and is
     * then overridden by commonMenu.bottomFontColor when that is set. Each entry's unselected icon
     * is reloaded, and setValue then reapplies names and visibility.
     */
    public void init() {
        tv_foot01.setTextColor(getResources().getColor(R.color.main_bottom_text_color_unselect));
        tv_foot011.setTextColor(getResources().getColor(R.color.main_bottom_text_color_unselect));
        tv_foot02.setTextColor(getResources().getColor(R.color.main_bottom_text_color_unselect));
        tv_foot03.setTextColor(getResources().getColor(R.color.main_bottom_text_color_unselect));
        tv_foot04.setTextColor(getResources().getColor(R.color.main_bottom_text_color_unselect));
        tv_foot05.setTextColor(getResources().getColor(R.color.main_bottom_text_color_unselect));
        tv_foot06.setTextColor(getResources().getColor(R.color.main_bottom_text_color_unselect));
        tv_foot07.setTextColor(getResources().getColor(R.color.main_bottom_text_color_unselect));
        tv_foot08.setTextColor(getResources().getColor(R.color.main_bottom_text_color_unselect));
        if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomFontColor)) {
            tv_foot01.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColor));
            tv_foot011.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColor));
            tv_foot02.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColor));
            tv_foot03.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColor));
            tv_foot04.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColor));
            tv_foot05.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColor));
            tv_foot06.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColor));
            tv_foot07.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColor));
            tv_foot08.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColor));
        }

        // Entries at index 9 or higher match no case, so at most nine icons are loaded.
        for (int index = 0; index < MyApplication.codes2.size(); index++) {
            Menu menu = MyApplication.codes2.get(index);
            switch (index) {
                case 0:
                    imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(index).iconPath, iv_foot01);
                    break;
                case 1:
                    imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(index).iconPath, iv_foot011);
                    break;
                case 2:
                    imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(index).iconPath, iv_foot02);
                    break;
                case 3:
                    imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(index).iconPath, iv_foot03);
                    break;

                case 4:
                    imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(index).iconPath, iv_foot04);
                    break;
                case 5:
                    imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(index).iconPath, iv_foot05);
                    break;
                case 6:
                    imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(index).iconPath, iv_foot06);
                    break;
                case 7:
                    imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(index).iconPath, iv_foot07);
                    break;
                case 8:
                    imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.codes2.get(index).iconPath, iv_foot08);
                    break;
            }
        }
        // Reapplying setValue means names, icons and slot visibility follow the current codes2 on
        // every tab click, not just the list seen at start-up.
        setValue();
    }

    /**
     * Takes a zero-based codes2 index. It hides every panel and the grid, then shows whichever
     * panel the entry's code names.
     */
    private void setViewVisiblity(int position) {
        // With no menu entries, the user gets a restart-hint toast and every tracked activity is
        // closed, instead of index 0 being read.
        if (MyApplication.codes2.size() < 1) {
            ToastUtil.showShortToast(getString(R.string.data_exception_restart_after));
            ActivityManager.getInstance().finishAllActivity();
            return;
        }
        ll_twInfoFragment.setVisibility(View.GONE);
        ll_twDriverFragment.setVisibility(View.GONE);
        ll_baseInfoFragment.setVisibility(View.GONE);
        ll_t_baseInfoFragment.setVisibility(View.GONE);
        ll_tireTestFragment.setVisibility(View.GONE);
        ll_shopFragment.setVisibility(View.GONE);
        ll_twSettingFragment.setVisibility(View.GONE);
        gv_menu.setVisibility(View.GONE);

        // The flag stays true only when the code equals none of the seven panel codes; the checks
        // are case-sensitive, so "ZNGC_GS" would not match "ZNGC_Gs".
        boolean isGoneAllChildren = true;
        if ("TWGC_HOME".equals(MyApplication.codes2.get(position).code)) {
            ll_twInfoFragment.setVisibility(View.VISIBLE);
            isGoneAllChildren = false;
        }
        if ("TWGC_HOME_DRIVER".equals(MyApplication.codes2.get(position).code)) {
            ll_twDriverFragment.setVisibility(View.VISIBLE);
            isGoneAllChildren = false;
        }
        if ("ZNGC_A".equals(MyApplication.codes2.get(position).code)) {
            ll_baseInfoFragment.setVisibility(View.VISIBLE);
            isGoneAllChildren = false;
        }
        if ("ZNGC_AA".equals(MyApplication.codes2.get(position).code)) {
            ll_t_baseInfoFragment.setVisibility(View.VISIBLE);
            isGoneAllChildren = false;
        }

        if ("ZNGC_CS".equals(MyApplication.codes2.get(position).code)) {
            ll_tireTestFragment.setVisibility(View.VISIBLE);
            isGoneAllChildren = false;
        }
        if ("ZNGC_Gs".equals(MyApplication.codes2.get(position).code)) {
            ll_shopFragment.setVisibility(View.VISIBLE);
            isGoneAllChildren = false;
        }
        if ("ZNGC_C".equals(MyApplication.codes2.get(position).code)) {
            ll_twSettingFragment.setVisibility(View.VISIBLE);
            isGoneAllChildren = false;
        }

        // 没有对应的页面时显示子菜单
        if (isGoneAllChildren) {
            // The grid shows the entry's child list, and onItemClick later decides what each child
            // opens.
            gv_menu.setVisibility(View.VISIBLE);
            mainMenuAdapter.setData(MyApplication.codes2.get(position).childs);
        }
    }

    @Override
    public void changeTopBarValue() {
    }

    /**
     * Returning false never consumes a touch, so views keep their normal click and scroll
     * handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Java matches case labels regardless of their order, so the
        // default placed before ll_foot05 does not stop that slot from being handled.
        switch (v.getId()) {
            case R.id.tv_apply_account:
                Intent intent = new Intent(this, ApplyAccountActivity.class);
                startActivity(intent);
                break;
            // The left header block, its icon and the unread icon all open the notice list.
            case R.id.top_ll_left:
            case R.id.top_iv_left:
            case R.id.iv_unread_msg:
                intent = new Intent(this, TwNoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.top_tv_mid:
            case R.id.rela_top_mid:
                // The fleet switcher is started for a result under
                // MyApplication.REQUEST_CODE_FLEET_SWITCH, with the extra "from" set to this
                // activity's name.
                intent = new Intent(this, FleetSwitchActivity.class);
                intent.putExtra("from", "WebMainActivityTW");
                startActivityForResult(intent, MyApplication.REQUEST_CODE_FLEET_SWITCH);
                break;
            case R.id.ll_top_right:
                // isChinese() chooses which vehicle roll-call screen opens.
                if(MyApplication.isChinese()){
                    intent = new Intent(this, VehicleRollCallActivity.class);
                    startActivity(intent);
                }else{
                    intent = new Intent(this, TwGoogleVehicleRollCallActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_apply_account_dimiss:
                ll_apply_account.setVisibility(View.GONE);
                break;
            // Each slot sets tab to its one-based number (01→1, 011→2, 02→3 … 08→9) and makes the
            // left header block visible again before the switch.
            case R.id.ll_foot01:
                top_ll_left.setVisibility(View.VISIBLE);
                tab = 1;
                setSelectFoot(tab);
                break;
            case R.id.ll_foot011:
                top_ll_left.setVisibility(View.VISIBLE);
                tab = 2;
                setSelectFoot(tab);
                break;
            case R.id.ll_foot02:
                tab = 3;
                top_ll_left.setVisibility(View.VISIBLE);
                setSelectFoot(tab);
                break;
            case R.id.ll_foot03:
                tab = 4;
                top_ll_left.setVisibility(View.VISIBLE);
                setSelectFoot(tab);
                break;
            case R.id.ll_foot04:
                tab = 5;
                top_ll_left.setVisibility(View.VISIBLE);
                setSelectFoot(tab);
                break;
            case R.id.ll_foot06:
                tab = 7;
                top_ll_left.setVisibility(View.VISIBLE);
                setSelectFoot(tab);
                break;
            case R.id.ll_foot07:
                tab = 8;
                top_ll_left.setVisibility(View.VISIBLE);
                setSelectFoot(tab);
                break;
            case R.id.ll_foot08:
                tab = 9;
                top_ll_left.setVisibility(View.VISIBLE);
                setSelectFoot(tab);
                break;
            default:
                break;
            case R.id.ll_foot05:
                tab = 6;
                top_ll_left.setVisibility(View.VISIBLE);
                setSelectFoot(tab);
                break;
        }
    }

    /**
     * 请求二维码相关信息
     *
     * @param scanResult 二维码
     */
    private void request(String scanResult) {
        // Looks up a scanned barcode and, on status 200, opens the tire detail screen with a Tire
        // and a TireInfo2 built from the response.
        MyApplication.liteHttp.executeAsync(new BarcodeInfoParam(scanResult)
                .setHttpListener(new HttpListener<BarcodeInfoModel>() {
                    @Override
                    public void onSuccess(BarcodeInfoModel barcodeInfoModel, Response<BarcodeInfoModel> response) {
                        if (barcodeInfoModel != null) {
                            if (barcodeInfoModel.status == 200) {
                                // When blPermissionWheelDetail is false, a successful lookup does
                                // nothing at all.
                                if (MyApplication.blPermissionWheelDetail) {
                                    BarcodeInfo barcodeInfo = barcodeInfoModel.result;
                                    Tire tire = new Tire();
                                    // The position number is also stored as text, for example 4
                                    // becomes "4".
                                    tire.tire_location = barcodeInfo.wheelPositionNo + "";
                                    tire.wheelPositionNo = barcodeInfo.wheelPositionNo;
                                    tire.wheelId = barcodeInfo.wheelId;
                                    tire.temperature = barcodeInfo.wheelTemperature;
                                    tire.pressure = barcodeInfo.wheelPressure;
                                    tire.warningStatusNum = barcodeInfo.warningStatus;
                                    tire.warningTimeLong = barcodeInfo.warningTimeLong;
                                    tire.barcode = barcodeInfo.barcode;

                                    tire.tireInfo = new TireInfo();
                                    tire.tireInfo.wheelId = barcodeInfo.wheelId;
                                    tire.tireInfo.vehicleId = barcodeInfo.vid;
                                    tire.tireInfo.wheelPositionNo = barcodeInfo.wheelPositionNo;
                                    tire.tireInfo.wheelRFID = barcodeInfo.wheelRfid;
                                    tire.tireInfo.wheelSensorId = barcodeInfo.wheelSensorId;
                                    tire.tireInfo.wheelBrand = barcodeInfo.wheelBrand;
                                    tire.tireInfo.wheelSpecification = barcodeInfo.wheelSpecification;
                                    tire.tireInfo.wheelModel = barcodeInfo.wheelModel;
                                    tire.tireInfo.wheelLoadIndex = barcodeInfo.wheelLoadIndex;
                                    tire.tireInfo.wheelSpeedRank = barcodeInfo.wheelSpeedRank;
                                    tire.tireInfo.wheelLayerRank = barcodeInfo.wheelLayerRank;
                                    tire.tireInfo.wheelTyreless = barcodeInfo.wheelTyreless;
                                    tire.tireInfo.wheelSensorType = barcodeInfo.wheelSensorType;
                                    tire.tireInfo.wheelInstallTime = barcodeInfo.wheelInstallTime;

                                    tire.tireInfo.lastWheelPatternTime = barcodeInfo.lastWheelPatternTime;
                                    tire.tireInfo.lastWheelPatternDepth = barcodeInfo.lastWheelPatternDepth;

                                    tire.tireInfo.wheelOrgnlPatternDepth = barcodeInfo.wheelOrgnlPatternDepth;

                                    tire.tireInfo.gpsTime = barcodeInfo.gpsTime;
                                    tire.tireInfo.wheelCode = barcodeInfo.wheelCode;
                                    // TireInfo2 carries only the GPS time and the plate field,
                                    // lpn.
                                    TireInfo2 tireInfo2 = new TireInfo2();

                                    tireInfo2.gpsTime = barcodeInfo.gpsTime;
                                    tireInfo2.lpn = barcodeInfo.lpn;

                                    Intent intent = new Intent(WebMainActivityTW.this, TireDetailActivity.class);
                                    // The detail screen receives the extras "vehicleId", "Tire"
                                    // and "TireInfo2"; the two model objects must be serialisable
                                    // for putExtra to accept them.
                                    intent.putExtra("vehicleId", barcodeInfo.vid);
                                    intent.putExtra("Tire", tire);
                                    intent.putExtra("TireInfo2", tireInfo2);
                                    startActivity(intent);
                                }
                            } else {
                                // Any status other than 200 is passed to Global.messageTip for the
                                // user-facing message.
                                Global.messageTip(WebMainActivityTW.this, barcodeInfoModel.status, Global.message500Type);
                            }
                        } else {
                            // A null model means the body could not be turned into a
                            // BarcodeInfoModel, so a generic service-data toast is shown.
                            Toast.makeText(WebMainActivityTW.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<BarcodeInfoModel> response) {
                        super.onFailure(e, response);
                        // Network or parse failures go to MyHttpExceptHandler, which gets the
                        // activity as its context.
                        new MyHttpExceptHandler(WebMainActivityTW.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                    }
                }));
    }

    /**
     * Saves the display unit under the preference key "selectedUnit". It uses the server's value
     * when the request succeeds with a non-empty result, and Global.getUnit() in every other case.
     */
    public void requestUnit() {
        MyApplication.liteHttp.executeAsync(new GetUnitParam().
                setHttpListener(new HttpListener<GetUnitModel>() {

                    @Override
                    public void onSuccess(GetUnitModel getUnitModel, Response<GetUnitModel> response) {
                        // A status-200 response with an empty result also falls back to
                        // Global.getUnit() and shows no message.
                        if (getUnitModel != null && getUnitModel.status == 200) {
                            if (!StringUtil.isEmpty(getUnitModel.result)) {
                                SharedPreUtils.putString("selectedUnit", getUnitModel.result, WebMainActivityTW.this);
                            } else {
                                SharedPreUtils.putString("selectedUnit", Global.getUnit(), WebMainActivityTW.this);
                            }
                        } else {
                            SharedPreUtils.putString("selectedUnit", Global.getUnit(), WebMainActivityTW.this);
                            // When getUnitModel itself is null, reading status throws
                            // NullPointerException; the catch swallows it so only the fallback
                            // unit is kept.
                            try {
                                Global.messageTip(WebMainActivityTW.this, getUnitModel.status, Global.message500Type);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<GetUnitModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(WebMainActivityTW.this).handleException(e);
                        Log.e("onFailure", e.getMessage());
                    }
                }));
    }


    /**
     * Opens whatever the tapped grid child stands for, chosen by its moduleFlag and code.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuChild item = (MenuChild) parent.getAdapter().getItem(position);
        Intent intent = null;
        // A moduleFlag of "2" wins over the code: the child's pagePath opens in the web view and
        // no code below is checked.
        if ("2".equals(item.moduleFlag)) {
            intent = new Intent(WebMainActivityTW.this, MyWebViewActivity.class);
            intent.putExtra("Url", item.pagePath);
            intent.putExtra("name", item.name);
            startActivity(intent);
            return;
        }

        // Each code maps to at most one action. Codes that show a dialog or start a request leave
        // intent null, so nothing more is started for them.
        if ("ZNGC_XMGL".equals(item.code)) {
            intent = new Intent(WebMainActivityTW.this, ItemManageActivity.class);
        } else if ("ZNGC_CLGL_1".equals(item.code)) {
            intent = new Intent(WebMainActivityTW.this, TireManagementActivity.class);
        } else if ("ZNGC_CLGL_2".equals(item.code)) {
            intent = new Intent(WebMainActivityTW.this, VehicleManagentNoTrailerActivity.class);
        } else if ("ZNGC_CLDM_2".equals(item.code)) {
            intent = Global.GoToRollCall(this);
        } else if ("ZNGC_EWM".equals(item.code)) {
            BarcodeDownloadDialog dialog = new BarcodeDownloadDialog(WebMainActivityTW.this);
            dialog.show();
        } else if ("ZNGC_BBSJ".equals(item.code)) {
            intent = new Intent(WebMainActivityTW.this, UpdateVersionActivity.class);
            // The StatService calls only record a usage event for the tapped item; they do not
            // affect navigation.
            StatService.onEvent(this, "zngc_bbsj_event", "车轮报废");
        }
        else if ("ZNGC_GJQH".equals(item.code)) {
            intent = new Intent(WebMainActivityTW.this, LanguageSwitchActivity.class);
            // The language screen is told via "isExit" true.
            intent.putExtra("isExit", true);
        }
        else if ("ZNGC_UNIT".equals(item.code)) {
            intent = new Intent(WebMainActivityTW.this, UnitSettingsActivity.class);
        } else if ("ZNGC_TC".equals(item.code)) {
            StatService.onEvent(this, "zngc_tc_event", "车轮报废");
            new TipDialog(this, TipType.Exit, R.string.comfirm_exit).show();
        } else if ("ZNGC_GJTJ".equals(item.code)) {
            intent = new Intent(this, TrailerAlarmStatActivity.class);
        } else if ("ZNGC_XLTJ".equals(item.code)) {
            intent = new Intent(this, TrailerEfficiencyActivity.class);
        } else if ("ZNGC_LCTJ_T".equals(item.code)) {
            intent = new Intent(this, TrailerMileageStatActivity.class);
        } else if ("ZNGC_BFTJ".equals(item.code)) {
            intent = new Intent(this, TrailerScrapStatActivity.class);
        } else if ("ZNGC_GZTJ".equals(item.code)) {
            intent = new Intent(this, MalfunctionStatActivity.class);
        } else if ("ZNGC_CLDM".equals(item.code)) {
            // This branch reads the isChinese field, while onClick calls the isChinese() method.
            if (MyApplication.isChinese) {
                intent = new Intent(WebMainActivityTW.this, VehicleRollCallActivity.class);

            } else {
                GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
                googleApiAvailability.isGooglePlayServicesAvailable(WebMainActivityTW.this);
                intent = new Intent(WebMainActivityTW.this, GoogleVehicleRollCallActivity.class);

            }
            StatService.onEvent(this, "zngc_cldm_event", "车辆点名", 1);
        } else if ("ZNGC_GJHF".equals(item.code)) {
            intent = new Intent(WebMainActivityTW.this, TraceReplayActivity.class);
            StatService.onEvent(this, "zngc_gjhf_event", "轨迹回放", 1);
        } else if ("ZNGC_DDRW".equals(item.code)) {
            intent = new Intent(WebMainActivityTW.this, TaskSchedulingActivity.class);
            StatService.onEvent(this, "zngc_ddrw_event", "调度任务", 1);
        } else if ("ZNGC_LCTJ".equals(item.code)) {
            intent = new Intent(WebMainActivityTW.this, MileageStatisticsActivity.class);
            StatService.onEvent(this, "zngc_lctj_event", "里程统计", 1);
        } else if ("ZNGC_YHFX".equals(item.code)) {
            intent = new Intent(WebMainActivityTW.this, FuelAnalysisActivity.class);
            StatService.onEvent(this, "zngc_yhfx_event", "油耗分析");
        } else if ("ZNGC_FYZC".equals(item.code)) {
            intent = new Intent(WebMainActivityTW.this, FeeActivity.class);
            StatService.onEvent(this, "zngc_fyzc_event", "费用支出");
        } else if ("ZNGC_YYETJ".equals(item.code)) {
            intent = new Intent(WebMainActivityTW.this, TradeStatisticsActivity.class);
            StatService.onEvent(this, "zngc_yyetj_event", "营运额统计");
        } else if ("ZNGC_CLXX".equals(item.code)) {
            intent = new Intent(WebMainActivityTW.this, WheelListActivity.class);
            StatService.onEvent(this, "zngc_clxx_event", "车轮信息");
        } else if ("ZNGC_CLBF".equals(item.code)) {
            intent = new Intent(WebMainActivityTW.this, WheelScrapedActivity.class);
            StatService.onEvent(this, "zngc_clbf_event", "车轮报废");
        } else if ("ZNGC_WZCX".equals(item.code)) {
            // Only starts the asynchronous violation query; any navigation happens later in its
            // callback.
            request();
        } else if ("ZDGJC".equals(item.code)) {
            intent = new Intent(WebMainActivityTW.this, MyWebViewActivity.class);
            intent.putExtra("Url", item.pagePath);
            intent.putExtra("name", item.name);
        }
        // A code that matches no branch leaves intent null and the tap does nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Asks the server about violation queries for the current classCode and groupId, then opens
     * either the result list or the profile-completion screen.
     */
    public void request() {
        MyApplication.liteHttp.executeAsync(new QueryViolationNumParam(MyApplication.classCode, MyApplication.groupId)
                .setHttpListener(new HttpListener<QueryViolationNumModel>() {

                    @Override
                    public void onSuccess(QueryViolationNumModel queryViolationNumModel, Response<QueryViolationNumModel> response) {
                        // A null model or a status other than 200 leads to no navigation and no
                        // message.
                        if (queryViolationNumModel != null && queryViolationNumModel.status == 200) {
                            // isQuery == 1 opens the list and hands it the whole response model;
                            // any other value opens PerfectInfoActivity.
                            if (queryViolationNumModel.result.isQuery == 1) {
                                Intent intent;
                                intent = new Intent(WebMainActivityTW.this, ViolationQueryListActivity.class);
                                intent.putExtra("QueryViolationNumModel", queryViolationNumModel);
                                startActivity(intent);
                            } else {
                                Intent intent;
                                intent = new Intent(WebMainActivityTW.this, PerfectInfoActivity.class);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<QueryViolationNumModel> response) {
                        super.onFailure(e, response);
                        Log.e("onFailure", e.getMessage());
                        new MyHttpExceptHandler(WebMainActivityTW.this).handleException(e);
                    }
                }));
    }

    /**
     * for receive customer msg from jpush server
     */
    private MessageReceiver mMessageReceiver;

    /**
     * Registers MessageReceiver with LocalBroadcastManager, so only broadcasts sent through that
     * manager inside this process reach it; onDestroy unregisters it.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Turns a local push-message broadcast into a long toast.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception while reading the intent or showing the toast is swallowed, so a bad
            // broadcast is simply ignored.
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    // For the message "hi" with the extras "{}", the toast text is "message :
                    // hi\nextras : {}\n"; the extras line is left out when extras is empty.
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                    setCostomMsg(showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    private void setCostomMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Fragment interaction callbacks are accepted but change nothing here.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Calls to this method do nothing; the badge changes only through reqMsgCountInfo.
     */
    @Override
    public void updateUnDealCount() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both receivers and the notify-count listener set up in initView and
        // setListener, so the application no longer holds a reference to this destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        unregisterReceiver(broadcastReceiver);
        MyApplication.getAppContext().setRevNotifyCountAddListener(null);
    }

    /**
     * Has no body; the unread count is fetched by reqMsgCountInfo instead.
     */
    public void requestMsgCount() {

    }
}
