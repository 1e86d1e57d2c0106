/*
 * Shows the vehicles of a fleet as a paged list with four status tabs, a search box that suggests
 * plates or fleets, and a header with vehicle counts. Clicks, tab changes, suggestion picks and
 * the fleet-switch result all write the shared filter fields (type, pidType, pidValue, plkName,
 * pageCurrent) and the blFilterChange and blLoadMore flags, then call request(). Its success
 * handler reads those flags to decide whether the new page replaces myMotorcades or is appended to
 * it. Most filter changes also call reqHomePageInfoNew so the header counts follow the same
 * filter. Suggestions are matched locally against queryTempList as the user types.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpClientException;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.MyMotorcadeAdapter;
import com.melrodor.smartwheelownerpoland.adapter.QueryLpnFleetListAdapter;
import com.melrodor.smartwheelownerpoland.bean.QueryLpnFleetBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.HttpReqUtils;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.ParseUtils;
import com.melrodor.smartwheelownerpoland.interf.OnQueryCarFleetListener;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.HomePage;
import com.melrodor.smartwheelownerpoland.model.MyMotorcade;
import com.melrodor.smartwheelownerpoland.model.MyMotorcadeModel;
import com.melrodor.smartwheelownerpoland.model.param.MyMotorcadeParam;
import com.melrodor.smartwheelownerpoland.model.param.MyMotorcadeParamNew;
import com.melrodor.smartwheelownerpoland.sort.MotorcadeCarsComparator;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Call;

/**
 * 我的车队界面
 */
public class MyMotorcadeActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener, TextWatcher {

    private XListView xlv_my_motorcade;
    private TextView tv_gua_che,tv_online_vehicle, tv_total_vehicle_count, tv_off_line_vehicle;
    private View ll_search, ll_no_wheel_info, ll_all_vehicle, ll_online_vehicle, ll_off_line_vehicle, ll_guache,
            v_all_line, v_online_line, v_off_line, v_gua_che_line;
    private EditText et_vhicle_number;
    private TextView btn_vin_search;
    /**
     * Zero-based page index sent with each request. It goes back to 0 on every tab or filter
     * change and only onLoadMore raises it, so with pageSize 10 the third page is pageCurrent 2.
     */
    private int pageCurrent = 0;

    private int pageSize = 10;
    private MyMotorcadeAdapter myMotorcadeAdapter;
    /**
     * Backing list for the adapter. It grows across load-more pages and is cleared only when
     * blFilterChange is true or a fresh (non-load-more) request returns an empty page.
     */
    private ArrayList<MyMotorcade> myMotorcades = new ArrayList<MyMotorcade>();
    private Handler mHandler;

    /**
     * Vehicle status sent to the server, set by setTab: -1 for tab 1, 1 for tab 2, 0 for tab 3 and
     * 2 for tab 4.
     */
    private int type = -1;
    /**
     * lpn and groupId record the last chosen plate and fleet, but requests send pidValue, pidType
     * and plkName instead.
     */
    private String lpn = "";
    private String groupId = "-1";
    /**
     * Last selected tab. Starting at -1 makes the first setTab(1) from initView count as a change,
     * so the first page gets loaded.
     */
    private int mTab = -1;
    /**
     * When true, the next non-empty successful response replaces the list instead of being
     * appended to it.
     */
    private boolean blFilterChange = false;
    /**
     * True while a pull-up load is running. It suppresses the loading dialog, and onLoad resets it
     * once the response or the failure has arrived.
     */
    private boolean blLoadMore = false;
    private LoadingDialog loadingDialog;
    private TextView btn_filter_all, btn_filter_lpn, btn_filter_team;
    private ListView lv_lpn_fleet_list;
    private QueryLpnFleetListAdapter queryAdapter;

    /**
     * Free-text plate search. Only the search button sets it, and choosing a plate or fleet or
     * cancelling any chip clears it, so plkName and pidValue never both carry a filter.
     */
    private String plkName = "";
    private String pidValue = "-1";
    private String pidType = "-1";   // -1:默认值，无此搜索字段; 1:plk, 2:groupId

    private boolean isSortByMileageDesc = false;

    private TextView tv_list_close;
    /**
     * Suggestions matching the current search text. onTextChanged refills it from queryTempList
     * and binds it to queryAdapter.
     */
    private ArrayList<QueryLpnFleetBean> queryList = new ArrayList<QueryLpnFleetBean>();
    /**
     * Header counts, taken from the intent extra or later replaced by reqHomePageInfoNew from its
     * network callback.
     */
    private HomePage homePage;

    private MyMotorcadeParam myMotorcadeParam = (MyMotorcadeParam) new MyMotorcadeParam(MyApplication.classCode, pageCurrent, pageSize, type, lpn, groupId)
            .setHttpListener(new HttpListener<MyMotorcadeModel>() {

                @Override
                public void onSuccess(MyMotorcadeModel myMotorcade, Response<MyMotorcadeModel> response) {
                    try {
                        Logger.e("devlog","MyMotorcadeActivity:"+response.getRequest().createFullUri()+"\nRes-a:"+response.getRawString());
                    } catch (HttpClientException e) {
                        e.printStackTrace();
                    }
                    if (myMotorcade != null)
                        if (myMotorcade.status == 200) {
                            if (myMotorcade.result.size() == 0) {
                                Toast.makeText(MyMotorcadeActivity.this, R.string.no_more_data, Toast.LENGTH_LONG).show();
                                if (!blLoadMore) {
                                    myMotorcades.clear();
                                    myMotorcadeAdapter.setData(myMotorcades);
                                }
                            } else {
                                if (blFilterChange) {
                                    myMotorcades.clear();
                                }

                                myMotorcades.addAll(myMotorcade.result);
                                myMotorcadeAdapter.setData(myMotorcades);
                            }
                            if (myMotorcades.size() == 0) {
                                ll_no_wheel_info.setVisibility(View.VISIBLE);
                            } else {
                                ll_no_wheel_info.setVisibility(View.GONE);
                            }
                        } else {
                            Global.messageTip(MyMotorcadeActivity.this, myMotorcade.status, Global.message500Type);
                        }
                    else {
                        Toast.makeText(MyMotorcadeActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                    }
                    if (blLoadMore) {
                        onLoad();
                    } else {
                        try {
                            loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, Response<MyMotorcadeModel> response) {
                    super.onFailure(e, response);
                    Log.e("onFailure", e.getMessage());
                    new MyHttpExceptHandler(MyMotorcadeActivity.this).handleException(e);

                    if (blLoadMore) {
                        onLoad();
                    } else {
                        loadingDialog.dismiss();
                    }
                }
            });

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        setContentView(R.layout.activity_my_motorcade);

        // The extra may be absent. initData then fetches the counts from the server instead.
        homePage = (HomePage) getIntent().getSerializableExtra("HomePage");

        tv_online_vehicle = (TextView) findViewById(R.id.tv_online_vehicle);
        et_vhicle_number = (EditText) findViewById(R.id.et_vhicle_number);
        ll_search = findViewById(R.id.ll_search);
        tv_gua_che = (TextView) findViewById(R.id.tv_gua_che);
        tv_total_vehicle_count = (TextView) findViewById(R.id.tv_total_vehicle_count);
        tv_off_line_vehicle = (TextView) findViewById(R.id.tv_off_line_vehicle);
        ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);
        myMotorcadeAdapter = new MyMotorcadeAdapter(this);
        xlv_my_motorcade = (XListView) findViewById(R.id.xlv_my_motorcade);

        ll_guache = findViewById(R.id.ll_guache);
        ll_off_line_vehicle = findViewById(R.id.ll_off_line_vehicle);
        ll_online_vehicle = findViewById(R.id.ll_online_vehicle);
        ll_all_vehicle = findViewById(R.id.ll_all_vehicle);

        v_all_line = findViewById(R.id.v_all_line);
        v_online_line = findViewById(R.id.v_online_line);
        v_off_line = findViewById(R.id.v_off_line);
        v_gua_che_line = findViewById(R.id.v_gua_che_line);

        btn_vin_search = (Button) findViewById(R.id.btn_vin_search);
        btn_filter_lpn = (TextView) findViewById(R.id.btn_filter_lpn);
        btn_filter_team = (TextView) findViewById(R.id.btn_filter_team);
        lv_lpn_fleet_list = (ListView) findViewById(R.id.lv_lpn_list);
        btn_filter_all = (TextView) findViewById(R.id.btn_filter_all);
        tv_list_close = (TextView) findViewById(R.id.tv_list_close);

        // initXListView binds myMotorcadeAdapter, so the adapter must already exist. setTab(1)
        // runs last so the first request goes out only after the listeners and adapters are in
        // place.
        initXListView();
        setListener();
        initData();
        setTab(1);
    }


    private void initData(){
        if (null != homePage) {

            if (StringUtil.isEmpty(homePage.runningVehicle + "")) {
                tv_online_vehicle.setText("-");
            } else {
                tv_online_vehicle.setText(homePage.runningVehicle + "");
            }

            if (StringUtil.isEmpty(homePage.vehiclesTotal + "")) {
                tv_total_vehicle_count.setText("-");
            } else {
                tv_total_vehicle_count.setText(homePage.vehiclesTotal + "");
            }

            if (StringUtil.isEmpty(homePage.trailerTotal + "")) {
                tv_gua_che.setText("-");
            } else {
                tv_gua_che.setText(homePage.trailerTotal + "");
            }
            // Offline is derived rather than received: for example, 25 total and 18 running shows
            // 7.
            int offlineNum = homePage.vehiclesTotal - homePage.runningVehicle;
            tv_off_line_vehicle.setText("" + offlineNum);

        } else
            reqHomePageInfoNew();


        // The suggestion adapter starts on the empty queryList and fills up only once text is
        // typed.
        queryAdapter = new QueryLpnFleetListAdapter(this);
        queryAdapter.setData(queryList);
        lv_lpn_fleet_list.setAdapter(queryAdapter);

        // The full suggestion source comes from the application-wide cache. When that cache is
        // null or empty, initQueryList loads it and its callback copies the result into
        // queryTempList. Otherwise the cached list is copied at once.
        if (MyApplication.getAppContext().getQueryList() == null || MyApplication.getAppContext().getQueryList().size() == 0)
            MyApplication.getAppContext().initQueryList(new OnQueryCarFleetListener() {
                @Override
                public void onQueryRes(ArrayList<QueryLpnFleetBean> queryCarFleetList) {
                    queryTempList.clear();
                    queryTempList.addAll(queryCarFleetList);
                }
            });
        else {
            queryTempList.clear();
            queryTempList.addAll(MyApplication.getAppContext().getQueryList());
        }
    }


    private void setListener() {
        // The activity itself serves as text watcher and click listener, so every registered click
        // ends up in onClick.
        et_vhicle_number.addTextChangedListener(this);
        tv_list_close.setOnClickListener(this);
        ll_all_vehicle.setOnClickListener(this);
        ll_online_vehicle.setOnClickListener(this);
        ll_off_line_vehicle.setOnClickListener(this);
        ll_guache.setOnClickListener(this);
        btn_vin_search.setOnClickListener(this);

        btn_filter_lpn.setOnClickListener(this);
        btn_filter_team.setOnClickListener(this);
        btn_filter_all.setOnClickListener(this);

        lv_lpn_fleet_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setQueryViewGone();
                QueryLpnFleetBean bean = queryAdapter.getItem(position);

                // The watcher is detached around setText so the programmatic text does not run
                // onTextChanged, which would refilter and reopen the suggestion list that was just
                // closed.
                et_vhicle_number.removeTextChangedListener(MyMotorcadeActivity.this);
                et_vhicle_number.setText(bean.getName());
                et_vhicle_number.addTextChangedListener(MyMotorcadeActivity.this);

                // idType 1 sets a plate filter and idType 2 a fleet filter. Either way plkName is
                // cleared, and the matching chip shows the name plus a blue cancel link; tapping
                // the chip clears the filter in onClick. Any other idType changes no filter but
                // still reloads page 0.
                if (bean.getIdType() == 1) {
                    lpn = bean.getName();

                    pidType = "1";
                    pidValue = bean.getId();
                    plkName = "";

                    String text = getString(R.string.selected_vin_mao) + bean.getName() + "; <font color='#4a9fd5'>" + getString(R.string.cancel) + "</font>";
                    btn_filter_lpn.setText(Html.fromHtml(text));
                    btn_filter_lpn.setVisibility(View.VISIBLE);
                } else {
                    if (bean.getIdType() == 2) {
                        groupId = bean.getId();

                        pidType = "2";
                        pidValue = bean.getId();
                        plkName = "";

                        String text = getString(R.string.selected_fleet_mao) + bean.getName() + "; <font color='#4a9fd5'>" + getString(R.string.cancel) + "</font>";
                        btn_filter_team.setText(Html.fromHtml(text));
                        btn_filter_team.setVisibility(View.VISIBLE);
                    }
                }

                //请求列表并刷新
                pageCurrent = 0;
                // Page 0 with blFilterChange set makes the filtered result replace the old rows.
                // The counts are then reloaded for the same filter.
                blFilterChange = true;
                request(type);

                reqHomePageInfoNew();
            }
        });
    }


    private void initXListView() {
        mHandler = new Handler();
        xlv_my_motorcade.setAdapter(myMotorcadeAdapter);
        // Only pull-up loading is on, so onRefresh stays empty and onLoadMore is the only list
        // callback that fetches.
        xlv_my_motorcade.setPullLoadEnable(true);
        xlv_my_motorcade.setPullRefreshEnable(false);
        xlv_my_motorcade.setXListViewListener(this);
        xlv_my_motorcade.setOnItemClickListener(this);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.my_motorcade);
        top_tv_right.setText(R.string.mymotorcade_actvity_fleetfilter);
        // Tapping the top-right area reaches onClick, which opens the fleet switcher for a result.
        ll_top_right.setOnClickListener(this);
    }

    @Override
    public void refreshData() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CODE_FLEET_SWITCH triggers a reload. The fleet comes from MyApplication.groupId and
        // is applied as a pidType 2 filter.
        if (resultCode != MyApplication.RESULT_CODE_FLEET_SWITCH) return;
        // Same reset as the other filter changes: page 0 and replace the list, so rows from the
        // previous fleet are dropped.
        pageCurrent = 0;
        blFilterChange = true;
        pidValue = MyApplication.groupId;
        pidType = "2";
        plkName = "";
        reqHomePageInfoNew();
        request(type);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Matching is a case-insensitive substring test on each name in queryTempList; for
        // example, "ab1" matches "WAB123". The list shows only when there is at least one match,
        // and empty text hides it.
        String key = s.toString();
        if(key.length() == 0){
            setQueryViewGone();
        }else {
            queryList.clear();
            for(int i = 0; i < queryTempList.size(); i++){
                if(queryTempList.get(i).getName().toLowerCase().contains(key.toLowerCase())){
                    queryList.add(queryTempList.get(i));
                }
            }
            if(queryList.size() > 0){
                setQueryViewVisible();
            }else{
                setQueryViewGone();
            }
            queryAdapter.setData(queryList);
        }
    }

    /**
     * Set tab
     *
     * @param tab
     */

    public void setTab(int tab) {
        // All four underlines are hidden first, then the chosen tab's one is shown. An unknown tab
        // value leaves type unchanged and every underline hidden.
        v_all_line.setVisibility(View.INVISIBLE);
        v_online_line.setVisibility(View.INVISIBLE);
        v_off_line.setVisibility(View.INVISIBLE);
        v_gua_che_line.setVisibility(View.INVISIBLE);
        switch (tab) {
            case 1:
                type = -1;
                v_all_line.setVisibility(View.VISIBLE);
                break;
            case 2:
                type = 1;
                v_online_line.setVisibility(View.VISIBLE);
                break;
            case 3:
                type = 0;
                v_off_line.setVisibility(View.VISIBLE);
                break;
            case 4:
                type = 2;
                v_gua_che_line.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
        // Request server
        if (tab != mTab) {
            pageCurrent = 0;

            request(type);
            mTab = tab;
            blFilterChange = true;
        } else {
            blFilterChange = false;
        }

    }

    /**
     * Request server
     * @param tabType
     */
    public void request(int tabType) {
        // The blocking dialog appears only for fresh loads. During load-more the list footer shows
        // progress, and onLoad ends it.
        if (!blLoadMore) {
            loadingDialog = new LoadingDialog(MyMotorcadeActivity.this, R.string.data_loading, true);
            loadingDialog.show();
        }
        // The current page, page size, status type and the pidValue/pidType/plkName filter are
        // read at call time, so callers must set these fields before calling.
        MyApplication.liteHttp.executeAsync(new MyMotorcadeParamNew(MyApplication.classCode, pageCurrent, pageSize, tabType, pidValue, pidType, plkName)
                .setHttpListener(new HttpListener<MyMotorcadeModel>() {

                    @Override
                    public void onSuccess(MyMotorcadeModel myMotorcade, Response<MyMotorcadeModel> response) {
                        try {
                            Logger.e("devlog","MyMotorcadeActivity:"+response.getRequest().createFullUri()+"\nRes-a:"+response.getRawString());
                        } catch (HttpClientException e) {
                            e.printStackTrace();
                        }
                        if (myMotorcade != null)
                            if (myMotorcade.status == 200) {
                                // Set data to listView
                                if (myMotorcade.result.size() == 0) {
                                    Toast.makeText(MyMotorcadeActivity.this, R.string.no_more_data, Toast.LENGTH_LONG).show();
                                    if (!blLoadMore) {
                                        myMotorcades.clear();
                                        myMotorcadeAdapter.setData(myMotorcades);
                                    }
                                } else {
                                    if (blFilterChange) {
                                        myMotorcades.clear();
                                    }

                                    myMotorcades.addAll(myMotorcade.result);
                                    // The whole accumulated list is re-sorted after each append,
                                    // so rows from a new page can move in among earlier rows.
                                    Collections.sort(myMotorcades, new MotorcadeCarsComparator());
                                    myMotorcadeAdapter.setData(myMotorcades);
                                }
                                // The empty view follows the accumulated list, not just this page.
                                if (myMotorcades.size() == 0) {
                                    ll_no_wheel_info.setVisibility(View.VISIBLE);
                                } else {
                                    ll_no_wheel_info.setVisibility(View.GONE);
                                }
                            } else {
                                // A non-200 status is passed to Global.messageTip and leaves the
                                // list unchanged.
                                Global.messageTip(MyMotorcadeActivity.this, myMotorcade.status, Global.message500Type);
                            }
                        else {
                            Toast.makeText(MyMotorcadeActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                        // Whichever indicator started is ended. onLoad stops the footer and clears
                        // blLoadMore; otherwise the dialog is dismissed, with any exception from
                        // dismiss caught.
                        if (blLoadMore) {
                            onLoad();
                        } else {
                            try {
                                loadingDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<MyMotorcadeModel> response) {
                        super.onFailure(e, response);
                        //Failed
                        Log.e("onFailure", e.getMessage());
                        // The failure path ends the same indicator, so neither the dialog nor the
                        // footer is left spinning.
                        new MyHttpExceptHandler(MyMotorcadeActivity.this).handleException(e);

                        if (blLoadMore) {
                            onLoad();
                        } else {
                            loadingDialog.dismiss();
                        }

                    }
                }));


    }

    private okhttp3.Callback lpnQueryLikeCallback = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, okhttp3.Response response) throws IOException {
            final String result = response.body().string();
            Logger.e("devlog", "lpn_like_query:" + result);
            final ArrayList<QueryLpnFleetBean> queryLpnFleetBeans = ParseUtils.parseQueryLpnFleetJson(result);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (queryLpnFleetBeans.size() > 0) {
                        setQueryViewVisible();
                        queryAdapter.setData(queryLpnFleetBeans);
                    } else {
                        setQueryViewGone();
                    }
                }
            });
        }
    };

    /**
     * 请求首页信息，主要获取在线车辆数和总车数
     */
    private void reqHomePageInfoNew(){
        // Counts are requested with the same filter fields as the list so the header matches it.
        // OkHttp delivers callbacks off the main thread, hence runOnUiThread before touching
        // toasts or views.
        HttpReqUtils.getInstance().reqHomePageInfoNew(pidValue, pidType, plkName, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToastCenter(getString(R.string.service_data_exception));
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String result = response.body().string();
                Logger.e("devlog", "ReqHomeCount:" + call.request().url().toString() + "\nRes:" + result);
                // When parsing yields null, the UI step shows the service error toast instead of
                // updating the header.
                homePage = ParseUtils.parseHomePageInfo(result);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (homePage != null) {
                            initHomePageData();
                        } else {
                            ToastUtil.showShortToastCenter(getString(R.string.service_data_exception));
                        }
                    }
                });
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initHomePageData(){
        // Same header fill as initData, for counts that arrive later; offline is again total minus
        // running.
        if(homePage != null) {
            if (StringUtil.isEmpty(homePage.runningVehicle + "")) {
                tv_online_vehicle.setText("-");
            } else {
                tv_online_vehicle.setText(homePage.runningVehicle + "");
            }

            if (StringUtil.isEmpty(homePage.vehiclesTotal + "")) {
                tv_total_vehicle_count.setText("-");
            } else {
                tv_total_vehicle_count.setText(homePage.vehiclesTotal + "");
            }

            if (StringUtil.isEmpty(homePage.trailerTotal + "")) {
                tv_gua_che.setText("-");
            } else {
                tv_gua_che.setText(homePage.trailerTotal + "");
            }
            int offlineNum = homePage.vehiclesTotal - homePage.runningVehicle;
            tv_off_line_vehicle.setText("" + offlineNum);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {

        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            // VIN Search
            case R.id.btn_vin_search:
                // Search drops any plate or fleet id filter and searches by the typed text. Blank
                // text sends an empty plkName with pidType -1, and the chips stay as they were.
                pidType = "-1";
                pidValue = "-1";
                if(StringUtil.isAnyEmpty(et_vhicle_number.getText().toString())) {
                    plkName = "";
                }else {
                    plkName = et_vhicle_number.getText().toString();
                    lpn = plkName;
                    String text = plkName + "<font color='#4a9fd5'>"+getString(R.string.cancel)+"</font>";
                    btn_filter_all.setText(Html.fromHtml(text));
                    // The plate and fleet chips are hidden because their filters were just
                    // cleared.
                    btn_filter_lpn.setVisibility(View.GONE);
                    btn_filter_team.setVisibility(View.GONE);
                }
                pageCurrent = 0;
                blFilterChange = true;
                request(type);
                reqHomePageInfoNew();
                 setQueryViewGone();

                break;
            case R.id.btn_filter_lpn:
                // Each cancel chip resets its filter fields to the defaults, reloads page 0 and
                // the counts, then hides itself. The fleet chip also resets groupId, and the all
                // chip resets both lpn and groupId.
                plkName = "";
                pidType = "-1";
                pidValue = "-1";
                lpn = "";
                pageCurrent = 0;
                blFilterChange = true;
                request(type);
                reqHomePageInfoNew();

                v.setVisibility(View.GONE);
                setQueryViewGone();
                break;
            case R.id.btn_filter_team:
                groupId = "-1";
                pidType = "-1";
                pidValue = "-1";

                plkName = "";
                pageCurrent = 0;
                blFilterChange = true;
                request(type);
                reqHomePageInfoNew();

                v.setVisibility(View.GONE);
                setQueryViewGone();
                break;
            case R.id.btn_filter_all:
                plkName = "";
                pidType = "-1";
                pidValue = "-1";

                lpn = "";
                groupId = "-1";
                pageCurrent = 0;
                blFilterChange = true;
                request(type);
                reqHomePageInfoNew();

                v.setVisibility(View.GONE);
                setQueryViewGone();
                break;
            case R.id.tv_list_close:
                setQueryViewGone();
                break;
            case R.id.ll_top_right:
                intent = new Intent(MyMotorcadeActivity.this, FleetSwitchActivity.class);
                intent.putExtra("from", "MyMotorcadeActivity");
                // The chosen fleet comes back through onActivityResult.
                startActivityForResult(intent, MyApplication.REQUEST_CODE_FLEET_SWITCH);

                break;
            case R.id.ll_all_vehicle:
                setTab(1);
                break;
            case R.id.ll_online_vehicle:
                setTab(2);
                break;
            case R.id.ll_off_line_vehicle:
                setTab(3);
                break;
            case R.id.ll_guache:
                setTab(4);
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Next page is appended: blFilterChange false keeps the existing rows, and blLoadMore true
        // skips the dialog.
        pageCurrent++;
        blLoadMore = true;
        blFilterChange = false;
        request(type);
    }

    private void onLoad() {
        xlv_my_motorcade.stopRefresh();
        xlv_my_motorcade.stopLoadMore();
        xlv_my_motorcade.setRefreshTime(getString(R.string.ganggang));
        // Clearing the flag makes the next tab or filter request show the dialog again.
        blLoadMore = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the list's own adapter at the clicked position, and its vid is
        // passed on as wheelId.
        MyMotorcade motorcade = (MyMotorcade) parent.getAdapter().getItem(position);
        Intent intent = new Intent(MyMotorcadeActivity.this, VehicleInfoNewActivity.class);
        intent.putExtra("wheelId", motorcade.vid);
        startActivity(intent);

        setQueryViewGone();
    }


    /**
     * The suggestion list and its close button are always shown or hidden together.
     */
    private void setQueryViewGone(){
        lv_lpn_fleet_list.setVisibility(View.GONE);
        tv_list_close.setVisibility(View.GONE);

    }

    private void setQueryViewVisible(){
        lv_lpn_fleet_list.setVisibility(View.VISIBLE);
        tv_list_close.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The receiver is unregistered only when isChinese is false. unregisterReceiver throws
            // IllegalArgumentException for a receiver that is not registered, which the catch
            // absorbs.
            if(!MyApplication.isChinese)
                unregisterReceiver(myMotorcadeAdapter.refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
