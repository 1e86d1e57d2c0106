/*
 * Shows a fleet home dashboard and routes taps to other activities. The dashboard holds a monthly
 * fleet score compared with an average, today's quick-view counts and rates, a banner, a logo and
 * a grid of menu shortcuts. onCreateView binds the views, fills the static content, wires the
 * listeners and fires the score and quick-view requests once. It then starts a one-minute timer
 * whose messages repeat those two requests through mHandler. The litehttp listeners write
 * responses straight into the bound views, and the score result is also cached in homePage and
 * scoreMonth for the click handlers. A sticky EventBus subscription, registered in onCreate and
 * removed in onDestroy, triggers a full reload that includes the fleet logo.
 */
package com.melrodor.smartwheelownerpoland.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.BaiduNaviActivity;
import com.melrodor.smartwheelownerpoland.activity.CarTemperatureListActivity;
import com.melrodor.smartwheelownerpoland.activity.FeedbackActivity;
import com.melrodor.smartwheelownerpoland.activity.FleetStatisticsActivity;
import com.melrodor.smartwheelownerpoland.activity.GoogleVehicleRollCallActivity;
import com.melrodor.smartwheelownerpoland.activity.LowPowerListActivity;
import com.melrodor.smartwheelownerpoland.activity.MotorcadeScoreActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.MyMotorcadeActivity;
import com.melrodor.smartwheelownerpoland.activity.MyWebViewActivity;
import com.melrodor.smartwheelownerpoland.activity.PsiListActivity;
import com.melrodor.smartwheelownerpoland.activity.VehicleEventActivity;
import com.melrodor.smartwheelownerpoland.activity.VehicleRollCallActivity;
import com.melrodor.smartwheelownerpoland.activity.VehicleRollCallActivityBD;
import com.melrodor.smartwheelownerpoland.activity.WheelListActivity;
import com.melrodor.smartwheelownerpoland.adapter.AlarmsAdapter;
import com.melrodor.smartwheelownerpoland.adapter.Hp3TopGridAdapter;
import com.melrodor.smartwheelownerpoland.bean.HomePage3Bean;
import com.melrodor.smartwheelownerpoland.bean.MessageWrap;
import com.melrodor.smartwheelownerpoland.bean.UIInfoBean;
import com.melrodor.smartwheelownerpoland.bean.VehicleTeamsBean;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.loader.GlideImageLoader;
import com.melrodor.smartwheelownerpoland.model.FleetUIConfigModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.HomePage;
import com.melrodor.smartwheelownerpoland.model.HomePageModel;
import com.melrodor.smartwheelownerpoland.model.HomePageQVModel;
import com.melrodor.smartwheelownerpoland.model.Menu;
import com.melrodor.smartwheelownerpoland.model.MenuChild;
import com.melrodor.smartwheelownerpoland.model.param.HomePageParam;
import com.melrodor.smartwheelownerpoland.model.param.HomePageQuickViewParam;
import com.melrodor.smartwheelownerpoland.model.param.ReqUIInfoParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.MyTimeTask;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.GridViewForScrollView;
import com.melrodor.smartwheelownerpoland.view.ScoreView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.youth.banner.Banner;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onClick serves the fixed rows and headers wired in setListener, while the menu grid is served by
 * its own anonymous listener rather than by onItemClick.
 */
public class HomePage3Fragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Parses the score month returned by the score request; a string that does not match
     * year-month-day raises ParseException and leaves the month label as it was.
     */
    private SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    private View rela_psi;
    private View rela_lowpower;
    private View rela_tire;
    private View rela_brake;
    private View rela_temp;
    /**
     * Created by setTimer in onCreateView; stopTimer calls stop on it during onDestroy.
     */
    private MyTimeTask task;
    /**
     * Starts as an empty list handed to the grid adapter in initView; initData replaces it with
     * the children of the "ZNGC_A" menu when one exists.
     */
    private ArrayList<MenuChild> menuChildArrayList = new ArrayList<>();
    private GridViewForScrollView gv_hp3menu;
    private Hp3TopGridAdapter hp3TopGridAdapter;
    private View lin_fleetScoreTitle;
    private View lin_fleetBrowseTitle;
    private View ll_quick_view;

    private TextView tv_tip;
    private ImageView tv_score_arrow;
    private TextView tv_score_value;
    private TextView tv_score_diff_value;
    private TextView tv_score_title;
    private TextView tv_month;

    private View ll_head;

    private CircleProgressBar cir_utilrate;
    private CircleProgressBar cir_runrate;

    private TextView tv_vehicle_alarm;

    private ScoreView sv_score;
    private IntentFilter refreshIntentFilter;
    private RefreshReceiver refreshReceiver;
    /**
     * Message code that marks a timer tick; handleMessage ignores any other what value.
     */
    private static final int TIMER = 999;

    /**
     * Both refresh requests are started here, when the handler processes the message, rather than
     * inside the timer task's run method.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIMER) {
                requestScore();
                reqQVData();
            }
        }
    };
    /**
     * Month number taken from scoreMonth, 1 to 12, because Date.getMonth counts from 0; used only
     * to build the month label.
     */
    private int currentMonth;
    private TextView tv_car_online;
    private TextView tv_car_total;
    private TextView tv_car_time;
    private TextView tv_car_miles;

    private TextView tv_hp3_tire_alert;
    private TextView tv_hp3_brake_alert;
    private TextView tv_hp3_temp_alert;
    private TextView tv_hp3_psi_alert;
    private TextView tv_hp3_lowpower_alert;
    private AutofitTextView tv_motorcade_name;
    private ImageView iv_touxiang;
    private View ll_feedback;
    private ImageLoader imageLoader;
    private AlarmsAdapter alarmsAdapter;

    /**
     * Last result of the score request; null until one succeeds and set back to null when a 200
     * response carries no result. It gates the score taps in onClick and is passed as an extra to
     * MyMotorcadeActivity.
     */
    private HomePage homePage;
    /**
     * Raw scoreMonth string from the last score response, passed unchanged to
     * MotorcadeScoreActivity.
     */
    private String scoreMonth;
    private Banner banner;
    /**
     * Host activity captured in onCreateView; used for intents, adapters, preferences and error
     * tips.
     */
    private Activity activity;

    /**
     * Any broadcast it receives reloads the score only, not the quick-view data.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            requestScore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is guarded both by the null checks and by the catch.
        try {
            if (activity != null && refreshReceiver != null)
                activity.unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopTimer();
        // Balances the register call in onCreate; without it the bus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private void stopTimer() {
        task.stop();
    }

    public HomePage3Fragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout_ attributes on the layout's root element are not
        // applied.
        View result = inflater.inflate(R.layout.fragment_home_page3, null);
        activity = getActivity();
        // Order matters: initView binds every view that initData, setListener and the response
        // listeners write to. The two requests run once here so the page is filled at creation,
        // independent of the timer.
        initView(result);
        initData();
        setListener();
        requestScore();
        reqQVData();
        setTimer();
        return result;
    }

    /**
     * Only looks up views and attaches the grid adapter; no network work happens here.
     */
    private void initView(View result) {
        rela_psi = result.findViewById(R.id.rela_psi);
        rela_lowpower = result.findViewById(R.id.rela_lowpower);
        rela_tire = result.findViewById(R.id.rela_tire);
        rela_brake = result.findViewById(R.id.rela_brake);
        rela_temp = result.findViewById(R.id.rela_temp);
        tv_car_online = (TextView) result.findViewById(R.id.tv_car_online);
        tv_car_total = (TextView) result.findViewById(R.id.tv_car_total);
        tv_car_time = (TextView) result.findViewById(R.id.tv_car_time);
        tv_car_miles = (TextView) result.findViewById(R.id.tv_car_miles);
        tv_hp3_tire_alert = (TextView) result.findViewById(R.id.tv_hp3_tire_alert);
        tv_hp3_brake_alert = (TextView) result.findViewById(R.id.tv_hp3_brake_alert);
        tv_hp3_temp_alert = (TextView) result.findViewById(R.id.tv_hp3_temp_alert);
        tv_hp3_psi_alert = (TextView) result.findViewById(R.id.tv_hp3_psi_alert);
        tv_hp3_lowpower_alert = (TextView) result.findViewById(R.id.tv_hp3_lowpower_alert);
        ll_quick_view = result.findViewById(R.id.ll_quick_view);
        cir_runrate = (CircleProgressBar) result.findViewById(R.id.cir_runrate);
        cir_utilrate = (CircleProgressBar) result.findViewById(R.id.cir_utilrate);
        gv_hp3menu = (GridViewForScrollView) result.findViewById(R.id.gv_hp3menu);

        // The adapter starts with the empty menuChildArrayList; initData swaps in the real menu
        // once MyApplication.codes2 has been scanned.
        hp3TopGridAdapter = new Hp3TopGridAdapter(getActivity());
        gv_hp3menu.setAdapter(hp3TopGridAdapter);
        hp3TopGridAdapter.setData(menuChildArrayList);

        banner = (Banner) result.findViewById(R.id.banner);
        tv_motorcade_name = (AutofitTextView) result.findViewById(R.id.tv_motorcade_name);

        ll_head = result.findViewById(R.id.ll_head);
        lin_fleetScoreTitle = result.findViewById(R.id.lin_fleetScoreTitle);
        lin_fleetBrowseTitle = result.findViewById(R.id.lin_fleetBrowseTitle);
        sv_score = (ScoreView) result.findViewById(R.id.sv_score);
        tv_month = (TextView) result.findViewById(R.id.tv_month);
        tv_score_title = (TextView) result.findViewById(R.id.tv_score_title);
        tv_score_diff_value = (TextView) result.findViewById(R.id.tv_score_diff_value);
        tv_score_arrow = (ImageView) result.findViewById(R.id.tv_score_arrow);
        tv_score_value = (TextView) result.findViewById(R.id.tv_score_value);
        tv_month = (TextView) result.findViewById(R.id.tv_month);
        tv_tip = (TextView) result.findViewById(R.id.tv_tip);
        iv_touxiang = (ImageView) result.findViewById(R.id.iv_touxiang);
        ll_feedback = result.findViewById(R.id.ll_feedback);
        // Shows the group name known at creation; onResume and the sticky event refresh it later.
        tv_motorcade_name.setText(MyApplication.groupName);
        tv_vehicle_alarm = (TextView) result.findViewById(R.id.tv_vehicle_alarm);
    }

    private void initData() {
        // Both rings use the same rule: a negative progress renders as "--" and anything else as a
        // percentage, for example 87 shows "87%". This lets setUIData(null) blank them with -1.
        cir_utilrate.setProgressFormatter(new CircleProgressBar.ProgressFormatter() {
            @Override
            public CharSequence format(int progress, int max) {
                if (progress < 0) {
                    return "--";
                } else return progress + "%";
            }
        });
        cir_utilrate.setContent(getString(R.string.hp3_work_utilization));
        cir_runrate.setProgressFormatter(new CircleProgressBar.ProgressFormatter() {
            @Override
            public CharSequence format(int progress, int max) {
                if (progress < 0) {
                    return "--";
                } else return progress + "%";
            }
        });
        cir_runrate.setContent(getString(R.string.hp3_car_use_rate));

        imageLoader = ImageLoader.getInstance();
        alarmsAdapter = new AlarmsAdapter(activity);
        // With no common menu or an empty logo path, the bundled default avatar is shown.
        // Otherwise the logo path is appended to the base URL with every "groupapp" substring
        // removed.
        if (MyApplication.commonMenu == null || StringUtil.isEmpty(MyApplication.commonMenu.logo)) {
            iv_touxiang.setImageResource(R.drawable.new_touxiang);
        } else {
            imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + MyApplication.commonMenu.logo, iv_touxiang);
        }
        List<Integer> list = new ArrayList<>();
        // Country value "1" in shared preferences selects the first three banner images; any other
        // value, including none stored, selects the _en set.
        if ("1".equals(SharedPreUtils.getString("country", activity))) {
            list.add(R.drawable.banner1);
            list.add(R.drawable.banner2);
            list.add(R.drawable.banner3);
        } else {
            list.add(R.drawable.banner_en_1);
            list.add(R.drawable.banner_en_2);
            list.add(R.drawable.banner_en_3);
        }
        // Banner style 1 with an 8000 ms delay between slides; images are loaded through
        // GlideImageLoader.
        banner.setImages(list)
                .setImageLoader(new GlideImageLoader())
                .setBannerStyle(1)
                .setDelayTime(8000)
                .start();
        // The scan does not stop at the first match, so if several menus carry the code "ZNGC_A"
        // the last one's children fill the grid; with no match the grid stays empty.
        for (int i = 0; i < MyApplication.codes2.size(); i++) {
            Menu menu = MyApplication.codes2.get(i);
            if ("ZNGC_A".equals(menu.code)) {
                menuChildArrayList = menu.childs;
                hp3TopGridAdapter.setData(menuChildArrayList);
            }
        }

    }

    /**
     * Every fixed clickable area goes to onClick, which switches on the view id.
     */
    private void setListener() {
        rela_psi.setOnClickListener(this);
        rela_lowpower.setOnClickListener(this);
        rela_tire.setOnClickListener(this);
        rela_brake.setOnClickListener(this);
        rela_temp.setOnClickListener(this);
        lin_fleetScoreTitle.setOnClickListener(this);
        lin_fleetBrowseTitle.setOnClickListener(this);
        ll_quick_view.setOnClickListener(this);
        ll_feedback.setOnClickListener(this);
        ll_head.setOnClickListener(this);
        gv_hp3menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item at the tapped position makes the tap do nothing.
                if (hp3TopGridAdapter.getItem(position) != null) {
                    MenuChild menuChild = hp3TopGridAdapter.getItem(position);
                    Intent intent = null;
                    // moduleFlag "2" marks a web page entry: its pagePath and name go to
                    // MyWebViewActivity, and the method returns before the code-based dispatch.
                    if ("2".equals(menuChild.moduleFlag)) {
                        intent = new Intent(activity, MyWebViewActivity.class);
                        intent.putExtra("Url", menuChild.pagePath);
                        intent.putExtra("name", menuChild.name);
                        activity.startActivity(intent);
                        return;
                    } else {
                        // Other entries are routed by code; a code matched by none of these
                        // branches leaves intent null and the tap does nothing.
                        if ("WDCD".equals(menuChild.code)) {
                            intent = new Intent(activity, MyMotorcadeActivity.class);
                            // homePage is null until a score response succeeds, so this extra may
                            // be null.
                            intent.putExtra("HomePage", homePage);
                        } else if ("ZNGC_CLSJ".equals(menuChild.code)) {
                            intent = new Intent(activity, VehicleEventActivity.class);
                        } else if ("CLDM".equals(menuChild.code)) {
                            // The roll-call screen depends on MyApplication.isChinese and, in that
                            // case, on MyApplication.mapSwitch: 0 picks VehicleRollCallActivityBD
                            // and any other value picks VehicleRollCallActivity. When isChinese is
                            // false, a separate roll-call activity opens.
                            if (MyApplication.isChinese) {
                                if (MyApplication.mapSwitch == 0) {
                                    intent = new Intent(activity, VehicleRollCallActivityBD.class);
                                } else {
                                    intent = new Intent(activity, VehicleRollCallActivity.class);
                                }
                            } else {
                                intent = new Intent(activity, GoogleVehicleRollCallActivity.class);
                            }
                        } else if ("ZNGC_CLXX_S".equals(menuChild.code)) {
                            intent = new Intent(activity, WheelListActivity.class);
                        } else if ("ZNGC_REFRIGE".equals(menuChild.code)) {
                            intent = new Intent(activity, CarTemperatureListActivity.class);
                        } else if ("ZNGC_Navigation".equals(menuChild.code)) {
                            if (MyApplication.isChinese) {
                                intent = new Intent(activity, BaiduNaviActivity.class);
                            } else {
                                intent = new Intent(activity, BaiduNaviActivity.class);
                            }
                        }
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 每分钟刷新一次评分和概览数据
     */
    private void setTimer() {
        // Stopping an existing task first keeps repeated calls from leaving two timers running.
        if (task != null) task.stop();
        // Period of 60000 ms; the TimerTask only posts TIMER to mHandler, so the requests start
        // from the handler and not from the TimerTask itself.
        task = new MyTimeTask(1000 * 60, new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(TIMER);
            }
        });
        task.start();
    }

    public void requestScore() {
        // Requests the score for MyApplication.classCode; the listener below updates the month
        // label, the score dial and the comparison with the average.
        MyApplication.liteHttp.executeAsync(new HomePageParam(MyApplication.classCode).setHttpListener(new HttpListener<HomePageModel>() {
            @Override
            public void onEnd(Response<HomePageModel> response) {
                // onEnd only logs the request URI and raw body; any exception while building that
                // text is caught so logging cannot disturb response handling.
                super.onEnd(response);
                try {
                    Logger.e("devlog", "HomePage3 Req:" + response.getRequest().createFullUri());
                    Logger.e("devlog", "HomePage3 Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(HomePageModel homePageModel, Response<HomePageModel> response) {
                if (homePageModel != null) {
                    // Status 200 stores the result; any other status shows a tip through
                    // Global.messageTip and leaves the views unchanged.
                    if (homePageModel.status == 200) {
                        homePage = homePageModel.result;
                        // A 200 response with no result clears homePage, so later taps on the
                        // score areas show the no-score toast.
                        if (homePage == null) {
                            return;
                        }
                        if (!StringUtil.isEmpty(homePage.scoreMonth)) {
                            try {
                                // Example: a scoreMonth in the third month parses to a Date whose
                                // getMonth is 2, so currentMonth is 3.
                                Date date = ymdFormat.parse(homePage.scoreMonth);
                                currentMonth = date.getMonth() + 1;
                                // The label uses the localized month_score3 suffix when
                                // MyApplication.isChinese is true or the stored country is "2".
                                // Otherwise it uses DateUtil.getEnglishMonth followed by "-score";
                                // either form is wrapped in parentheses.
                                if (MyApplication.isChinese) {
                                    tv_month.setText("(" + currentMonth + MyApplication.getAppContext().getString(R.string.month_score3) + ")");
                                } else {
                                    if ("2".equals(SharedPreUtils.getString("country", MyApplication.getAppContext()))) {
                                        tv_month.setText("(" + currentMonth + MyApplication.getAppContext().getString(R.string.month_score3) + ")");
                                    } else {
                                        tv_month.setText("(" + DateUtil.getEnglishMonth(currentMonth) + "-score" + ")");
                                    }
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        scoreMonth = homePage.scoreMonth;
                        // An empty score resets the dial to 0 and blanks the number; otherwise the
                        // dial takes the float value and the text shows the integer from
                        // StringUtil.getInt.
                        if (!StringUtil.isEmpty(homePage.score)) {
                            sv_score.setScore(Float.valueOf(homePage.score));
                            int floor = StringUtil.getInt(homePage.score);
                            tv_score_value.setText("" + floor);
                        } else {
                            sv_score.setScore(0);
                            tv_score_value.setText("");
                        }
                        // 与平均分比较
                        if (!StringUtil.isEmpty(homePage.score) && !StringUtil.isEmpty(homePage.scoreAverage)) {

                            // Parsed as doubles for the comparison and wrapped in BigDecimal for
                            // the difference, which is rounded half up to a whole number. For
                            // example, 80.5 against 80.0 gives 0.5 and shows "↑1", while 78.2
                            // against 80.0 gives 1.8 and shows "↓2".
                            double score = Double.valueOf(homePage.score);
                            double scoreAverage = Double.valueOf(homePage.scoreAverage);
                            BigDecimal bigDecimalScore = new BigDecimal(score);
                            BigDecimal bigDecimalScoreAverage = new BigDecimal(scoreAverage);

                            // The arrow image is hidden whenever both values exist; the direction
                            // is carried by the ↑ or ↓ character in the difference text instead.
                            tv_score_arrow.setVisibility(View.GONE);
                            // getResources needs an attached fragment, and this callback can
                            // arrive after detachment, so the method stops here in that case.
                            if (!isAdded()) return;
                            if (score > scoreAverage) {
                                tv_score_title.setText(R.string.score_high);
                                tv_score_diff_value.setTextColor(getResources().getColor(R.color.blue_156df7));
                                tv_score_diff_value.setText("\u2191" + bigDecimalScore.subtract(bigDecimalScoreAverage).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
                            } else if (score < scoreAverage) {
                                tv_score_title.setText(R.string.score_low);
                                tv_score_diff_value.setTextColor(getResources().getColor(R.color.red_d70000));
                                tv_score_diff_value.setText("\u2193" + bigDecimalScoreAverage.subtract(bigDecimalScore).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
                            } else {
                                tv_score_title.setText(R.string.score_equality);
                                tv_score_diff_value.setText("");
                            }
                        } else {
                            // Without both values the title and difference are blanked and the
                            // arrow becomes INVISIBLE, which keeps its space in the layout, unlike
                            // the GONE above.
                            tv_score_title.setText("");
                            tv_score_diff_value.setText("");
                            tv_score_arrow.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        Global.messageTip(activity, homePageModel.status, Global.message500Type);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<HomePageModel> response) {
                super.onFailure(e, response);
                // Failures are passed to MyHttpExceptHandler and logged; the views keep whatever
                // they showed before.
                new MyHttpExceptHandler(activity).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    public void reqQVData() {
        // Start and end dates are both today's date from DateUtil, so the quick view covers the
        // current day only.
        String date = DateUtil.getTodayYearMonthDay();
        MyApplication.liteHttp.executeAsync(new HomePageQuickViewParam(MyApplication.classCode, date, date).setHttpListener(new HttpListener<HomePageQVModel>() {
            @Override
            public void onEnd(Response<HomePageQVModel> response) {
                super.onEnd(response);
                try {
                    Logger.e("devlog", "HomePageQuickViewParam Req:" + response.getRequest().createFullUri());
                    Logger.e("devlog", "HomePageQuickViewParam Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(HomePageQVModel homePageQVModel, Response<HomePageQVModel> response) {
                if (homePageQVModel != null) {
                    // A 200 response passes its result, possibly null, to setUIData; any other
                    // status shows a tip and resets every field to placeholders.
                    if (homePageQVModel.status == 200) {
                        HomePage3Bean hp3Bean = homePageQVModel.result;
                        setUIData(hp3Bean);
                    } else {
                        Global.messageTip(activity, homePageQVModel.status, Global.message500Type);
                        setUIData(null);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<HomePageQVModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(activity).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    /**
     * Loads the fleet logo for MyApplication.groupId into the avatar; within this class it is
     * called from the sticky event handler.
     */
    public void reqFleetAvatar() {
        MyApplication.liteHttp.executeAsync(new ReqUIInfoParam(MyApplication.groupId).setHttpListener(new HttpListener<FleetUIConfigModel>() {
            @Override
            public void onEnd(Response<FleetUIConfigModel> response) {
                super.onEnd(response);
                try {
                    Logger.e("devlog", "ReqUIInfoParam Req:" + response.getRequest().createFullUri());
                    Logger.e("devlog", "ReqUIInfoParam Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(FleetUIConfigModel model, Response<FleetUIConfigModel> response) {
                if (model != null) {
                    if (model.status == 200) {
                        UIInfoBean uiInfoBean = model.result;
                        if (uiInfoBean != null) {
                            // A null logo leaves the current avatar untouched, while an empty one
                            // restores the default image. Any other value loads from the base URL
                            // with "groupapp" removed, as in initData.
                            if (uiInfoBean.getLogo() != null) {
                                String logo = uiInfoBean.getLogo();
                                if (!StringUtil.isEmpty(logo)) {
                                    imageLoader.displayImage(URLInterface.baseUrl.replace("groupapp", "") + logo, iv_touxiang);
                                } else {
                                    iv_touxiang.setImageResource(R.drawable.new_touxiang);
                                }
                            }
                        }
                    } else {
                        Global.messageTip(activity, model.status, Global.message500Type);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<FleetUIConfigModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(activity).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    /**
     * Fills the quick-view block from one HomePage3Bean. A null bean resets every text to "--" and
     * both rings to -1, which their formatters render as "--".
     */
    private void setUIData(HomePage3Bean hp3Bean) {
        if (hp3Bean == null) {
            tv_car_online.setText("--");
            tv_car_total.setText("/--");
            tv_car_time.setText("--");
            tv_car_miles.setText("--");
            tv_hp3_tire_alert.setText("--");
            tv_hp3_brake_alert.setText("--");
            tv_hp3_temp_alert.setText("--");
            tv_hp3_psi_alert.setText("--");
            tv_hp3_lowpower_alert.setText("--");
            cir_utilrate.setProgress(-1);
            cir_runrate.setProgress(-1);
            return;
        }
        int onlineSum = hp3Bean.getOnlineSum();
        // The null branch needs no resources but the colors below do, so a detached fragment
        // returns here, after the null check has already run.
        if (!isAdded()) return;
        // The online count decides the color: 10 or more is blue, and 9 or fewer, including 0, is
        // red.
        if (onlineSum > 9) {
            tv_car_online.setTextColor(getResources().getColor(R.color.blue_156df7));
        } else {
            tv_car_online.setTextColor(getResources().getColor(R.color.red_d81e06));
        }
        tv_car_online.setText("" + onlineSum);
        // The total is prefixed with "/" so the pair reads like "12/40" next to the online count.
        tv_car_total.setText("/" + hp3Bean.getVehicleTotal());
        // The run time sum is narrowed to int before DateUtil.secToHours formats it with the
        // activity.
        tv_car_time.setText(DateUtil.secToHours(activity, (int) (hp3Bean.getRunTimelongSum())));
        // Casts truncate toward zero: a mileage of 123.9 shows "123".
        tv_car_miles.setText("" + (int) hp3Bean.getRunMileageSum());
        tv_hp3_tire_alert.setText("" + hp3Bean.getWheelWarning());
        tv_hp3_brake_alert.setText("" + hp3Bean.getDrumWarning());
        tv_hp3_temp_alert.setText("" + hp3Bean.getFreezeWarning());
        tv_hp3_psi_alert.setText("" + hp3Bean.getPsiWarning());
        tv_hp3_lowpower_alert.setText("" + hp3Bean.getLowvoltageWarning());
        // Ratios are truncated the same way, so 87.6 shows as 87%; a negative value would show
        // "--" through the formatter.
        cir_utilrate.setProgress((int) hp3Bean.getUtilizationRatio());
        cir_runrate.setProgress((int) hp3Bean.getTurnOutForWorkRatio());
    }

    /**
     * Handles taps on the alert rows, the score and quick-view headers and feedback; an id not
     * listed leaves intent null and nothing opens.
     */
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rela_tire:
                intent = new Intent(activity, WheelListActivity.class);
                break;
            case R.id.rela_brake:
                intent = new Intent(activity, MyWebViewActivity.class);
                // The brake row opens a web page at a fixed relative path rather than a native
                // list.
                intent.putExtra("Url", "groupapp/wap/views/brakedrumlist.jsp");
                intent.putExtra("name", getString(R.string.drum_brake_monitor));
                break;
            case R.id.rela_temp:
                intent = new Intent(activity, CarTemperatureListActivity.class);
                break;
            case R.id.rela_psi:
                intent = new Intent(activity, PsiListActivity.class);
                break;
            case R.id.rela_lowpower:
                intent = new Intent(activity, LowPowerListActivity.class);
                break;

            // Both score entry points need a loaded score: with no homePage or an empty score a
            // long toast is shown and nothing opens. Otherwise the cached scoreMonth is passed
            // along.
            case R.id.ll_head:
            case R.id.lin_fleetScoreTitle:
                if (homePage == null || StringUtil.isEmpty(homePage.score)) {
                    Toast.makeText(activity, R.string.not_score_date, Toast.LENGTH_LONG).show();
                    return;
                }
                intent = new Intent(activity, MotorcadeScoreActivity.class);
                intent.putExtra("scoreMonth", scoreMonth);
                break;
            // The browse header and the quick-view block open the same statistics screen.
            case R.id.lin_fleetBrowseTitle:
            case R.id.ll_quick_view:
                intent = new Intent(activity, FleetStatisticsActivity.class);
                break;
            case R.id.ll_feedback:
                intent = new Intent(activity, FeedbackActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Handles item taps only for a parent whose id is lv_home and repeats the grid's dispatch; for
     * any other parent id nothing happens.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        switch (parent.getId()) {
            case R.id.lv_home:
                MenuChild menuChild = (MenuChild) parent.getAdapter().getItem(position);
                if ("2".equals(menuChild.moduleFlag)) {
                    intent = new Intent(activity, MyWebViewActivity.class);
                    // This one path is rewritten in place on the MenuChild itself, so the item
                    // keeps the rewritten path for later taps too.
                    if ("groupapp/wap/brakedrumlist.jsp".equals(menuChild.pagePath)) {
                        menuChild.pagePath = "groupapp/wap/views/brakedrumlist.jsp";
                    }
                    intent.putExtra("Url", menuChild.pagePath);
                    intent.putExtra("name", menuChild.name);
                    activity.startActivity(intent);
                    return;
                } else {
                    if ("WDCD".equals(menuChild.code)) {
                        intent = new Intent(activity, MyMotorcadeActivity.class);
                        intent.putExtra("HomePage", homePage);
                    } else if ("ZNGC_CLSJ".equals(menuChild.code)) {
                        intent = new Intent(activity, VehicleEventActivity.class);
                    } else if ("CLDM".equals(menuChild.code)) {
                        if (MyApplication.isChinese) {
                            if (MyApplication.mapSwitch == 0) {
                                intent = new Intent(activity, VehicleRollCallActivityBD.class);
                            } else {
                                intent = new Intent(activity, VehicleRollCallActivity.class);
                            }
                        } else {
                            intent = new Intent(activity, GoogleVehicleRollCallActivity.class);
                        }
                    } else if ("ZNGC_CLXX_S".equals(menuChild.code)) {
                        intent = new Intent(activity, WheelListActivity.class);
                    } else if ("ZNGC_REFRIGE".equals(menuChild.code)) {
                        intent = new Intent(activity, CarTemperatureListActivity.class);
                    }
                }
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads MyApplication.groupName on every resume, so a name set while another screen was
        // showing appears here.
        tv_motorcade_name.setText(MyApplication.groupName);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here means a sticky MessageWrap that was already posted is delivered right
        // away, possibly before onCreateView has bound the views.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread for each posted MessageWrap and, being sticky, also for the last one
     * posted before registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetStickyEvent(MessageWrap messageWrap) {
        VehicleTeamsBean vehicleTeamsBean = messageWrap.message;
        // A wrap with no VehicleTeamsBean is ignored.
        if (vehicleTeamsBean == null) {
            return;
        }
        vehicleTeamsBean.getId();
        vehicleTeamsBean.getName();
        // A team change reloads the score, quick view and logo. The name view is checked for null
        // because this can run from onCreate, before initView.
        requestScore();
        reqQVData();
        reqFleetAvatar();
        if (tv_motorcade_name != null) tv_motorcade_name.setText(MyApplication.groupName);
    }
}
