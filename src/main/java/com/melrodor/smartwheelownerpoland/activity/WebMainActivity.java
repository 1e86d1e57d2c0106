/*
 * Runs the home screen. A bottom tab bar is built from the server menu list MyApplication.codes2,
 * where tab value n (1 to 9) picks entry n-1 and one of nine footers. Each selected tab shows
 * either one of four embedded panes or a grid of that entry's child items, and grid taps route by
 * child code or module flag to other screens, dialogs or requests. The screen also fetches the
 * unread alarm count and the unit through LiteHttp, handles scan and local push broadcasts, and
 * registers push tags. Receivers set up in initView are released in onDestroy, and leaving takes
 * two back presses within two seconds.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.melrodor.smartwheelownerpoland.dialog.BarcodeDownloadDialog;
import com.melrodor.smartwheelownerpoland.dialog.TipDialog;
import com.melrodor.smartwheelownerpoland.exception.CrashHandler;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.interf.RevNotifyCountAddListener;
import com.melrodor.smartwheelownerpoland.model.AlertMsgCountModel;
import com.melrodor.smartwheelownerpoland.model.BarcodeInfo;
import com.melrodor.smartwheelownerpoland.model.BarcodeInfoModel;
import com.melrodor.smartwheelownerpoland.model.GetUnitModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Menu;
import com.melrodor.smartwheelownerpoland.model.MenuChild;
import com.melrodor.smartwheelownerpoland.model.QueryViolationNumModel;
import com.melrodor.smartwheelownerpoland.model.TipType;
import com.melrodor.smartwheelownerpoland.model.Tire;
import com.melrodor.smartwheelownerpoland.model.TireInfo;
import com.melrodor.smartwheelownerpoland.model.TireInfo2;
import com.melrodor.smartwheelownerpoland.model.param.AlertMsgCountParam;
import com.melrodor.smartwheelownerpoland.model.param.BarcodeInfoParam;
import com.melrodor.smartwheelownerpoland.model.param.GetUnitParam;
import com.melrodor.smartwheelownerpoland.model.param.QueryViolationNumParam;
import com.melrodor.smartwheelownerpoland.utils.ActivityManager;
import com.melrodor.smartwheelownerpoland.utils.ExampleUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 主页面
 */
public class WebMainActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, RevNotifyCountAddListener {

    /**
     * Static flag that is true between onResume and onPause, so other classes can tell whether
     * this screen is in front without holding a reference to it.
     */
    public static boolean isForeground;

    private ArrayList<String> bottomTabs = new ArrayList<>();

    private View ll_bottom;

    private GridView gv_menu;

    /**
     * Adapter behind gv_menu; setViewVisiblity replaces its data with the child list of the
     * selected menu entry whenever no embedded pane matches that entry's code.
     */
    private MainMenuAdapter mainMenuAdapter;

    private TextView top_tv_mid, top_tv_right, top_tv_right_fleet;
    private View top_ll_left;

    private ImageView top_iv_left;

    /**
     * Header area that opens fleet switching for a result when tapped.
     */
    private View ll_top_right;

    /**
     * Unread-message image; requestMsgCount hides it whenever a count arrives, and taps on it open
     * the alarm message list.
     */
    private ImageView iv_unread_msg;

    /**
     * Nine footer tabs in display order ll_foot01, ll_foot011, ll_foot02 up to ll_foot08; they map
     * to tab values 1 to 9 and to codes2 indexes 0 to 8, so ll_foot011 is the second tab, not the
     * eleventh.
     */
    private View ll_foot01, ll_foot011, ll_foot02, ll_foot03, ll_foot04, ll_foot05, ll_foot06, ll_foot07, ll_foot08;

    private View baseInfoFragment;

    private View t_baseInfoFragment;

    /**
     * Containers of the four embedded panes; setViewVisiblity makes one of them, or else gv_menu,
     * visible for the selected tab.
     */
    private View ll_baseInfoFragment, ll_t_baseInfoFragment;
    private View tireTestFragment;
    private View ll_tireTestFragment, ll_shopFragment;
    private View shopFragment;

    private ImageView iv_foot01;

    private ImageView iv_foot011, iv_foot02, iv_foot03, iv_foot04, iv_foot05;

    private ImageView iv_foot06, iv_foot07, iv_foot08;

    private TextView tv_foot01, tv_foot02, tv_foot03, tv_foot04, tv_foot05, tv_foot06, tv_foot07, tv_foot08, tv_foot011;

    private boolean isDisplay = false;

    /**
     * Text badge holding the unread count, capped at "99+"; it starts INVISIBLE rather than GONE,
     * so it keeps its layout space while empty.
     */
    private TextView tv_undeal_count;

    /**
     * Last unread count from the server; it changes only on a successful response with status 200.
     */
    private int msgCount = 0;

    /**
     * Selected tab, 1-based: value n highlights the nth footer and shows codes2 entry n-1. It
     * starts at 1, so the first entry is shown on launch, and it must not exceed codes2.size(),
     * because setViewVisiblity indexes codes2 with it.
     */
    private int tab = 1;

    private View ll_apply_account;

    private TextView tv_apply_account, tv_apply_account_dimiss;

    /**
     * Map choice pending in the switch dialog; it is copied into MyApplication.mapSwitch only when
     * the dialog is confirmed, so cancelling leaves the saved choice as it was.
     */
    private int mMapSwitch = 0;


    @Override
    public void initView() {
        setContentView(R.layout.activity_web_main);
        Global.changeLanguage(this);
        gv_menu = (GridView) findViewById(R.id.gv_menu);
        mainMenuAdapter = new MainMenuAdapter(this);
        gv_menu.setAdapter(mainMenuAdapter);
        // imageLoader must be set here, before setTab and setSelectFoot run below, because both
        // load footer icons through it; moving this line after them would leave the field null
        // when those calls use it.
        imageLoader = ImageLoader.getInstance();
        ll_bottom = findViewById(R.id.ll_bottom);
        top_tv_mid = (TextView) findViewById(R.id.top_tv_mid);
        top_tv_right = (TextView) findViewById(R.id.top_tv_right);
        top_tv_right_fleet = (TextView) findViewById(R.id.top_tv_right_fleet);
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
        ll_baseInfoFragment = findViewById(R.id.ll_baseInfoFragment3);
        ll_t_baseInfoFragment = findViewById(R.id.ll_t_baseInfoFragment);
        ll_tireTestFragment = findViewById(R.id.ll_tireTestFragment);
        ll_shopFragment = findViewById(R.id.ll_shopFragment);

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
        // The badge stays hidden until requestMsgCount returns a count above zero.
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
        // Default labels; setValue overwrites the labels of every footer that a menu entry makes
        // visible.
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
        // The apply-account banner shows only for this one account id; its dismiss link hides it
        // again for the life of this screen.
        if ("603".equals(MyApplication.accountId)) {
            ll_apply_account.setVisibility(View.VISIBLE);
        } else {
            ll_apply_account.setVisibility(View.GONE);
        }

        // Listens for scan results on this action; the registration is paired with
        // unregisterReceiver in onDestroy, and both must stay together when either is moved.
        IntentFilter intentFilter = new IntentFilter("com.melrodor.smart.tire.scancode");
        this.registerReceiver(broadcastReceiver, intentFilter);

        initDate();


        setListener();
        // The title takes commonMenu.bannerName only when both the menu and the name are non-null;
        // otherwise the layout's own text stays.
        if (MyApplication.commonMenu != null && MyApplication.commonMenu.bannerName != null) {
            top_tv_mid.setText(MyApplication.commonMenu.bannerName);
        }

        //判断底部tab颜色
        if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomBgColor)) {
            // bottomBgColor must be a string Color.parseColor accepts, such as "#RRGGBB"; when the
            // menu or the value is missing or empty the bar falls back to white.
            ll_bottom.setBackgroundColor(Color.parseColor(MyApplication.commonMenu.bottomBgColor));
        } else {
            ll_bottom.setBackgroundResource(R.color.white);

        }
        top_iv_left.setOnClickListener(this);
        iv_unread_msg.setOnClickListener(this);
        top_ll_left.setOnClickListener(this);
        top_ll_left.setVisibility(View.VISIBLE);

        // requestUnit runs asynchronously and does not hold up the tab setup. setTab must run
        // before setSelectFoot: it hides all footers and shows one per menu entry, and
        // setSelectFoot then colours the selected one and fills the content area.
        requestUnit();
        setTab();

        setSelectFoot(tab);
        registerMessageReceiver();

        // Tags the push registration with the current group id and aliases it with the account id;
        // the numbers 1 and 2 are sequence values that tell the two JPush operations apart in
        // their callbacks.
        TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
        Set<String> tags = new HashSet<>();
        tags.add(MyApplication.groupId);
        bean.alias = MyApplication.accountId;
        bean.tags = tags;
        JPushInterface.addTags(getApplicationContext(), 1, tags);
        JPushInterface.setAlias(getApplicationContext(), 2, bean.alias);
        MyApplication.getAppContext().initQueryList(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Cancels and clears the timer and its task; the null checks make repeated calls harmless, so
     * onStop can call it whether or not a timer exists.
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
        // The flag is set before super.onResume, so it already reads true while the base class
        // resumes.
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
        super.onStop();
        // After this, a cancelled task posts no further count refreshes while the screen is
        // stopped.
        stopTimer();
    }

    /**
     * Held so stopTimer can cancel them; both are null whenever no timer is active.
     */
    private Timer timer;

    private TimerTask timerTask;

    /**
     * Creates a new Timer and a TimerTask whose run executes on the Timer's own thread; it
     * therefore posts a message with what = 1 to handler instead of touching views, and the
     * handler calls requestMsgCount on the main thread.
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
    }

    /**
     * Created as a field while the activity is built on the main thread, so it handles messages on
     * the main looper; only what == 1 does anything, and it triggers requestMsgCount.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                requestMsgCount();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Asks for CALL_PHONE only when it is not granted and the device runs API 23 or newer, where
     * runtime requests exist; request code 111 identifies the answer in
     * onRequestPermissionsResult.
     */
    private void checkSelfPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
            }
            return;
        }
    }

    // 获取警报消息数量
    public void requestMsgCount() {

        // Posts the alarm-count request for MyApplication.classCode without blocking; the
        // callbacks run later, when the response arrives, and update only the badge views and
        // msgCount.
        MyApplication.liteHttp.executeAsync(new AlertMsgCountParam(MyApplication.classCode)
                .setHttpListener(new HttpListener<AlertMsgCountModel>() {
                    @Override
                    public void onSuccess(AlertMsgCountModel data, Response<AlertMsgCountModel> response) {
                        if (data != null && data.status == 200) {

                            msgCount = data.result.unDealCount;
                            // The badge caps at two digits: unDealCount 7 shows "7", 150 shows
                            // "99+". iv_unread_msg is hidden in both branches, so only the text
                            // badge ever shows the count, and a count of 0 hides the badge as
                            // well.
                            if (msgCount > 0) {
                                iv_unread_msg.setVisibility(View.GONE);
                                tv_undeal_count.setVisibility(View.VISIBLE);
                                tv_undeal_count.setText(msgCount > 99 ? "99+" : "" + msgCount + "");
                            } else {
                                tv_undeal_count.setVisibility(View.INVISIBLE);
                                iv_unread_msg.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, Response<AlertMsgCountModel> response) {
                        super.onFailure(e, response);
                        // Failures are handed to MyHttpExceptHandler bound to this activity before
                        // the message is logged.
                        new MyHttpExceptHandler(WebMainActivity.this).handleException(e);
                        Log.e("onFailure", e.getMessage());
                    }

                    @Override
                    public void onEnd(Response<AlertMsgCountModel> response) {
                        // Runs after success and failure alike; it logs the full request URI and
                        // the raw response body, and the try keeps an error while logging from
                        // escaping the callback.
                        super.onEnd(response);

                        try {
                            Logger.e("tony", "Webmain-AlertMsgCountParam Req:" + response.getRequest().createFullUri());
                            Logger.e("tony", "Webmain-AlertMsgCountParam Result:" + response.getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Fetches the measurement unit and saves it under "selectedUnit" in the app's shared
     * preferences. A non-empty server value wins; an empty one, a non-200 status or a null model
     * all store Global.getUnit() instead, so the key is written on every response that reaches
     * onSuccess. A network failure writes nothing.
     */
    public void requestUnit() {
        MyApplication.liteHttp.executeAsync(new GetUnitParam().setHttpListener(new HttpListener<GetUnitModel>() {
            @Override
            public void onSuccess(GetUnitModel data, Response<GetUnitModel> response) {
                if (data != null && data.status == 200) {
                    if (!StringUtil.isEmpty(data.result)) {
                        SharedPreUtils.putString("selectedUnit", data.result, WebMainActivity.this);
                    } else {
                        SharedPreUtils.putString("selectedUnit", Global.getUnit(), WebMainActivity.this);
                    }
                } else {
                    SharedPreUtils.putString("selectedUnit", Global.getUnit(), WebMainActivity.this);
                    // With a null model, reading data.status throws here; the catch swallows it,
                    // so the fallback unit stored above remains but no tip appears.
                    try {
                        Global.messageTip(WebMainActivity.this, data.status, Global.message500Type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<GetUnitModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(WebMainActivity.this).handleException(e);
                Log.e("onFailure", e.getMessage());
            }
        }));
    }

    /**
     * Sets the application's cached fleet list to null each time this screen is built, so no list
     * cached before this screen was created is carried over.
     */
    private void initDate() {
        MyApplication.getAppContext().setCacheFleetList(null);
    }

    //设置监听
    private void setListener() {
        // Routes every footer, the grid, the banner links and the fleet switch area to this
        // activity.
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
        // From here on the application can call updateUnDealCount on this activity; onDestroy sets
        // the listener back to null, so a destroyed screen is not called.
        MyApplication.getAppContext().setRevNotifyCountAddListener(this);
    }

    ImageLoader imageLoader;

    @Override
    public void changeTopBarValue() {
        // Gives the title an empty click listener, so taps on it are accepted but have no effect.
        top_tv_mid.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void refreshData() {

        // Reloads the unread alarm count and shows the current group name next to the fleet
        // switch.
        requestMsgCount();
        top_tv_right_fleet.setText(MyApplication.groupName);
    }

    @Override
    public void onClick(View v) {
        // Handles three kinds of tap. Navigation targets set intent, which is started once at the
        // end. The fleet switch and the banner dismiss act and return early. Footers store their
        // tab value and call setSelectFoot. Any other view id returns without effect.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_apply_account:
                intent = new Intent(WebMainActivity.this, ApplyAccountActivity.class);
                break;
            case R.id.top_ll_left:
            // The header's left area, its icon and the unread image all open the alarm message
            // list.
            case R.id.top_iv_left:
            case R.id.iv_unread_msg:
                intent = new Intent(this, AlertMsgListActivity.class);
                break;
            case R.id.ll_top_right:
                // Fleet switching is started for a result under
                // MyApplication.REQUEST_CODE_FLEET_SWITCH, with "from" naming this screen, and the
                // case returns so the plain startActivity below is skipped.
                intent = new Intent(WebMainActivity.this, FleetSwitchActivity.class);
                intent.putExtra("from", "WebMainActivity");
                startActivityForResult(intent, MyApplication.REQUEST_CODE_FLEET_SWITCH);
                return;
            case R.id.tv_apply_account_dimiss:
                ll_apply_account.setVisibility(View.GONE);
                return;
            case R.id.ll_foot01:
                // Every footer case hides the right title text, shows the left header area and
                // selects its tab; tab values follow footer position, so ll_foot05, handled last,
                // still maps to 6.
                top_tv_right.setVisibility(View.GONE);
                top_ll_left.setVisibility(View.VISIBLE);
                tab = 1;
                setSelectFoot(tab);
                break;
            case R.id.ll_foot011:
                top_tv_right.setVisibility(View.GONE);
                top_ll_left.setVisibility(View.VISIBLE);
                tab = 2;
                setSelectFoot(tab);
                break;
            case R.id.ll_foot02:
                tab = 3;
                top_tv_right.setVisibility(View.GONE);
                top_ll_left.setVisibility(View.VISIBLE);
                setSelectFoot(tab);
                break;
            case R.id.ll_foot03:
                tab = 4;
                top_tv_right.setVisibility(View.GONE);
                top_ll_left.setVisibility(View.VISIBLE);
                setSelectFoot(tab);
                break;
            case R.id.ll_foot04:
                tab = 5;
                top_tv_right.setVisibility(View.GONE);
                top_ll_left.setVisibility(View.VISIBLE);
                setSelectFoot(tab);
                break;
            case R.id.ll_foot06:
                tab = 7;
                top_tv_right.setVisibility(View.GONE);
                top_ll_left.setVisibility(View.VISIBLE);
                setSelectFoot(tab);
                break;
            case R.id.ll_foot07:
                tab = 8;
                top_tv_right.setVisibility(View.GONE);
                top_ll_left.setVisibility(View.VISIBLE);
                setSelectFoot(tab);
                break;
            case R.id.ll_foot08:
                tab = 9;
                top_tv_right.setVisibility(View.GONE);
                top_ll_left.setVisibility(View.VISIBLE);
                setSelectFoot(tab);
                break;
            case R.id.ll_foot05:
                tab = 6;
                top_tv_right.setVisibility(View.GONE);
                top_ll_left.setVisibility(View.VISIBLE);
                setSelectFoot(tab);
                break;
            default:
                return;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Handles scans delivered with the "scancode" extra. A value containing "http" or "www" is
     * treated as a link and is never looked up; any other value, including an empty one, goes to
     * request.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String barcode = intent.getStringExtra("scancode");
            if (!StringUtil.isEmpty(barcode) && (barcode.contains("http") || barcode.contains("www"))) {
                Uri content_url = Uri.parse(barcode.trim());
                String scheme = content_url.getScheme();
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    return;
                }
                // ACTION_VIEW with CATEGORY_BROWSABLE hands the link to a browser-capable app; the
                // return keeps the URL from also being sent as a barcode.
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.VIEW");
                intent1.addCategory(Intent.CATEGORY_BROWSABLE);
                intent1.setData(content_url);
                startActivity(intent1);
                return;
            }
            request(barcode);//根据扫码的条码调用相应的接口
        }
    };

    private void request(String barcode) {
        // Looks the scanned code up on the server and, on status 200, opens TireDetailActivity for
        // that wheel. A null model shows a data-error toast, any other status goes to
        // Global.messageTip, and a transport failure goes to MyHttpExceptHandler.
        MyApplication.liteHttp.executeAsync(new BarcodeInfoParam(barcode)
                .setHttpListener(new HttpListener<BarcodeInfoModel>() {
                    @Override
                    public void onSuccess(BarcodeInfoModel data, Response<BarcodeInfoModel> response) {
                        if (data != null) {
                            if (data.status == 200) {
                                // Without wheel-detail permission a successful lookup ends
                                // silently, with no screen and no message.
                                if (!MyApplication.blPermissionWheelDetail) {
                                    return;
                                }
                                BarcodeInfo result = data.result;
                                // Copies the lookup result into the Tire, TireInfo and TireInfo2
                                // shapes the detail screen reads; tire_location is the position
                                // number as text, so position 3 becomes "3".
                                Tire tire = new Tire();
                                tire.tire_location = result.wheelPositionNo + "";
                                tire.wheelPositionNo = result.wheelPositionNo;
                                tire.wheelId = result.wheelId;
                                tire.temperature = result.wheelTemperature;
                                tire.pressure = result.wheelPressure;
                                tire.warningStatusNum = result.warningStatus;
                                tire.warningTimeLong = result.warningTimeLong;
                                tire.barcode = result.barcode;
                                TireInfo tireInfo = new TireInfo();
                                tireInfo.wheelId = result.wheelId;
                                tireInfo.vehicleId = result.vid;
                                tireInfo.wheelPositionNo = result.wheelPositionNo;
                                tireInfo.wheelRFID = result.wheelRfid;
                                tireInfo.wheelSensorId = result.wheelSensorId;
                                tireInfo.wheelBrand = result.wheelBrand;
                                tireInfo.wheelSpecification = result.wheelSpecification;
                                tireInfo.wheelModel = result.wheelModel;
                                tireInfo.wheelLoadIndex = result.wheelLoadIndex;
                                tireInfo.wheelSpeedRank = result.wheelSpeedRank;
                                tireInfo.wheelLayerRank = result.wheelLayerRank;
                                tireInfo.wheelTyreless = result.wheelTyreless;
                                tireInfo.wheelSensorType = result.wheelSensorType;
                                tireInfo.wheelInstallTime = result.wheelInstallTime;
                                tireInfo.lastWheelPatternTime = result.lastWheelPatternTime;
                                tireInfo.lastWheelPatternDepth = result.lastWheelPatternDepth;
                                tireInfo.wheelOrgnlPatternDepth = result.wheelOrgnlPatternDepth;
                                tireInfo.gpsTime = result.gpsTime;
                                tireInfo.wheelCode = result.wheelCode;
                                tire.tireInfo = tireInfo;
                                TireInfo2 tireInfo2 = new TireInfo2();
                                tireInfo2.gpsTime = result.gpsTime;
                                tireInfo2.lpn = result.lpn;
                                // The three objects travel as Intent extras, so those model
                                // classes must stay serializable or parcelable when they are
                                // changed.
                                Intent intent = new Intent(WebMainActivity.this, TireDetailActivity.class);
                                intent.putExtra("vehicleId", result.vid);
                                intent.putExtra("Tire", tire);
                                intent.putExtra("TireInfo2", tireInfo2);
                                WebMainActivity.this.startActivity(intent);
                            } else {
                                Global.messageTip(WebMainActivity.this, data.status, Global.message500Type);
                            }
                        } else {
                            Toast.makeText(WebMainActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<BarcodeInfoModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(WebMainActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                    }
                }));
    }

    private void setTab() {
        // Hides all nine footers and then lets setValue show one per menu entry, so footers left
        // over from a larger menu do not stay visible.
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

    public void setValue() {
        // Fills footers from codes2 in order. With size N from 1 to 9, the first N footers get
        // entry names and unselected icons and become visible; for example, size 3 shows
        // ll_foot01, ll_foot011 and ll_foot02 with entries 0, 1 and 2. A size of 0 or above 9
        // matches no case and changes nothing. It never hides a footer, which is why setTab hides
        // them all first.
        switch (MyApplication.codes2.size()) {
            case 1:// 1个菜单
                ll_foot01.setVisibility(View.VISIBLE);
                tv_foot01.setText(MyApplication.codes2.get(0).name);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(0).iconPath, iv_foot01);
                break;
            case 2:
                tv_foot01.setText(MyApplication.codes2.get(0).name);
                tv_foot011.setText(MyApplication.codes2.get(1).name);
                ll_foot01.setVisibility(View.VISIBLE);
                ll_foot011.setVisibility(View.VISIBLE);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(0).iconPath, iv_foot01);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(1).iconPath, iv_foot011);
                break;
            case 3:
                tv_foot01.setText(MyApplication.codes2.get(0).name);
                tv_foot011.setText(MyApplication.codes2.get(1).name);
                tv_foot02.setText(MyApplication.codes2.get(2).name);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(0).iconPath, iv_foot01);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(1).iconPath, iv_foot011);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(2).iconPath, iv_foot02);
                ll_foot01.setVisibility(View.VISIBLE);
                ll_foot011.setVisibility(View.VISIBLE);
                ll_foot02.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_foot01.setText(MyApplication.codes2.get(0).name);
                tv_foot011.setText(MyApplication.codes2.get(1).name);
                tv_foot02.setText(MyApplication.codes2.get(2).name);
                tv_foot03.setText(MyApplication.codes2.get(3).name);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(0).iconPath, iv_foot01);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(1).iconPath, iv_foot011);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(2).iconPath, iv_foot02);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(3).iconPath, iv_foot03);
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
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(0).iconPath, iv_foot01);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(1).iconPath, iv_foot011);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(2).iconPath, iv_foot02);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(3).iconPath, iv_foot03);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(4).iconPath, iv_foot04);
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
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(0).iconPath, iv_foot01);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(1).iconPath, iv_foot011);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(2).iconPath, iv_foot02);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(3).iconPath, iv_foot03);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(4).iconPath, iv_foot04);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(5).iconPath, iv_foot05);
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
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(0).iconPath, iv_foot01);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(1).iconPath, iv_foot011);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(2).iconPath, iv_foot02);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(3).iconPath, iv_foot03);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(4).iconPath, iv_foot04);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(5).iconPath, iv_foot05);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(6).iconPath, iv_foot06);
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
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(0).iconPath, iv_foot01);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(1).iconPath, iv_foot011);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(2).iconPath, iv_foot02);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(3).iconPath, iv_foot03);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(4).iconPath, iv_foot04);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(5).iconPath, iv_foot05);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(6).iconPath, iv_foot06);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(7).iconPath, iv_foot07);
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
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(0).iconPath, iv_foot01);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(1).iconPath, iv_foot011);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(2).iconPath, iv_foot02);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(3).iconPath, iv_foot03);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(4).iconPath, iv_foot04);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(5).iconPath, iv_foot05);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(6).iconPath, iv_foot06);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(7).iconPath, iv_foot07);
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(8).iconPath, iv_foot08);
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
     * 按菜单编码显示对应的fragment，其余菜单显示子菜单列表
     */
    private void setViewVisiblity(int position) {
        // An empty menu leaves nothing to show, so a short toast appears and every activity is
        // finished through ActivityManager.
        if (MyApplication.codes2.size() < 1) {
            ToastUtil.showShortToast(getString(R.string.data_exception_restart_after));
            ActivityManager.getInstance().finishAllActivity();
            return;
        }
        // All four panes and the grid are hidden first, so exactly one of the five ends up visible
        // after the checks below.
        ll_baseInfoFragment.setVisibility(View.GONE);
        ll_t_baseInfoFragment.setVisibility(View.GONE);
        ll_tireTestFragment.setVisibility(View.GONE);
        ll_shopFragment.setVisibility(View.GONE);
        gv_menu.setVisibility(View.GONE);
        boolean visible = true;
        // Codes are matched exactly and with case, so "ZNGC_Gs" differs from "ZNGC_GS". position
        // must be below codes2.size(), or get throws IndexOutOfBoundsException; footers are shown
        // only for existing entries, which keeps footer taps in range.
        if ("ZNGC_A".equals(MyApplication.codes2.get(position).code)) {
            ll_baseInfoFragment.setVisibility(View.VISIBLE);
            visible = false;
        }
        if ("ZNGC_AA".equals(MyApplication.codes2.get(position).code)) {
            ll_t_baseInfoFragment.setVisibility(View.VISIBLE);
            visible = false;
        }
        if ("ZNGC_CS".equals(MyApplication.codes2.get(position).code)) {
            ll_tireTestFragment.setVisibility(View.VISIBLE);
            visible = false;
        }
        if ("ZNGC_Gs".equals(MyApplication.codes2.get(position).code)) {
            ll_shopFragment.setVisibility(View.VISIBLE);
            visible = false;
        }
        // No pane code matched, so the grid lists the entry's children.
        if (visible) {
            gv_menu.setVisibility(View.VISIBLE);
            ArrayList<MenuChild> lists = MyApplication.codes2.get(position).childs;
            mainMenuAdapter.setData(lists);
        }
    }

    //将请求的tab高亮显示
    private void setSelectFoot(int flag) {
        // An empty menu closes only this screen, with a long toast; because this check comes
        // first, setViewVisiblity's own empty-menu path is not reached from here.
        if (MyApplication.codes2.size() == 0) {
            ToastUtil.showLongToastCenter(getString(R.string.menu_is_null));
            finish();
            return;
        }
        // Order matters. init resets every footer to unselected colours and icons and rebuilds the
        // labels, then the pane is chosen, and only then are the selected colour and icon applied;
        // reversing these would let init overwrite the highlight.
        init();
        setViewVisiblity(flag - 1);
        switch (flag) {
            case 1:
                // Selected text uses the main_head_bottom_color resource unless
                // commonMenu.bottomFontColorSelect is set, in which case that value wins; the icon
                // switches to the entry's iconPathSelect. The cases below repeat this for the
                // other footers.
                tv_foot01.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomFontColorSelect)) {
                    tv_foot01.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColorSelect));
                }
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(flag - 1).iconPathSelect, iv_foot01);
                break;
            case 2:
                tv_foot011.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomFontColorSelect)) {
                    tv_foot011.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColorSelect));
                }
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(flag - 1).iconPathSelect, iv_foot011);
                break;
            case 3:
                tv_foot02.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomFontColorSelect)) {
                    tv_foot02.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColorSelect));
                }
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(flag - 1).iconPathSelect, iv_foot02);
                break;
            case 4:
                tv_foot03.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomFontColorSelect)) {
                    tv_foot03.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColorSelect));
                }
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(flag - 1).iconPathSelect, iv_foot03);
                break;
            case 5:
                tv_foot04.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomFontColorSelect)) {
                    tv_foot04.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColorSelect));
                }
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(flag - 1).iconPathSelect, iv_foot04);
                break;
            case 6:
                tv_foot05.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomFontColorSelect)) {
                    tv_foot05.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColorSelect));
                }
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(flag - 1).iconPathSelect, iv_foot05);
                break;
            case 7:
                tv_foot06.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomFontColorSelect)) {
                    tv_foot06.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColorSelect));
                }
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(flag - 1).iconPathSelect, iv_foot06);
                break;
            case 8:
                tv_foot07.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomFontColorSelect)) {
                    tv_foot07.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColorSelect));
                }
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(flag - 1).iconPathSelect, iv_foot07);
                break;
            case 9:
                tv_foot08.setTextColor(getResources().getColor(R.color.main_head_bottom_color));
                if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.bottomFontColorSelect)) {
                    tv_foot08.setTextColor(Color.parseColor(MyApplication.commonMenu.bottomFontColorSelect));
                }
                imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(flag - 1).iconPathSelect, iv_foot08);
                break;
        }
    }

    public void init() {
        // Resets every footer to the unselected look: the resource colour, replaced by
        // commonMenu.bottomFontColor when present, and each entry's plain iconPath. It then calls
        // setValue, which sets labels and icons again for the visible footers.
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
        // Index i picks the footer: entry 0 goes to iv_foot01, 1 to iv_foot011, 2 to iv_foot02 and
        // so on; entries past index 8 have no footer and match no case.
        for (int i = 0; i < MyApplication.codes2.size(); i++) {
            Menu menu = MyApplication.codes2.get(i);
            switch (i) {
                case 0:
                    imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(i).iconPath, iv_foot01);
                    break;
                case 1:
                    imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(i).iconPath, iv_foot011);
                    break;
                case 2:
                    imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(i).iconPath, iv_foot02);
                    break;
                case 3:
                    imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(i).iconPath, iv_foot03);
                    break;
                case 4:
                    imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(i).iconPath, iv_foot04);
                    break;
                case 5:
                    imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(i).iconPath, iv_foot05);
                    break;
                case 6:
                    imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(i).iconPath, iv_foot06);
                    break;
                case 7:
                    imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(i).iconPath, iv_foot07);
                    break;
                case 8:
                    imageLoader.displayImage((URLInterface.baseUrl).replace("groupapp", "") + MyApplication.codes2.get(i).iconPath, iv_foot08);
                    break;
            }
        }
        setValue();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Resolves the tapped child item and routes it. moduleFlag "2" opens a web page with the
        // item's pagePath and name, whatever its code. Otherwise the code picks a screen, a
        // dialog, an analytics event or a request, and unknown codes do nothing.
        MenuChild menuChild = (MenuChild) parent.getAdapter().getItem(position);
        if ("2".equals(menuChild.moduleFlag)) {
            Intent intent = new Intent(this, MyWebViewActivity.class);
            intent.putExtra("Url", menuChild.pagePath);
            intent.putExtra("name", menuChild.name);
            startActivity(intent);
            return;
        }
        // Branches that show a dialog or start a request leave intent null, so the startActivity
        // at the end is skipped for them.
        Intent intent = null;
        if ("ZNGC_XMGL".equals(menuChild.code)) {
            intent = new Intent(this, ItemManageActivity.class);
        } else if ("ZNGC_CLGL_1".equals(menuChild.code)) {
            intent = new Intent(this, TireManagementActivity.class);
        } else if ("ZNGC_CLGL_2".equals(menuChild.code)) {
            intent = new Intent(this, VehicleManagentNoTrailerActivity.class);
        } else if ("ZNGC_CLDM_2".equals(menuChild.code)) {
            intent = Global.GoToRollCall(this);
        } else if ("ZNGC_EWM".equals(menuChild.code)) {
            new BarcodeDownloadDialog(this).show();
        } else if ("ZNGC_BBSJ".equals(menuChild.code)) {
            intent = new Intent(this, UpdateVersionActivity.class);
            // StatService.onEvent records a Baidu Mobile Stat event under the given id and label;
            // it does not affect navigation.
            StatService.onEvent(this, "zngc_bbsj_event", "\u8f66\u8f6e\u62a5\u5e9f");
        } else if ("ZNGC_GJQH".equals(menuChild.code)) {
            intent = new Intent(this, LanguageSwitchActivity.class);
            intent.putExtra("isExit", true);
        } else if ("ZNGC_UNIT".equals(menuChild.code)) {
            intent = new Intent(this, UnitSettingsActivity.class);
        } else if ("ZNGC_MapSwitch".equals(menuChild.code)) {
            // Offers two map choices with MyApplication.mapSwitch preselected as the checked
            // index; picking an item only updates mMapSwitch until confirm is pressed.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.switch_map);
            mMapSwitch = MyApplication.mapSwitch;
            builder.setSingleChoiceItems(new String[]{"\u767e\u5ea6\u5730\u56fe", "\u9ad8\u5fb7\u5730\u56fe"},
                    MyApplication.mapSwitch, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mMapSwitch = which;
                        }
                    });
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirm saves the choice in memory and in shared preferences under
                    // "mapSwitch", then maps it to the mapType header: index 0 gives "3", index 1
                    // gives "1", and any other value keeps the "3" default.
                    MyApplication.mapSwitch = mMapSwitch;
                    SharedPreUtils.putInt("mapSwitch", mMapSwitch, MyApplication.getAppContext());
                    String mapType = "3";
                    switch (MyApplication.mapSwitch) {
                        case 0:
                            mapType = "3";
                            break;
                        case 1:
                            mapType = "1";
                            break;
                        default:
                            break;
                    }
                    // Putting the value in LiteHttp's common headers makes each later request from
                    // this client carry the new mapType.
                    MyApplication.liteHttp.getConfig().getCommonHeaders().put("mapType", mapType);
                    Logger.e("tony", "Webmain_Dialog_MapSwitch:" + MyApplication.liteHttp.getConfig().getCommonHeaders().get("mapType"));
                }
            });
            // Cancel has no listener, so mapSwitch and the header stay unchanged.
            builder.setNegativeButton(R.string.cancel, null);
            builder.show();
        } else if ("ZNGC_TC".equals(menuChild.code)) {
            StatService.onEvent(this, "zngc_tc_event", "\u8f66\u8f6e\u62a5\u5e9f");
            // Asks for confirmation through a TipDialog of type Exit instead of leaving at once.
            new TipDialog(this, TipType.Exit, R.string.comfirm_exit).show();
        } else if ("ZNGC_GJTJ".equals(menuChild.code)) {
            intent = new Intent(this, TrailerAlarmStatActivity.class);
        } else if ("ZNGC_XLTJ".equals(menuChild.code)) {
            intent = new Intent(this, TrailerEfficiencyActivity.class);
        } else if ("ZNGC_LCTJ_T".equals(menuChild.code)) {
            intent = new Intent(this, TrailerMileageStatActivity.class);
        } else if ("ZNGC_TireAlarm".equals(menuChild.code)) {
            intent = new Intent(this, CurrentAlarmActivity.class);
        } else if ("ZNGC_BFTJ".equals(menuChild.code)) {
            intent = new Intent(this, TrailerScrapStatActivity.class);
        } else if ("ZNGC_GZTJ".equals(menuChild.code)) {
            intent = new Intent(this, MalfunctionStatActivity.class);
        } else if ("ZNGC_CLDM".equals(menuChild.code)) {
            // When MyApplication.isChinese is set, the roll-call intent comes from
            // Global.GoToRollCall; otherwise GoogleVehicleRollCallActivity opens.
            if (MyApplication.isChinese) {
                intent = Global.GoToRollCall(this);
            } else {
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
                intent = new Intent(this, GoogleVehicleRollCallActivity.class);
            }
            StatService.onEvent(this, "zngc_cldm_event", "\u8f66\u8f86\u70b9\u540d", 1);
        } else if ("ZNGC_GJHF".equals(menuChild.code)) {
            intent = new Intent(this, TraceReplayActivity.class);
            StatService.onEvent(this, "zngc_gjhf_event", "\u8f68\u8ff9\u56de\u653e", 1);
        } else if ("ZNGC_DDRW".equals(menuChild.code)) {
            intent = new Intent(this, TaskSchedulingActivity.class);
            StatService.onEvent(this, "zngc_ddrw_event", "\u8c03\u5ea6\u4efb\u52a1", 1);
        } else if ("ZNGC_LCTJ".equals(menuChild.code)) {
            intent = new Intent(this, MileageStatisticsActivity.class);
            StatService.onEvent(this, "zngc_lctj_event", "\u91cc\u7a0b\u7edf\u8ba1", 1);
        } else if ("ZNGC_YHFX".equals(menuChild.code)) {
            intent = new Intent(this, FuelAnalysisActivity.class);
            StatService.onEvent(this, "zngc_yhfx_event", "\u6cb9\u8017\u5206\u6790");
        } else if ("ZNGC_FYZC".equals(menuChild.code)) {
            intent = new Intent(this, FeeActivity.class);
            StatService.onEvent(this, "zngc_fyzc_event", "\u8d39\u7528\u652f\u51fa");
        } else if ("ZNGC_YYETJ".equals(menuChild.code)) {
            intent = new Intent(this, TradeStatisticsActivity.class);
            StatService.onEvent(this, "zngc_yyetj_event", "\u8425\u8fd0\u989d\u7edf\u8ba1");
        } else if ("ZNGC_CLXX".equals(menuChild.code)) {
            intent = new Intent(this, WheelListActivity.class);
            StatService.onEvent(this, "zngc_clxx_event", "\u8f66\u8f6e\u4fe1\u606f");
        } else if ("ZNGC_CLBF".equals(menuChild.code)) {
            intent = new Intent(this, WheelScrapedActivity.class);
            StatService.onEvent(this, "zngc_clbf_event", "\u8f66\u8f6e\u62a5\u5e9f");
        } else if ("ZNGC_WZCX".equals(menuChild.code)) {
            // No intent here: request() fetches the violation count and picks the screen when the
            // answer arrives.
            request();
        } else if ("ZDGJC".equals(menuChild.code)) {
            intent = new Intent(this, MyWebViewActivity.class);
            intent.putExtra("Url", menuChild.pagePath);
            intent.putExtra("name", menuChild.name);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    // 查询违章数量
    public void request() {
        // Queries the violation count for the current class code and group. On status 200, isQuery
        // == 1 opens the list screen with the whole model as an extra, and any other value opens
        // PerfectInfoActivity. A null model or another status does nothing.
        MyApplication.liteHttp.executeAsync(new QueryViolationNumParam(MyApplication.classCode, MyApplication.groupId)
                .setHttpListener(new HttpListener<QueryViolationNumModel>() {
                    @Override
                    public void onSuccess(QueryViolationNumModel data, Response<QueryViolationNumModel> response) {
                        if (data != null && data.status == 200) {
                            if (data.result.isQuery == 1) {
                                Intent intent = new Intent(WebMainActivity.this, ViolationQueryListActivity.class);
                                intent.putExtra("QueryViolationNumModel", data);
                                WebMainActivity.this.startActivity(intent);
                            } else {
                                Intent intent = new Intent(WebMainActivity.this, PerfectInfoActivity.class);
                                WebMainActivity.this.startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<QueryViolationNumModel> response) {
                        super.onFailure(e, response);
                        Log.e("onFailure", e.getMessage());
                        new MyHttpExceptHandler(WebMainActivity.this).handleException(e);
                    }
                }));
    }

    /**
     * 更新上传文件
     */
    public void uploadFile() {
        // Sends the crash log at CrashHandler.PATH + "crash.txt" as a multipart POST to
        // "/app/user/exceptionLog", with part name "logFile" and file name "exception.txt". When
        // the file cannot be opened, is stays null and nothing is sent.
        StringRequest request = new StringRequest("/app/user/exceptionLog");
        FileInputStream is = null;
        File file = null;
        try {
            file = new File(CrashHandler.PATH + "crash.txt");
        } catch (Exception e) {

        }
        try {
            is = new FileInputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (is != null) {
            MultipartBody body = new MultipartBody();
            body.addPart(new InputStreamPart("logFile", is, "exception.txt", "text/plain"));
            // The callbacks are empty, so the upload result is neither shown nor logged.
            request.setMethod(HttpMethods.Post).setHttpBody(body).setHttpListener(new HttpListener<String>(true, false, true) {
                @Override
                public void onFailure(HttpException e, Response<String> response) {

                }

                @Override
                public void onSuccess(String data, Response<String> response) {

                }

                @Override
                public void onUploading(AbstractRequest<String> request, long httpTaskKey, long fileSize) {

                }
            });
            MyApplication.liteHttp.executeAsync(request);
        }
    }


    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * show the hint.
     */
    private long firstTime = 0;


    private MessageReceiver mMessageReceiver;
    /**
     * Action and extra keys that a sender must use for MessageReceiver to show its toast.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public void registerMessageReceiver() {
        // Registers with LocalBroadcastManager, so only broadcasts sent inside this app through
        // the same manager arrive; onDestroy unregisters it.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Turns a local message broadcast into a long toast: "message : <text>", plus an "extras :
     * <text>" line when extras is not empty according to ExampleUtil.isEmpty. Any exception while
     * building it is swallowed.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String msg = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + msg + "\n");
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
        // Shows msg as a long toast on this activity.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters both receivers and drops the unread-count listener, undoing what initView
        // and setListener set up.
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        unregisterReceiver(broadcastReceiver);
        MyApplication.getAppContext().setRevNotifyCountAddListener(null);
    }

    @Override
    public void updateUnDealCount() {
        // Called through RevNotifyCountAddListener; it fetches the count again from the server
        // rather than incrementing msgCount.
        requestMsgCount();
    }

    @Override
    public void onBackPressed() {
        // Every back press goes through the two-press rule in dealPressBackBtn.
        dealPressBackBtn();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back-key release goes through dealPressBackBtn: a true result, meaning the hint was
        // shown, consumes the event; on exit the event continues to super.onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (dealPressBackBtn()) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }


    private boolean dealPressBackBtn() {
        // Two-press exit. If more than 2000 ms passed since firstTime, it shows a hint, stores the
        // time and returns true; otherwise it finishes every activity and this one and returns
        // false. Presses at 10000 and 11500 ms exit, while 10000 then 12500 shows the hint again,
        // and a gap of exactly 2000 ms exits.
        long curTime = System.currentTimeMillis();
        if (curTime - firstTime > 2 * 1000) {
            ToastUtil.showShortToast(getString(R.string.tip_press_back_again));
            firstTime = curTime;
            return true;
        }
        ActivityManager.getInstance().finishAllActivity();
        finish();
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false, so touch events are not consumed here and go on to the view's own
        // handling.
        return false;
    }

}
