/*
 * Shows a paged list of vehicle temperature records fetched over HTTP, with three tabs that filter
 * by status and a plate search box that narrows the list to one vehicle. Tab clicks,
 * pull-to-refresh, the search button and suggestion picks each set blFilterChange and call
 * reqDatas. When that flag is set, reqDatas restarts paging, then sends status, currentVIN and the
 * page to the server. Each request captures a number from reqSeq, so only the newest reply fills
 * the list and runs loadFinish, which stops the spinners and clears the flag. The plate
 * suggestions come from one vehicle list fetched at start and filtered locally as the user types.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.CarNumberAdapter;
import com.melrodor.smartwheelownerpoland.adapter.CarTemperatureAdapter;
import com.melrodor.smartwheelownerpoland.bean.FreezeBean;
import com.melrodor.smartwheelownerpoland.bean.FreezeListBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.CarNumber;
import com.melrodor.smartwheelownerpoland.model.CarNumberModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.QVGetTemperatureListModel;
import com.melrodor.smartwheelownerpoland.model.param.QueryCarNumberParam;
import com.melrodor.smartwheelownerpoland.model.param.ReqTemperatureListParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

/**
 * Serves as the pull listener for the XListView, the item-click listener for both the record list
 * and the suggestion list, and the text watcher for the plate box.
 */
public class CarTemperatureListActivity extends BaseActivity implements
        XListView.IXListViewListener, AdapterView.OnItemClickListener, TextWatcher {

    private XListView xlv;
    private CarTemperatureAdapter adapter;
    private LinearLayout lin_tab_all;
    private LinearLayout lin_tab_abnormal;
    private LinearLayout lin_tab_normal;
    private AutofitTextView tv_all;
    private AutofitTextView tv_abnormal;
    private AutofitTextView tv_normal;
    private TextView tv_all_count;
    private TextView tv_abnormal_count;
    private TextView tv_normal_count;
    private View tv_tab_all_line, tv_tab_abnormal_line, tv_tab_normal_line;
    /**
     * The same list object is handed to the adapter, so clearing or appending here changes what
     * the adapter holds before notify or setData is called.
     */
    private ArrayList<FreezeBean> list = new ArrayList<FreezeBean>();
    private View ll_no_info;
    private LoadingDialog loadDialog;
    /**
     * Set only by setTab: "" for the all tab, "1" for abnormal and "0" for normal. It is sent
     * unchanged as the status field of each list request.
     */
    private String status = "";
    private int pageSize = 10;
    /**
     * One-based page index. onLoadMore raises it before a request, a failed latest request lowers
     * it again, and a filter change resets it to 1.
     */
    private int pageCurrent = 1;

    private String mPidType = "";
    private String mPidValue = "";
    private String mWarningType = "";
    private String mLpn = "";
    /**
     * When true, the next request restarts at page 1 and replaces the list instead of appending to
     * it. It is cleared in loadFinish once the latest request ends.
     */
    private boolean blFilterChange = false;
    /**
     * Raised once per request. Each callback compares its captured value with this field and drops
     * its result when a newer request has started since.
     */
    private int reqSeq = 0;
    private String mPlkName = "";

    private EditText et_vhicle_number;
    private Button btn_vin_search;
    private int vehicleId;
    private TextView tv_list_close;
    /**
     * Full vehicle list from queryCarNumber; onTextChanged filters from it into queryList, which
     * is the list the suggestion adapter shows.
     */
    private ArrayList<CarNumber> queryTempList = new ArrayList<CarNumber>();
    private ArrayList<CarNumber> queryList = new ArrayList<CarNumber>();
    /**
     * Starts null and is passed to the request as is until a suggestion is picked or the search
     * button copies the box text into it. Tab changes keep it, so the plate filter persists across
     * tabs.
     */
    private String currentVIN;
    private ListView lv_lpn_fleet_list;
    private CarNumberAdapter carNumberAdapter;
    private String beginTime;
    private String endTime;
    private CarNumber currentCarNumber;

    @Override
    public void initView() {
        // The views must be looked up before initData runs, because initData binds adapters to
        // them and sends the first request through setTab(0).
        setContentView(R.layout.activity_car_temperature);
        lin_tab_all = (LinearLayout) findViewById(R.id.lin_tab_all);
        lin_tab_abnormal = (LinearLayout) findViewById(R.id.lin_tab_abnormal);
        lin_tab_normal = (LinearLayout) findViewById(R.id.lin_tab_normal);
        tv_all = (AutofitTextView) findViewById(R.id.tv_all);
        tv_abnormal = (AutofitTextView) findViewById(R.id.tv_abnormal);
        tv_normal = (AutofitTextView) findViewById(R.id.tv_normal);
        tv_all_count = (TextView) findViewById(R.id.tv_all_count);
        tv_abnormal_count = (TextView) findViewById(R.id.tv_abnormal_count);
        tv_normal_count = (TextView) findViewById(R.id.tv_normal_count);
        tv_tab_all_line = findViewById(R.id.tv_tab_all_line);
        tv_tab_abnormal_line = findViewById(R.id.tv_tab_abnormal_line);
        tv_tab_normal_line = findViewById(R.id.tv_tab_normal_line);
        ll_no_info = findViewById(R.id.ll_no_info);
        et_vhicle_number = (EditText) findViewById(R.id.et_vhicle_number);
        lv_lpn_fleet_list = (ListView) findViewById(R.id.lv_lpn_list);
        btn_vin_search = (Button) findViewById(R.id.btn_vin_search);
        tv_list_close = (TextView) findViewById(R.id.tv_list_close);
        initXListView();
        initData();
        setListener();
    }

    private void setListener() {
        lin_tab_all.setOnClickListener(this);
        lin_tab_abnormal.setOnClickListener(this);
        lin_tab_normal.setOnClickListener(this);
        et_vhicle_number.addTextChangedListener(this);
        btn_vin_search.setOnClickListener(this);
        tv_list_close.setOnClickListener(this);
        lv_lpn_fleet_list.setOnItemClickListener(this);


    }

    private void initXListView() {
        xlv = (XListView) findViewById(R.id.xlv_sudden_exception);
        // Both pull directions are on; pull-down calls onRefresh and pull-up calls onLoadMore on
        // this activity.
        xlv.setPullLoadEnable(true);
        xlv.setPullRefreshEnable(true);
        xlv.setXListViewListener(this);
        // The same onItemClick handles this list and the suggestion list, told apart by the parent
        // view id.
        xlv.setOnItemClickListener(this);
    }

    private void initData() {
        carNumberAdapter = new CarNumberAdapter(this);
        lv_lpn_fleet_list.setAdapter(carNumberAdapter);

        adapter = new CarTemperatureAdapter(CarTemperatureListActivity.this);
        xlv.setAdapter(adapter);


        // The range defaults to today and is replaced only when both extras are present; an intent
        // carrying only "stime" leaves both ends at today.
        beginTime = DateUtil.getTodayYearMonthDay();
        endTime = DateUtil.getTodayYearMonthDay();
        if (getIntent() != null) {
            String beginTime = getIntent().getStringExtra("stime");
            String endTime = getIntent().getStringExtra("etime");
            if (beginTime != null && endTime != null) {
                CarTemperatureListActivity.this.beginTime = beginTime;
                CarTemperatureListActivity.this.endTime = endTime;
            }
        }


        // These values are read only when building the search intent in onClick.
        mPidType = "2";
        mPidValue = MyApplication.groupId;
        adapter.setData(list);
        if (list.size() > 0) {
            ll_no_info.setVisibility(View.GONE);
        }
        // Selects the all tab and sends the first list request, while queryCarNumber loads the
        // suggestion source alongside it.
        setTab(0);
        queryCarNumber();
    }


    private void reqDatas() {
        // Emptying the list here clears the screen at once, before the reply arrives, and page 1
        // is requested instead of the next page.
        if (blFilterChange) {
            pageCurrent = 1;
            list.clear();
            adapter.notifyDataSetChanged();
        }
        final int seq = ++reqSeq;
        MyApplication.liteHttp.executeAsync(new ReqTemperatureListParam(
                MyApplication.classCode, status, currentVIN, pageSize,
                pageCurrent).setHttpListener(new HttpListener<QVGetTemperatureListModel>() {

            @Override
            public void onEnd(
                    Response<QVGetTemperatureListModel> response) {
                super.onEnd(response);
                try {
                    Logger.e("tony", "ReqTemperatureListParam Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "ReqTemperatureListParam Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An older request that ends after a newer one has started skips loadFinish, so
                // the flag stays set and the newest reply still replaces the list.
                if (seq == reqSeq) {
                    loadFinish();
                }
                try {
                    // The dialog is dismissed at the end of every request, including stale ones;
                    // the try keeps a failure here from breaking the callback.
                    loadDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(
                    AbstractRequest<QVGetTemperatureListModel> request) {
                super.onStart(request);
                try {
                    // Created lazily on the first request and reused for all later ones.
                    if (loadDialog == null) {
                        loadDialog = new LoadingDialog(
                                CarTemperatureListActivity.this,
                                R.string.data_loading, true);
                    }
                    loadDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(QVGetTemperatureListModel QVGetTemperatureListModel, Response<QVGetTemperatureListModel> response) {
                // Replies from superseded requests are ignored here, so a slow earlier tab cannot
                // overwrite a newer tab's data.
                if (null != QVGetTemperatureListModel && seq == reqSeq) {
                    if (200 == QVGetTemperatureListModel.status) {
                        setUIData(QVGetTemperatureListModel.result);
                    } else {
                        // After the tip, setUIData(null) returns at once, so the list and the
                        // counters keep their previous values.
                        Global.messageTip(MyApplication.getAppContext(), QVGetTemperatureListModel.status, Global.message500Type);
                        setUIData(null);
                    }


                }
            }

            @Override
            public void onFailure(HttpException e, Response<QVGetTemperatureListModel> response) {
                super.onFailure(e, response);
                // Rolls back the page raised by onLoadMore. For example, page 2 fails and goes
                // back to 1, so the next pull-up asks for page 2 again.
                if (seq == reqSeq) {
                    pageCurrent--;
                }
                new MyHttpExceptHandler(CarTemperatureListActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }

        }));
    }

    /**
     * A null result leaves the list, the empty view and all counters untouched.
     */
    private void setUIData(FreezeListBean result) {
        if (null == result) return;
        //设置刷新以后的摘要
        if (blFilterChange) {
            list.clear();
        }

        if (result.getDyVehicleFreezeList() != null) {
            list.addAll(result.getDyVehicleFreezeList());
        }

        adapter.setData(list);
        // The empty view follows the combined list, not the page just received, so an empty later
        // page keeps earlier rows on screen.
        if (list.size() == 0) {
            ll_no_info.setVisibility(View.VISIBLE);
        } else {
            ll_no_info.setVisibility(View.GONE);
        }
        // The small counters show record counts, while the tab titles below show vehicle counts.
        // For example, a total vehicle count of 5 gives the all2 text, then "(", 5, the liang text
        // and ")".
        tv_all_count.setText(result.getTotalFreezeCount() + getString(R.string.ge_pcs));
        tv_abnormal_count.setText(result.getWarningFreezeCount() + getString(R.string.ge_pcs));
        tv_normal_count.setText(result.getNormalFreezeCount() + getString(R.string.ge_pcs));

        tv_all.setText(getString(R.string.all2) + "(" + result.getTotalVehicleCount() + getString(R.string.liang) + ")");
        tv_abnormal.setText(getString(R.string.tw_abnormal2) + "(" + result.getWarningVehicleCount() + getString(R.string.liang) + ")");
        tv_normal.setText(getString(R.string.normal) + "(" + result.getNormalVehicleCount() + getString(R.string.liang) + ")");
    }

    /**
     * Every tab is cleared first, then one is marked. An index outside 0 to 2 leaves none selected
     * and keeps status and the flag, yet still sends a request.
     */
    private void setTab(int index) {
        tv_all.setSelected(false);
        tv_abnormal.setSelected(false);
        tv_normal.setSelected(false);
        tv_all_count.setSelected(false);
        tv_abnormal_count.setSelected(false);
        tv_normal_count.setSelected(false);
        tv_tab_all_line.setVisibility(View.INVISIBLE);
        tv_tab_abnormal_line.setVisibility(View.INVISIBLE);
        tv_tab_normal_line.setVisibility(View.INVISIBLE);

        switch (index) {
            case 0:
                tv_all.setSelected(true);
                tv_all_count.setSelected(true);
                tv_tab_all_line.setVisibility(View.VISIBLE);
                status = "";
                blFilterChange = true;
                break;
            case 1:
                tv_abnormal.setSelected(true);
                tv_abnormal_count.setSelected(true);
                tv_tab_abnormal_line.setVisibility(View.VISIBLE);
                status = "1";
                blFilterChange = true;
                break;
            case 2:
                tv_normal.setSelected(true);
                tv_normal_count.setSelected(true);
                tv_tab_normal_line.setVisibility(View.VISIBLE);
                status = "0";
                blFilterChange = true;
                break;
        }
        reqDatas();
    }

    public void queryCarNumber() {
        // Sent once, from initData. A failed call leaves queryTempList unchanged, so suggestions
        // stay empty until a later success.
        QueryCarNumberParam carNumberParam = new QueryCarNumberParam(MyApplication.classCode, "");
        MyApplication.liteHttp.executeAsync(carNumberParam.setHttpListener(new HttpListener<CarNumberModel>() {
            @Override
            public void onSuccess(CarNumberModel carNumberModel, Response<CarNumberModel> response) {
                // On a non-200 status, a reply with no body or one with no plate list the earlier
                // vehicle list is kept as it was. Until the first success, the search box finds
                // no suggestions.
                if (carNumberModel != null && carNumberModel.status == 200 && carNumberModel.result != null) {
                    final int size = carNumberModel.result.size();
                    queryTempList.clear();
                    if (size > 0) {
                        queryTempList.addAll(carNumberModel.result);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CarNumberModel> response) {
                super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
                new MyHttpExceptHandler(CarTemperatureListActivity.this).handleException(e);
            }
        }));
    }


    @Override
    public void changeTopBarValue() {
        // The search icon is wired to onClick, whose ll_top_right case opens the search screen,
        // but the button starts invisible.
        top_tv_right.setBackgroundResource(R.drawable.tw_search);
        ll_top_right.setOnClickListener(this);
        ll_top_right.setVisibility(View.INVISIBLE);
        top_tv_mid.setText(R.string.qv_temperature_statistics);

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onRefresh() {
        // Pull-down restarts at page 1 with the current tab and plate filter.
        blFilterChange = true;
        reqDatas();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request and steps back if the request fails.
        pageCurrent++;
        reqDatas();
    }

    private void loadFinish() {
        // Both indicators are stopped, whichever pull started the request, since the list does not
        // track which one did.
        xlv.stopRefresh();
        xlv.stopLoadMore();
        xlv.setRefreshTime(DateUtil.getDateTime());
        blFilterChange = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (parent.getId()) {
            case R.id.lv_lpn_list:
                // The item comes from the adapter of the clicked list, so it is a match from
                // queryList.
                currentCarNumber = (CarNumber) parent.getAdapter().getItem(position);
                currentVIN = currentCarNumber.vehiclePlantNo;
                // setText fires onTextChanged, which reopens the suggestions because the plate
                // matches itself. The following setQueryViewGone hides them again, so this order
                // matters.
                et_vhicle_number.setText(currentCarNumber.vehiclePlantNo);
                vehicleId = currentCarNumber.vehicleId;
                setQueryViewGone();
                blFilterChange = true;
                reqDatas();
                break;
            case R.id.xlv_sudden_exception:
                // the XListView header occupies position 0
                FreezeBean bean = adapter.getItem(position - 1);
                Intent intent = new Intent(CarTemperatureListActivity.this, CarTempViewActivity.class);
                // Only the vehicle id is passed to the detail screen; the date range and tab are
                // not.
                intent.putExtra("vehicleId", bean.getVEHICLEID());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; ids not listed below fall through to
        // default.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_vin_search:
                blFilterChange = true;
                // The typed text is used as is, so an empty box sends an empty plate rather than
                // null, and a partial plate is sent without matching it to the suggestions.
                currentVIN = et_vhicle_number.getText().toString();
                reqDatas();
                break;
            case R.id.tv_list_close:
                setQueryViewGone();
                break;
            case R.id.lin_tab_all:
                setTab(0);
                break;
            case R.id.lin_tab_abnormal:
                setTab(1);
                break;
            case R.id.lin_tab_normal:
                setTab(2);
                break;
            case R.id.ll_top_right:
                // Passes the current date range and filter values to the search screen under
                // request code REQUEST_CODE_TW_SWITCH.
                Intent searchIntentSec = new Intent();
                searchIntentSec.setClass(CarTemperatureListActivity.this, TwSearchActivitySec.class);
                searchIntentSec.putExtra("stime", beginTime);
                searchIntentSec.putExtra("etime", endTime);
                searchIntentSec.putExtra("warningType", mWarningType);
                searchIntentSec.putExtra("pidType", mPidType);
                searchIntentSec.putExtra("pidValue", mPidValue);
                searchIntentSec.putExtra("plkName", mPlkName);
                startActivityForResult(searchIntentSec, MyApplication.REQUEST_CODE_TW_SWITCH);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Matching is a case-insensitive substring test, so typing "ab" lists a plate such as
        // "XAB123". Each keystroke rebuilds queryList from the full list.
        String query = s.toString();
        // Clearing the box only hides the suggestions; currentVIN keeps the last plate until the
        // next search or pick.
        if (query.length() == 0) {
            setQueryViewGone();
        } else {
            queryList.clear();
            for (int i = 0; i < queryTempList.size(); i++) {
                if (queryTempList.get(i).vehiclePlantNo.toLowerCase().contains(query.toLowerCase())) {
                    queryList.add(queryTempList.get(i));
                }
            }
            if (queryList.size() > 0) {
                lv_lpn_fleet_list.setVisibility(View.VISIBLE);
                tv_list_close.setVisibility(View.VISIBLE);
            } else {
                // With no matches the popup hides, but the adapter still receives the empty
                // queryList below.
                setQueryViewGone();
            }
            // The same queryList object is passed on every keystroke, after it has been refilled
            // in place.
            carNumberAdapter.setData(queryList);
        }
    }

    /**
     * Hides the suggestion list and its close button together, so neither stays visible without
     * the other.
     */
    private void setQueryViewGone() {
        lv_lpn_fleet_list.setVisibility(View.GONE);
        tv_list_close.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
