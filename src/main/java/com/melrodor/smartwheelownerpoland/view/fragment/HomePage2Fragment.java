/*
 * Builds the fleet home screen: the group name and logo, this month's fleet score compared with
 * the average, a menu list taken from the cached menu tree, and a grid of alarm counts.
 * onCreateView binds the views, registers a broadcast receiver and starts both requests; onResume
 * issues them again, and the receiver re-runs only the home-page request. request() stores the
 * HomePage result and its score month in fields that the click handlers read later. requestAlarm()
 * fills the grid in a fixed order of eight entries, and onItemClick maps grid positions back to
 * screens by that same order. The receiver is registered on the host activity and unregistered in
 * onDestroy.
 */
package com.melrodor.smartwheelownerpoland.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.FeedbackActivity;
import com.melrodor.smartwheelownerpoland.activity.GoogleVehicleRollCallActivity;
import com.melrodor.smartwheelownerpoland.activity.MotorcadeScoreActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.MyMotorcadeActivity;
import com.melrodor.smartwheelownerpoland.activity.MyWebViewActivity;
import com.melrodor.smartwheelownerpoland.activity.VehicleEventActivity;
import com.melrodor.smartwheelownerpoland.activity.VehicleRollCallActivity;
import com.melrodor.smartwheelownerpoland.activity.VehicleRollCallActivityBD;
import com.melrodor.smartwheelownerpoland.activity.WheelListActivity;
import com.melrodor.smartwheelownerpoland.adapter.AlarmsAdapter;
import com.melrodor.smartwheelownerpoland.adapter.CommListAdapter;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.HomePage;
import com.melrodor.smartwheelownerpoland.model.HomePageModel;
import com.melrodor.smartwheelownerpoland.model.Menu;
import com.melrodor.smartwheelownerpoland.model.MenuChild;
import com.melrodor.smartwheelownerpoland.model.Warn;
import com.melrodor.smartwheelownerpoland.model.param.HomePageParam;
import com.melrodor.smartwheelownerpoland.model.param.TrailerAlarmType;
import com.melrodor.smartwheelownerpoland.model.param.TrailerAlarmTypeModel;
import com.melrodor.smartwheelownerpoland.model.param.TrailerAlarmTypeParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.AllListView;
import com.melrodor.smartwheelownerpoland.view.ScoreView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

/**
 * Fragment that is its own click listener for the header and feedback views and its own item
 * listener for both the menu list and the alarm grid; the handlers tell the sources apart by view
 * id.
 */
public class HomePage2Fragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Host activity, captured in onCreateView and used as the Context for adapters, intents,
     * toasts and the receiver registration.
     */
    Activity activity;

    private CommListAdapter commListAdapter;
    private ScoreView sv_score;
    private TextView tv_month;

    private TextView tv_score_value;
    private TextView tv_score_diff_value;
    private TextView tv_score_title;
    private ImageView iv_touxiang;

    private AllListView lv_home;
    /**
     * Latest successful home-page result; stays null until the first success and is read by
     * onClick and passed on when opening the motorcade screen.
     */
    private HomePage homePage;


    /**
     * One-based month parsed from the score month, used only to build the month label.
     */
    int currentMonth;
    /**
     * Pattern for the score month string; only the year, month and day fields are expected.
     */
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    ImageLoader imageLoader;
    private RefreshReceiver refreshReceiver;
    private IntentFilter refreshIntentFilter;
    /**
     * Raw score month kept from the last success and forwarded to the score detail screen, even
     * when parsing it for the label failed.
     */
    private String scoreMonth;

    private ImageView tv_score_arrow;
    private TextView tv_tip;
    private View ll_feedback;
    private View ll_head;

    private AutofitTextView tv_motorcade_name;
    private View ll_vehicle_alarm;
    private TextView tv_vehicle_alarm;
    private GridView gv_alarms;
    /**
     * Receives the eight alarm entries built in requestAlarm; grid positions follow that list
     * order.
     */
    private AlarmsAdapter alarmsAdapter;

    /**
     * Unregisters the refresh receiver from the activity it was registered on; the try block
     * absorbs the exception thrown when the receiver is no longer registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (activity != null && refreshReceiver != null)
                activity.unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates and binds the layout, wires listeners and adapters, registers the refresh receiver,
     * picks the menu children to show and starts the home-page and alarm requests.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, null);
        activity = getActivity();
        imageLoader = ImageLoader.getInstance();
        tv_motorcade_name = view.findViewById(R.id.tv_motorcade_name);
        ll_head = view.findViewById(R.id.ll_head);
        commListAdapter = new CommListAdapter(activity);
        lv_home = (AllListView) view.findViewById(R.id.lv_home);
        lv_home.setAdapter(commListAdapter);
        sv_score = (ScoreView) view.findViewById(R.id.sv_score);
        tv_month = (TextView) view.findViewById(R.id.tv_month);
        tv_score_title = (TextView) view.findViewById(R.id.tv_score_title);
        tv_score_diff_value = (TextView) view.findViewById(R.id.tv_score_diff_value);
        tv_score_arrow = (ImageView) view.findViewById(R.id.tv_score_arrow);
        tv_score_value = (TextView) view.findViewById(R.id.tv_score_value);
        tv_month = (TextView) view.findViewById(R.id.tv_month);
        tv_tip = (TextView) view.findViewById(R.id.tv_tip);

        iv_touxiang = (ImageView) view.findViewById(R.id.iv_touxiang);
        ll_feedback  = view.findViewById(R.id.ll_feedback);

        tv_motorcade_name.setText(MyApplication.groupName);

        ll_vehicle_alarm = view.findViewById(R.id.ll_vehicle_alarm);
        tv_vehicle_alarm = view.findViewById(R.id.tv_vehicle_alarm);
        gv_alarms = view.findViewById(R.id.gv_alarms);
        alarmsAdapter = new AlarmsAdapter(activity);
        gv_alarms.setAdapter(alarmsAdapter);

        // The receiver is created and registered only once per fragment instance, so rebuilding
        // the view does not register a second receiver on the activity.
        if (refreshReceiver == null) {
            refreshReceiver = new RefreshReceiver();
            refreshIntentFilter = new IntentFilter("com.melrodor.smart.tire.Refresh");
            activity.registerReceiver(refreshReceiver, refreshIntentFilter);
        }

        // The logo path is appended to the base URL after every occurrence of "groupapp" has been
        // removed from it; with no menu or an empty logo, the bundled default avatar is shown.
        if (MyApplication.commonMenu != null && !StringUtil.isEmpty(MyApplication.commonMenu.logo)) {
            String url = URLInterface.baseUrl.replace("groupapp", "") + MyApplication.commonMenu.logo;
            imageLoader.displayImage(url, iv_touxiang);
        } else {
            iv_touxiang.setImageResource(R.drawable.new_touxiang);
        }

        // Must run after every view it touches has been bound above, or it would hit null views.
        setListener();

        // Searches the cached top-level menus for the first one coded "ZNGC_A"; its children
        // become the list rows, and the loop stops at that match.
        for (int i = 0; i < MyApplication.codes2.size(); i++) {
            Menu menu = MyApplication.codes2.get(i);
            if ("ZNGC_A".equals(menu.code)) {
                commListAdapter.setData(menu.childs);
                // The alarm panel is made visible only when one of the children is coded
                // "ZNGC_CLGJ"; otherwise it keeps the visibility set in the layout.
                for (int j = 0; j < menu.childs.size(); j++) {
                    MenuChild childMenu = menu.childs.get(j);
                    if ("ZNGC_CLGJ".equals(childMenu.code)) {
                        ll_vehicle_alarm.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                break;
            }
        }
        request();

        requestAlarm("");

        return view;
    }

    private void setListener() {

        ll_feedback.setOnClickListener(this);
        ll_head.setOnClickListener(this);
        gv_alarms.setOnItemClickListener(this);
        lv_home.setOnItemClickListener(this);

    }

    /**
     * Fetches the home-page summary for the current class code asynchronously and writes the
     * score, month label and comparison into the views when it succeeds; the alarm grid is
     * refreshed separately by requestAlarm.
     */
    public void request() {
        MyApplication.liteHttp.executeAsync(new HomePageParam(MyApplication.classCode).setHttpListener(
                new HttpListener<HomePageModel>() {

                    // Logs the full request URI and the raw response body after every call; any
                    // error while building the log text is caught so logging cannot break the
                    // callback.
                    @Override
                    public void onEnd(Response<HomePageModel> httpResponse) {
                        super.onEnd(httpResponse);
                        try {
                            Logger.e("tony", "HomePageParam2 Req:" + httpResponse.getRequest().createFullUri());
                            Logger.e("tony", "HomePageParam2 Result:" + httpResponse.getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onSuccess(HomePageModel data, Response<HomePageModel> response) {
                        // A null body is ignored silently, while any status other than 200 shows a
                        // message tip and leaves the previous display untouched.
                        if (data == null) {
                            return;
                        } else {
                            if (data.status != 200) {
                                Global.messageTip(activity, data.status, Global.message500Type);
                                return;
                            }
                        }
                        homePage = data.result;

                        if (homePage == null) {
                            return;
                        }
                        if (!StringUtil.isEmpty(homePage.scoreMonth)) {
                            try {
                                // Date.getMonth is zero-based, so a month field of 03 parses to 2
                                // and currentMonth becomes 3; on a parse error the label keeps its
                                // old text.
                                Date d = ymdFormat.parse(homePage.scoreMonth);
                                currentMonth = d.getMonth() + 1;
                                // Chinese builds the label from the month number and a string
                                // resource; other languages use the English month name followed by
                                // "-score".
                                if (MyApplication.isChinese) {
                                    tv_month.setText("(" + currentMonth + MyApplication.getAppContext().getString(R.string.month_score3) + ")");
                                } else {
                                    tv_month.setText("("+ DateUtil.getEnglishMonth(currentMonth) +"-score)");
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        scoreMonth = homePage.scoreMonth;
                        // The gauge takes the score as a float, while the text label shows the
                        // value from StringUtil.getInt; an empty score resets the gauge to 0 and
                        // clears the label.
                        if (!StringUtil.isEmpty(homePage.score)) {
                            sv_score.setScore(Float.valueOf(homePage.score));

                            int score2 = StringUtil.getInt(homePage.score);
                            tv_score_value.setText("" + score2);
                        } else {
                            sv_score.setScore(0.0F);
                            tv_score_value.setText("");
                        }

                        // Without both the score and the average there is nothing to compare, so
                        // the title and difference are cleared and the arrow is hidden while still
                        // taking up space.
                        if (StringUtil.isEmpty(homePage.score) || StringUtil.isEmpty(homePage.scoreAverage)) {
                            tv_score_title.setText("");
                            tv_score_diff_value.setText("");
                            tv_score_arrow.setVisibility(View.INVISIBLE);
                        } else {
                            double a = Double.valueOf(homePage.score);
                            double b = Double.valueOf(homePage.scoreAverage);
                            tv_score_arrow.setVisibility(View.VISIBLE);
                            // The difference is taken in BigDecimal and rounded half-up to a whole
                            // number: a score of 90 against an average of 82.5 gives 7.5, shown as
                            // 8 with the up arrow.
                            BigDecimal bd = new BigDecimal(a);
                            BigDecimal bdAverage = new BigDecimal(b);
                            if (a > b) {

                                tv_score_title.setText(R.string.score_high);
                                tv_score_arrow.setBackgroundResource(R.drawable.up);
                                tv_score_diff_value.setText(bd.subtract(bdAverage).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "");
                            } else if (a < b) {

                                // A score of 70 against an average of 72.5 gives 2.5, shown as 3
                                // with the down arrow.
                                tv_score_title.setText(R.string.score_low);
                                tv_score_arrow.setBackgroundResource(R.drawable.down);
                                tv_score_diff_value.setText(bdAverage.subtract(bd).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "");
                            } else {

                                // On equal values the arrow stays visible, since it was made
                                // visible above, and keeps whichever background it was last given.
                                tv_score_title.setText(R.string.score_equality);
                                tv_score_diff_value.setText("");
                            }
                        }
                        // Hands the new result to the list adapter so the rows can show values
                        // from it.
                        commListAdapter.setHomePage(homePage);
                        float lastWeekMile = Float.parseFloat(homePage.lastWeekMile);
                        // The "0" pattern formats to whole numbers using DecimalFormat's default
                        // HALF_EVEN rounding, so 12.5 becomes "12" and 13.5 becomes "14". The
                        // symbols are UK's; the default locale of the process is left as it is.
                        DecimalFormat myFormatter = new DecimalFormat("0", new DecimalFormatSymbols(Locale.UK));
                        String lastWeekTripShow = myFormatter.format(lastWeekMile);

                        float todayMile = Float.parseFloat(homePage.mileTodayTotal);
                        String todayTripShow = myFormatter.format(todayMile);
                    }

                    // Passes the HTTP failure to the shared exception handler for user feedback
                    // and then logs its message.
                    @Override
                    public void onFailure(HttpException e, Response<HomePageModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(activity).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                    }
                }
        ));
    }

    /**
     * The header opens the score detail screen only when a score was loaded, passing the stored
     * score month; otherwise it shows a "no score data" toast and no screen is opened. The
     * feedback view always opens the feedback screen.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_head:
                if (homePage != null && !StringUtil.isEmpty(homePage.score)) {
                    intent = new Intent(activity, MotorcadeScoreActivity.class);
                    intent.putExtra("scoreMonth", scoreMonth);
                }else{
                    Toast.makeText(activity,R.string.not_score_date,Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_feedback:
                intent = new Intent(activity, FeedbackActivity.class);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    /**
     * Turns a click in the menu list or the alarm grid into an intent; when no case matches,
     * intent stays null and the click does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        switch (parent.getId()) {
            case R.id.lv_home:
                // Rows are the MenuChild items handed to commListAdapter in onCreateView.
                MenuChild mm = (MenuChild) (parent.getAdapter().getItem(position));
                // Rows flagged "2" are web pages opened with their relative path and title, and
                // the method returns before the code-based mapping below.
                if ("2".equals(mm.moduleFlag)) {
                    Intent Wintent = new Intent(activity, MyWebViewActivity.class);
                    // This rewrite changes the MenuChild held by the adapter, so later clicks on
                    // the same row already carry the new path.
                    if ("groupapp/wap/brakedrumlist.jsp".equals(mm.pagePath))
                        mm.pagePath = "groupapp/wap/views/brakedrumlist.jsp";
                    Wintent.putExtra("Url", mm.pagePath);
                    Wintent.putExtra("name", mm.name);
                    activity.startActivity(Wintent);
                    return;
                }
                // The motorcade screen gets the last loaded HomePage, which is null when no
                // request has succeeded yet.
                if ("WDCD".equals(mm.code)) {
                    intent = new Intent(activity, MyMotorcadeActivity.class);
                    intent.putExtra("HomePage", homePage);
                } else if ("ZNGC_CLSJ".equals(mm.code)) {
                    // 所有车辆报警信息
                    intent = new Intent(activity, VehicleEventActivity.class);
                } else if ("CLDM".equals(mm.code)) {
                    // The roll-call screen depends on language and map setting: Chinese with
                    // mapSwitch 0 uses the Baidu variant, Chinese with any other value uses
                    // VehicleRollCallActivity, and every other language uses the Google variant.
                    if (MyApplication.isChinese) {
                        if (MyApplication.mapSwitch == 0) {    // 百度
                            intent = new Intent(activity, VehicleRollCallActivityBD.class);
                        } else {
                            intent = new Intent(activity, VehicleRollCallActivity.class);
                        }
                    } else {
                        intent = new Intent(activity, GoogleVehicleRollCallActivity.class);
                    }
                } else if ("ZNGC_CLXX_S".equals(mm.code)) {
                    intent = new Intent(activity, WheelListActivity.class);
                }
                break;
            case R.id.gv_alarms:
              // Positions match the order of the list built in requestAlarm: 0–3 are tire alarms
              // opening the wheel list, 4–6 are drum-brake entries opening the drum-brake web
              // page, and 7 is overspeed opening the vehicle event screen.
              switch (position){
                  case 0:
                  case 1:
                  case 2:
                  case 3:
                      intent = new Intent(activity, WheelListActivity.class);
                      break;
                  case 4:
                  case 5:
                  case 6:
                      intent = new Intent(activity, MyWebViewActivity.class);
                      intent.putExtra("Url", "groupapp/wap/views/brakedrumlist.jsp");
                      intent.putExtra("name", getString(R.string.drum_brake_monitor));
                      break;
                  case 7:
                      intent = new Intent(activity, VehicleEventActivity.class);
                      break;

              }
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    /**
     * Listens for the refresh action registered in onCreateView and re-runs only the home-page
     * request, not the alarm request.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            request();
        }
    }

    /**
     * Fetches alarm counts per type for the class code and owner id (both callers pass an empty
     * id), builds the grid entries and shows their sum in the alarm total.
     */
    private void requestAlarm(String ownerId) {
        MyApplication.liteHttp.executeAsync(new TrailerAlarmTypeParam(MyApplication.classCode, ownerId)
                .setHttpListener(new HttpListener<TrailerAlarmTypeModel>() {
                    @Override
                    public void onSuccess(TrailerAlarmTypeModel data, Response<TrailerAlarmTypeModel> headerResponse) {
                        if (data != null) {
                            if (data.status == 200) {
                                TrailerAlarmType top = data.result;
                                // A 200 response with no result leaves the grid and the total
                                // unchanged.
                                if (top == null) {
                                    return;
                                }
                                // The order of the entries below is what onItemClick relies on
                                // when mapping grid positions, so reordering them changes which
                                // screen each cell opens.
                                ArrayList<Warn> list = new ArrayList<Warn>();
                                Warn bean = new Warn();
                                bean.title = MyApplication.getAppContext().getString(R.string.tire_high_temperature);
                                bean.value = top.temperatureHigh;
                                list.add(bean);

                                bean = new Warn();
                                bean.title = MyApplication.getAppContext().getString(R.string.tire_high_press);
                                bean.value = top.pressureHigh;
                                list.add(bean);

                                bean = new Warn();
                                bean.title = MyApplication.getAppContext().getString(R.string.tire_low_press);
                                bean.value = top.pressureLow;
                                list.add(bean);

                                bean = new Warn();
                                bean.title = MyApplication.getAppContext().getString(R.string.tire_rapid_flat);
                                bean.value = top.leakageFast;
                                list.add(bean);

                                bean = new Warn();
                                bean.title = MyApplication.getAppContext().getString(R.string.drum_brake_early_warn);
                                bean.value = top.warningTemperature;
                                // Only the three drum-brake entries get a status (2, 3 and 1); the
                                // tire and overspeed entries keep the default value of
                                // Warn.status.
                                bean.status = 2;
                                list.add(bean);

                                bean = new Warn();
                                bean.title = MyApplication.getAppContext().getString(R.string.drum_brake_alarm);
                                bean.value = top.alarmTemperature;
                                bean.status = 3;
                                list.add(bean);

                                bean = new Warn();
                                bean.title = MyApplication.getAppContext().getString(R.string.drum_brake_fall_off);
                                bean.value = top.fallOff;
                                bean.status = 1;
                                list.add(bean);

                                bean = new Warn();
                                bean.title = MyApplication.getAppContext().getString(R.string.overspeed);
                                bean.value = top.overspeed;
                                list.add(bean);

                                alarmsAdapter.setData(list);

                                // The total adds all eight counts, for example 1, 0, 2, 0, 3, 0, 0
                                // and 1 give 7.
                                int totalAlarm = (top.pressureHigh + top.temperatureHigh +
                                        top.pressureLow + top.leakageFast + top.overspeed + top.alarmTemperature + top.warningTemperature + top.fallOff);

                                tv_vehicle_alarm.setText(totalAlarm + "");

                            } else {
                                // Uses the application context here rather than the activity, so
                                // the tip does not depend on the fragment still being attached.
                                Global.messageTip(MyApplication.getAppContext(), data.status, Global.message500Type);
                            }
                        } else {
                            // A null body is reported with a generic "service data exception"
                            // toast, unlike request(), which ignores it silently.
                            Toast.makeText(MyApplication.getAppContext(), R.string.service_data_exception,
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    // Passes the HTTP failure to the shared exception handler for user feedback
                    // and then logs its message.
                    @Override
                    public void onFailure(HttpException e, Response<TrailerAlarmTypeModel> response) {
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(activity).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                    }

                }));
    }

    /**
     * Runs after onCreateView as well, so on first display each request is started from both
     * places; on later resumes it reloads both panels and picks up any change to the group name.
     */
    @Override
    public void onResume() {
        super.onResume();
        request();
        requestAlarm("");
        tv_motorcade_name.setText(MyApplication.groupName);
    }

}
