/*
 * Shows a per-vehicle score list for one month, picked from a row of up to 24 month tabs. On start
 * it requests the available months, writes them into the tab labels with setTab and selects the
 * first tab. Every selection, whether from a click or from that first call, goes through
 * setVisibility. setVisibility moves the underline, empties the list, stores the month as a
 * day-one date in scoreMonth and requests that month's scores. A score reply fills the adapter
 * only while its date still equals scoreMonth, and tapping a row opens the detail screen with that
 * month and the row's vehicle fields.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.VehicleScoreAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.VehicleMonthModel;
import com.melrodor.smartwheelownerpoland.model.VehicleScoreList;
import com.melrodor.smartwheelownerpoland.model.VehicleScoreListModel;
import com.melrodor.smartwheelownerpoland.model.param.VehicleMonthParam;
import com.melrodor.smartwheelownerpoland.model.param.VehicleScoreListParam;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.view.HorizontalScrollListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 车辆评分
 */
public class VehicleScoreActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Used only by setTab to rewrite each month string as year plus two-digit month before it is
     * shown on a tab.
     */
    SimpleDateFormat ymFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * Rows currently handed to the adapter. setVisibility clears it on each tab change, and a
     * matching 200 score reply replaces it with the reply's own list, so later clears act on that
     * list object.
     */
    ArrayList<VehicleScoreList>vehicleScoreLists=new ArrayList<VehicleScoreList>();
    /**
     * Month strings from the month request; entry i is written to the tab that setVisibility(i +
     * 1) selects. A 200 reply replaces the whole list rather than appending to it.
     */
    ArrayList<String> months = new ArrayList<String>();

    private HorizontalScrollListView lv_year_month;
    private ListView lv_vehicle_score;
    private VehicleScoreAdapter vehicleScoreAdapter;

    /**
     * Selected month as the selected tab's label plus "-01", e.g. "2017-03" becomes "2017-03-01".
     * It is sent with each score request, compared against replies in request and passed on to the
     * detail screen.
     */
    private String scoreMonth;

    @Override
    public void initView() {
        // Order matters: the adapter is attached before any request can fill it, and initTab binds
        // the tab and underline views before requestMonth's reply calls setTab and setVisibility,
        // which use them without null checks.
        setContentView(R.layout.activity_vehicle_score);
        lv_vehicle_score=(ListView)findViewById(R.id.lv_vehicle_score);
        vehicleScoreAdapter= new VehicleScoreAdapter(this);
        lv_vehicle_score.setAdapter(vehicleScoreAdapter);
        lv_vehicle_score.setOnItemClickListener(this);
        initTab();
        requestMonth();
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.vehicle_score);
    }

    /**
     * Tabs 1 to 12: label tv_first_date pairs with underline v_first_date_line and so on, and
     * setVisibility(n) shows the nth underline and reads the nth label.
     */
    private TextView tv_first_date;
    private TextView tv_second_date;
    private TextView tv_third_date;
    private TextView tv_forth_date;
    private TextView tv_fifth_date;
    private TextView tv_sixth_date;
    private TextView tv_seventh_date;
    private TextView tv_eighth_date;
    private TextView tv_ninth_date;
    private TextView tv_tenth_date;
    private TextView tv_eleventh_date;
    private TextView tv_twelfth_date;
    private View v_first_date_line;
    private View v_second_date_line;
    private View v_third_date_line;
    private View v_forth_date_line;
    private View v_fifth_date_line;
    private View v_sixth_date_line;
    private View v_seventh_date_line;
    private View v_eighth_date_line;
    private View v_ninth_date_line;
    private View v_tenth_date_line;
    private View v_eleventh_date_line;
    private View v_twelfth_date_line;

    /**
     * Tabs 13 to 24 with their underlines, handled by the same numbering: setTab writes them for
     * indices 12 to 23 and setVisibility selects them for 13 to 24.
     */
    private TextView tv_thirteenth_date;
    private TextView tv_fourteenth_date;
    private TextView tv_fifteenth_date;
    private TextView tv_sixteenth_date;
    private TextView tv_seventeenth_date;
    private TextView tv_eighteenth_date;
    private TextView tv_nineteenth_date;
    private TextView tv_twentieth_date;
    private TextView tv_twenty_first_date;
    private TextView tv_twenty_second_date;
    private TextView tv_twenty_third_date;
    private TextView tv_twenty_fourth_date;
    private View v_thirteenth_line;
    private View v_fourteenth_line;
    private View v_fifteenth_line;
    private View v_sixteenth_line;
    private View v_seventeenth_line;
    private View v_eighteenth_line;
    private View v_nineteenth_line;
    private View v_twentieth_line;
    private View v_twenty_first_line;
    private View v_twenty_second_line;
    private View v_twenty_third_line;
    private View v_twenty_fourth_line;
    /**
     * Reads the starting month from the intent and binds all 24 labels and 24 underlines. Only the
     * labels get a click listener, so taps reach onClick, which turns each label id into its tab
     * number.
     */
    private void initTab() {
        // Null when the launching intent has no "scoreMonth" extra; it is only a starting value,
        // since the first setVisibility call with a tab number overwrites it.
        scoreMonth = getIntent().getStringExtra("scoreMonth");
        tv_first_date = (TextView)findViewById(R.id.tv_first_date);
        tv_second_date = (TextView)findViewById(R.id.tv_second_date);
        tv_third_date = (TextView)findViewById(R.id.tv_third_date);
        tv_forth_date = (TextView)findViewById(R.id.tv_forth_date);
        tv_fifth_date = (TextView)findViewById(R.id.tv_fifth_date);
        tv_fifth_date = (TextView)findViewById(R.id.tv_fifth_date);
        tv_sixth_date = (TextView)findViewById(R.id.tv_sixth_date);
        tv_seventh_date = (TextView)findViewById(R.id.tv_seventh_date);
        tv_eighth_date = (TextView)findViewById(R.id.tv_eighth_date);
        tv_ninth_date = (TextView)findViewById(R.id.tv_ninth_date);
        tv_tenth_date = (TextView)findViewById(R.id.tv_tenth_date);
        tv_eleventh_date = (TextView)findViewById(R.id.tv_eleventh_date);
        tv_twelfth_date = (TextView)findViewById(R.id.tv_twelfth_date);
        v_first_date_line = findViewById(R.id.v_first_date_line);
        v_second_date_line = findViewById(R.id.v_second_date_line);
        v_third_date_line = findViewById(R.id.v_third_date_line);
        v_forth_date_line = findViewById(R.id.v_forth_date_line);
        v_fifth_date_line = findViewById(R.id.v_fifth_date_line);
        v_sixth_date_line = findViewById(R.id.v_sixth_date_line);
        v_seventh_date_line = findViewById(R.id.v_seventh_date_line);
        v_eighth_date_line = findViewById(R.id.v_eighth_date_line);
        v_ninth_date_line = findViewById(R.id.v_ninth_date_line);
        v_tenth_date_line = findViewById(R.id.v_tenth_date_line);
        v_eleventh_date_line = findViewById(R.id.v_eleventh_date_line);
        v_twelfth_date_line = findViewById(R.id.v_twelfth_date_line);

        tv_thirteenth_date = (TextView)findViewById(R.id.tv_thirteenth_date);
        tv_fourteenth_date = (TextView)findViewById(R.id.tv_fourteenth_date);
        tv_fifteenth_date = (TextView)findViewById(R.id.tv_fifteenth_date);
        tv_sixteenth_date = (TextView)findViewById(R.id.tv_sixteenth_date);
        tv_seventeenth_date = (TextView)findViewById(R.id.tv_seventeenth_date);
        tv_eighteenth_date = (TextView)findViewById(R.id.tv_eighteenth_date);
        tv_nineteenth_date = (TextView)findViewById(R.id.tv_nineteenth_date);
        tv_twentieth_date = (TextView)findViewById(R.id.tv_twentieth_date);
        tv_twenty_first_date = (TextView)findViewById(R.id.tv_twenty_first_date);
        tv_twenty_second_date = (TextView)findViewById(R.id.tv_twenty_second_date);
        tv_twenty_third_date = (TextView)findViewById(R.id.tv_twenty_third_date);
        tv_twenty_fourth_date = (TextView)findViewById(R.id.tv_twenty_fourth_date);

        v_thirteenth_line = findViewById(R.id.v_thirteenth_line);
        v_fourteenth_line = findViewById(R.id.v_fourteenth_line);
        v_fifteenth_line = findViewById(R.id.v_fifteenth_line);
        v_sixteenth_line = findViewById(R.id.v_sixteenth_line);
        v_seventeenth_line = findViewById(R.id.v_seventeenth_line);
        v_eighteenth_line = findViewById(R.id.v_eighteenth_line);
        v_nineteenth_line = findViewById(R.id.v_nineteenth_line);
        v_twentieth_line = findViewById(R.id.v_twentieth_line);
        v_twenty_first_line = findViewById(R.id.v_twenty_first_line);
        v_twenty_second_line = findViewById(R.id.v_twenty_second_line);
        v_twenty_third_line = findViewById(R.id.v_twenty_third_line);
        v_twenty_fourth_line = findViewById(R.id.v_twenty_fourth_line);

        // Passing this compiles because the activity is a View.OnClickListener through its
        // superclass; this class itself only declares OnItemClickListener.
        tv_first_date.setOnClickListener(this);
        tv_second_date.setOnClickListener(this);
        tv_third_date.setOnClickListener(this);
        tv_forth_date.setOnClickListener(this);
        tv_fifth_date.setOnClickListener(this);
        tv_sixth_date.setOnClickListener(this);
        tv_seventh_date.setOnClickListener(this);
        tv_eighth_date.setOnClickListener(this);
        tv_ninth_date.setOnClickListener(this);
        tv_tenth_date.setOnClickListener(this);
        tv_eleventh_date.setOnClickListener(this);
        tv_twelfth_date.setOnClickListener(this);
        tv_thirteenth_date.setOnClickListener(this);
        tv_fourteenth_date.setOnClickListener(this);
        tv_fifteenth_date.setOnClickListener(this);
        tv_sixteenth_date.setOnClickListener(this);
        tv_seventeenth_date.setOnClickListener(this);
        tv_eighteenth_date.setOnClickListener(this);
        tv_nineteenth_date.setOnClickListener(this);
        tv_twentieth_date.setOnClickListener(this);
        tv_twenty_first_date.setOnClickListener(this);
        tv_twenty_second_date.setOnClickListener(this);
        tv_twenty_third_date.setOnClickListener(this);
        tv_twenty_fourth_date.setOnClickListener(this);
    }

    /**
     * Writes the loaded months into the labels in order. Entries past the 24th fall to default and
     * get no tab. Tabs past months.size() keep their existing text, and setVisibility still reads
     * that text if such a tab is clicked.
     */
    public void setTab() {
        for(int i=0;i<months.size();i++) {
            String month = months.get(i);
            try {
                // Parsing and re-formatting with yyyy-MM gives year plus two-digit month: parse
                // reads from the start and may leave trailing text, so "2017-03-15" becomes
                // "2017-03" and "2017-3" becomes "2017-03". A string that throws is shown
                // unchanged.
                month = ymFormat.format(ymFormat.parse(month));
            } catch (Exception e) {
            }
            // Index i is zero-based while onClick and setVisibility count tabs from 1, so
            // months.get(0) lands on the label that setVisibility(1) reads.
            switch (i) {
                case 0:
                    tv_first_date.setText(month);
                    break;
                case 1:
                    tv_second_date.setText(month);
                    break;
                case 2:
                    tv_third_date.setText(month);
                    break;
                case 3:
                    tv_forth_date.setText(month);
                    break;
                case 4:
                    tv_fifth_date.setText(month);
                    break;
                case 5:
                    tv_sixth_date.setText(month);
                    break;
                case 6:
                    tv_seventh_date.setText(month);
                    break;
                case 7:
                    tv_eighth_date.setText(month);
                    break;
                case 8:
                    tv_ninth_date.setText(month);
                    break;
                case 9:
                    tv_tenth_date.setText(month);
                    break;
                case 10:
                    tv_eleventh_date.setText(month);
                    break;
                case 11:
                    tv_twelfth_date.setText(month);
                    break;
                case 12:
                    tv_thirteenth_date.setText(month);
                    break;
                case 13:
                    tv_fourteenth_date.setText(month);
                    break;
                case 14:
                    tv_fifteenth_date.setText(month);
                    break;
                case 15:
                    tv_sixteenth_date.setText(month);
                    break;
                case 16:
                    tv_seventeenth_date.setText(month);
                    break;
                case 17:
                    tv_eighteenth_date.setText(month);
                    break;
                case 18:
                    tv_nineteenth_date.setText(month);
                    break;
                case 19:
                    tv_twentieth_date.setText(month);
                    break;
                case 20:
                    tv_twenty_first_date.setText(month);
                    break;
                case 21:
                    tv_twenty_second_date.setText(month);
                    break;
                case 22:
                    tv_twenty_third_date.setText(month);
                    break;
                case 23:
                    tv_twenty_fourth_date.setText(month);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fetches the month list for MyApplication.classCode. A 200 reply fills months, relabels the
     * tabs and selects tab 1, which sends the first score request. Any other reply leaves tabs and
     * list as they were and only shows a message.
     */
    private void requestMonth() {
        // executeAsync returns at once; the reply arrives later through the listener below, after
        // initView has finished.
        MyApplication.liteHttp.executeAsync(new VehicleMonthParam(MyApplication.classCode)
                .setHttpListener(new HttpListener<VehicleMonthModel>() {
                    @Override
                    public void onSuccess(VehicleMonthModel month, Response<VehicleMonthModel> response) {
                        // the dialog only exists once a score request has started
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // A null model gives a generic data-error toast; a model whose status is
                        // not 200 goes to Global.messageTip with that status.
                        if (month != null) {
                            if (month.status == 200) {
                                // months now refers to the reply's list itself, so setTab reads
                                // exactly what the server sent.
                                months = month.result;
                                setTab();
                                // Selecting tab 1 here is what loads scores when the screen first
                                // opens. It also replaces any scoreMonth the intent supplied with
                                // the first month's label plus "-01".
                                setVisibility(1);
                            } else {
                                Global.messageTip(VehicleScoreActivity.this, month.status, Global.message500Type);
                            }
                        } else {
                            Toast.makeText(VehicleScoreActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<VehicleMonthModel> response) {
                        // After the base handling, MyHttpExceptHandler gets the exception; then
                        // the message is logged and any open dialog closed, with tabs and list
                        // unchanged.
                        super.onFailure(e, response);
                        new MyHttpExceptHandler(VehicleScoreActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                })
        );
    }

    /**
     * Dialog of the most recent score request. Each request replaces it, and every callback in
     * request dismisses whatever dialog this field holds at the moment the callback runs.
     */
    private LoadingDialog loadingDialog;
    /**
     * Sends the score request for scoreDate, a full date such as "2017-03-01". scoreDate is final,
     * so each listener keeps the date it was sent for and can compare it with the live scoreMonth.
     */
    private void request(final String scoreDate) {
        // A new dialog is created and shown before every network call; one of the callbacks below
        // dismisses it.
        loadingDialog = new LoadingDialog(this, R.string.data_loading,false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new VehicleScoreListParam(MyApplication.classCode,scoreDate)
                .setHttpListener(new HttpListener<VehicleScoreListModel>() {
                    // Logs the full request URI and the raw response body. Any exception while
                    // building these strings is caught and printed here, so logging cannot disturb
                    // the success or failure handling.
                    @Override
                    public void onEnd(com.litesuits.http.response.Response<VehicleScoreListModel> response) {
                        super.onEnd(response);
                        try {
                            Logger.e("tony","VehicleScoreListParam Req:" + response.getRequest().createFullUri());
                            Logger.e("tony","VehicleScoreListParam Result:" + response.getRawString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(VehicleScoreListModel model, Response<VehicleScoreListModel> response) {
                        if (model != null) {
                            if (model.status == 200) {
                                // Only status 200 for the month still selected replaces the rows.
                                // For other statuses, or a null model, the list stays empty,
                                // because setVisibility cleared it before the request.
                                if (TextUtils.equals(scoreDate, scoreMonth)) {
                                    // Example: the user opens tab 1 ("2017-03-01") and taps tab 2
                                    // before the reply arrives, so scoreMonth becomes
                                    // "2017-04-01". The March reply fails this check and its rows
                                    // are dropped, while the April reply passes and fills the
                                    // list. The adapter receives the reply's own list object.
                                    vehicleScoreLists = model.result;
                                    vehicleScoreAdapter.setData(vehicleScoreLists);
                                }
                            } else {
                                // The status message is shown even for a reply to a month no
                                // longer selected, because the date check applies only inside the
                                // 200 branch.
                                Global.messageTip(VehicleScoreActivity.this, model.status, Global.message500Type);
                            }
                        } else {
                            Toast.makeText(VehicleScoreActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                        // Reached after all three branches, so the dialog closes whether rows were
                        // shown, an error was shown or nothing changed.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(HttpException e, Response<VehicleScoreListModel> response) {
                        super.onFailure(e, response);
                        // The exception goes to MyHttpExceptHandler and is logged; the list stays
                        // empty, as setVisibility left it.
                        new MyHttpExceptHandler(VehicleScoreActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                        loadingDialog.dismiss();
                    }
                })
        );
    }

    @Override
    public void onClick(View v) {
        // The base class handles every click first; the switch below only adds tab selection for
        // the 24 label ids and ignores every other view.
        super.onClick(v);
        // Tab numbers here start at 1: tv_first_date maps to 1 and tv_twenty_fourth_date to 24,
        // matching the cases in setVisibility.
        switch (v.getId()){
            case R.id.tv_first_date:
                setVisibility(1);
                break;
            case R.id.tv_second_date:
                setVisibility(2);
                break;
            case R.id.tv_third_date:
                setVisibility(3);
                break;
            case R.id.tv_forth_date:
                setVisibility(4);
                break;
            case R.id.tv_fifth_date:
                setVisibility(5);
                break;
            case R.id.tv_sixth_date:
                setVisibility(6);
                break;
            case R.id.tv_seventh_date:
                setVisibility(7);
                break;
            case R.id.tv_eighth_date:
                setVisibility(8);
                break;
            case R.id.tv_ninth_date:
                setVisibility(9);
                break;
            case R.id.tv_tenth_date:
                setVisibility(10);
                break;
            case R.id.tv_eleventh_date:
                setVisibility(11);
                break;
            case R.id.tv_twelfth_date:
                setVisibility(12);
                break;
            case R.id.tv_thirteenth_date:
                setVisibility(13);
                break;
            case R.id.tv_fourteenth_date:
                setVisibility(14);
                break;
            case R.id.tv_fifteenth_date:
                setVisibility(15);
                break;
            case R.id.tv_sixteenth_date:
                setVisibility(16);
                break;
            case R.id.tv_seventeenth_date:
                setVisibility(17);
                break;
            case R.id.tv_eighteenth_date:
                setVisibility(18);
                break;
            case R.id.tv_nineteenth_date:
                setVisibility(19);
                break;
            case R.id.tv_twentieth_date:
                setVisibility(20);
                break;
            case R.id.tv_twenty_first_date:
                setVisibility(21);
                break;
            case R.id.tv_twenty_second_date:
                setVisibility(22);
                break;
            case R.id.tv_twenty_third_date:
                setVisibility(23);
                break;
            case R.id.tv_twenty_fourth_date:
                setVisibility(24);
                break;
            default:
                break;
        }
    }

    /**
     * Selects tab it, from 1 to 24. Called by onClick and by the month reply. A value outside 1 to
     * 24 shows no underline and leaves scoreMonth unchanged, yet still empties the list and sends
     * a request for the current scoreMonth.
     */
    public void setVisibility(int it) {
        // Every underline is hidden first, so for any tab number from 1 to 24 exactly one is
        // visible after the switch, whatever was selected before.
        v_first_date_line.setVisibility(View.GONE);
        v_second_date_line.setVisibility(View.GONE);
        v_third_date_line.setVisibility(View.GONE);
        v_forth_date_line.setVisibility(View.GONE);
        v_fifth_date_line.setVisibility(View.GONE);
        v_sixth_date_line.setVisibility(View.GONE);
        v_seventh_date_line.setVisibility(View.GONE);
        v_eighth_date_line.setVisibility(View.GONE);
        v_ninth_date_line.setVisibility(View.GONE);
        v_tenth_date_line.setVisibility(View.GONE);
        v_eleventh_date_line.setVisibility(View.GONE);
        v_twelfth_date_line.setVisibility(View.GONE);

        v_thirteenth_line.setVisibility(View.GONE);
        v_fourteenth_line.setVisibility(View.GONE);
        v_fifteenth_line.setVisibility(View.GONE);
        v_sixteenth_line.setVisibility(View.GONE);
        v_seventeenth_line.setVisibility(View.GONE);
        v_eighteenth_line.setVisibility(View.GONE);
        v_nineteenth_line.setVisibility(View.GONE);
        v_twentieth_line.setVisibility(View.GONE);
        v_twenty_first_line.setVisibility(View.GONE);
        v_twenty_second_line.setVisibility(View.GONE);
        v_twenty_third_line.setVisibility(View.GONE);
        v_twenty_fourth_line.setVisibility(View.GONE);

        // Clearing before the request makes the old month's rows disappear at once. If the reply
        // is an error, null, or for a month no longer selected, the list stays empty.
        vehicleScoreLists.clear();
        vehicleScoreAdapter.setData(vehicleScoreLists);
        switch (it){
            case 1:
                v_first_date_line.setVisibility(View.VISIBLE);
                // Label text plus "-01" forms a first-of-month date, e.g. "2017-03" gives
                // "2017-03-01"; every case below builds it the same way. A label that setTab never
                // wrote adds whatever text it already shows.
                scoreMonth = tv_first_date.getText().toString() + "-01";
                break;
            case 2:
                v_second_date_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_second_date.getText().toString() + "-01";
                break;
            case 3:
                v_third_date_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_third_date.getText().toString() + "-01";
                break;
            case 4:
                v_forth_date_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_forth_date.getText().toString() + "-01";
                break;
            case 5:
                v_fifth_date_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_fifth_date.getText().toString() + "-01";
                break;
            case 6:
                v_sixth_date_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_sixth_date.getText().toString() + "-01";
                break;
            case 7:
                v_seventh_date_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_seventh_date.getText().toString() + "-01";
                break;
            case 8:
                v_eighth_date_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_eighth_date.getText().toString() + "-01";
                break;
            case 9:
                v_ninth_date_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_ninth_date.getText().toString() + "-01";
                break;
            case 10:
                v_tenth_date_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_tenth_date.getText().toString() + "-01";
                break;
            case 11:
                v_eleventh_date_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_eleventh_date.getText().toString() + "-01";
                break;
            case 12:
                v_twelfth_date_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_twelfth_date.getText().toString() + "-01";
                break;
            case 13:
                v_thirteenth_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_thirteenth_date.getText().toString() + "-01";
                break;
            case 14:
                v_fourteenth_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_fourteenth_date.getText().toString() + "-01";
                break;
            case 15:
                v_fifteenth_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_fifteenth_date.getText().toString() + "-01";
                break;
            case 16:
                v_sixteenth_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_sixteenth_date.getText().toString() + "-01";
                break;
            case 17:
                v_seventeenth_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_seventeenth_date.getText().toString() + "-01";
                break;
            case 18:
                v_eighteenth_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_eighteenth_date.getText().toString() + "-01";
                break;
            case 19:
                v_nineteenth_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_nineteenth_date.getText().toString() + "-01";
                break;
            case 20:
                v_twentieth_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_twentieth_date.getText().toString() + "-01";
                break;
            case 21:
                v_twenty_first_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_twenty_first_date.getText().toString() + "-01";
                break;
            case 22:
                v_twenty_second_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_twenty_second_date.getText().toString() + "-01";
                break;
            case 23:
                v_twenty_third_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_twenty_third_date.getText().toString() + "-01";
                break;
            case 24:
                v_twenty_fourth_line.setVisibility(View.VISIBLE);
                scoreMonth = tv_twenty_fourth_date.getText().toString() + "-01";
                break;
            default:
                break;
        }
        // Sends the scoreMonth just set, so the date check in request passes for this reply unless
        // another tab is chosen before it arrives.
        request(scoreMonth);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read back from the adapter by position, so it is whatever the adapter held
        // when the row was tapped.
        VehicleScoreList vehicleScoreList = (VehicleScoreList)parent.getAdapter().getItem(position);
        Intent intent = new Intent(this,VehicleScoreDetailActivity.class);
        // Passes the full day-one date, e.g. "2017-03-01", under the same "scoreMonth" key this
        // screen reads on start. The row's vehicleId goes along, and its lpn is sent under the key
        // "pidValue".
        intent.putExtra("scoreMonth",scoreMonth);
        intent.putExtra("vehicleId",vehicleScoreList.vehicleId);
        intent.putExtra("pidValue",vehicleScoreList.lpn);
        startActivity(intent);
    }
}
