/*
 * Lists the account's vehicles page by page and lets the user pick one to hand back as a location.
 * Typing in the search box filters the cached plate and fleet names locally into a suggestion
 * list. Tapping a suggestion filters the server query by that item's id. The search button instead
 * filters by free text. Every filter change and load-more goes through request(), which shares
 * pageCurrent, blLoadMore and blFilterChange with the listeners and with onLoad(). Tapping a
 * vehicle that has coordinates returns it to the caller with RES_CARPOS and finishes the activity.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpClientException;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.NaviCarsAdapter;
import com.melrodor.smartwheelownerpoland.adapter.QueryLpnFleetListAdapter;
import com.melrodor.smartwheelownerpoland.bean.QueryLpnFleetBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.http.ParseUtils;
import com.melrodor.smartwheelownerpoland.interf.OnQueryCarFleetListener;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.MyMotorcade;
import com.melrodor.smartwheelownerpoland.model.MyMotorcadeModel;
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
import okhttp3.Callback;
import okhttp3.Response;

public class ChooseCarPosActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener, TextWatcher {
    private XListView xlv_my_motorcade;
    private NaviCarsAdapter naviCarsAdapter;
    private View ll_no_wheel_info;
    /**
     * Zero-based page index. It is reset to 0 on every filter change, raised by onLoadMore and
     * lowered again if a load-more request fails.
     */
    private int pageCurrent = 0;
    private int pageSize = 10;
    private LoadingDialog loadingDialog;
    private ArrayList<MyMotorcade> myMotorcades = new ArrayList<>();

    private int type = -1;//-1全部车辆，无筛选
    private Button btn_vin_search;
    private View ll_search;
    /**
     * When true, the next non-empty response replaces myMotorcades; when false, it is appended to
     * the pages already shown.
     */
    private boolean blFilterChange = false;
    /**
     * True only while a pull-to-load-more request is in flight. It suppresses the loading dialog,
     * and onLoad() clears it again.
     */
    private boolean blLoadMore = false;
    private ListView lv_lpn_fleet_list;
    private TextView tv_list_close;
    private EditText et_vhicle_number;
    private QueryLpnFleetListAdapter queryAdapter;

    /**
     * The three request filters are used one mode at a time. A free-text search sets plkName with
     * both pid values at "-1", while a picked suggestion sets pidType and pidValue and empties
     * plkName.
     */
    private String plkName = "";
    private String pidValue = "-1";
    private String pidType = "-1";

    private ArrayList<QueryLpnFleetBean> queryList = new ArrayList<>();

    // 该接口以lpn或者TFleet为条件进行了模糊查询。
    private Callback lpnQueryLikeCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Reads the raw body, parses it, then switches to the UI thread, because the views may
            // only be touched there.
            String resStr = response.body().string();
            Logger.e("tony", "lpn_like_query:" + resStr);

            ArrayList<QueryLpnFleetBean> queryLpnFleetBeans = ParseUtils.parseQueryLpnFleetJson(resStr);

            ChooseCarPosActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A non-empty result shows the suggestion list with these items, and an empty
                    // one hides the list.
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

    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_car_pos);
        initV();
        initData();
        setListener();
        initXListView();
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.navi_vehicle_location);
    }

    private void initV() {
        ll_search = findViewById(R.id.ll_search);
        ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);
        naviCarsAdapter = new NaviCarsAdapter(this);
        xlv_my_motorcade = (XListView) findViewById(R.id.xlv_my_motorcade);
        btn_vin_search = (Button) findViewById(R.id.btn_vin_search);
        lv_lpn_fleet_list = (ListView) findViewById(R.id.lv_lpn_list);
        tv_list_close = (TextView) findViewById(R.id.tv_list_close);
        et_vhicle_number = (EditText) findViewById(R.id.et_vhicle_number);
    }

    private void initData() {
        queryAdapter = new QueryLpnFleetListAdapter(this);
        queryAdapter.setData(queryList);
        lv_lpn_fleet_list.setAdapter(queryAdapter);
        //只在页面初始化时调用，放入车牌和车队列表
        if (MyApplication.getAppContext().getQueryList() == null
                || MyApplication.getAppContext().getQueryList().size() == 0) {
            MyApplication.getAppContext().initQueryList(new OnQueryCarFleetListener() {
                @Override
                public void onQueryRes(ArrayList<QueryLpnFleetBean> resList) {
                    queryTempList.clear();
                    queryTempList.addAll(resList);
                }
            });
        } else {
            queryTempList.clear();
            queryTempList.addAll(MyApplication.getAppContext().getQueryList());
        }
        // Loads the first page with no filter. blFilterChange is set so that this first result is
        // treated as a fresh list rather than an append.
        pageCurrent = 0;
        request(type);
        blFilterChange = true;
    }

    private void setListener() {
        et_vhicle_number.addTextChangedListener(this);
        tv_list_close.setOnClickListener(this);
        btn_vin_search.setOnClickListener(this);
        lv_lpn_fleet_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setQueryViewGone();
                QueryLpnFleetBean bean = queryAdapter.getItem(position);// 获取的是lpn或者TFleet
                // The watcher is detached while the chosen name is written into the box, so
                // onTextChanged does not re-filter and reopen the suggestion list just closed
                // above.
                et_vhicle_number.removeTextChangedListener(ChooseCarPosActivity.this);
                et_vhicle_number.setText(bean.getName());
                et_vhicle_number.addTextChangedListener(ChooseCarPosActivity.this);
                // idType 1 and 2 both store the item's id and clear the free-text filter,
                // recording which kind of id it is. Any other idType leaves the previous filter
                // values untouched but still reloads from page 0.
                if (bean.getIdType() == 1) {
                    pidType = "1";
                    pidValue = bean.getId();
                    plkName = "";
                } else if (bean.getIdType() == 2) {
                    pidType = "2";
                    pidValue = bean.getId();
                    plkName = "";
                }
                pageCurrent = 0;
                blFilterChange = true;
                //根据选择的车牌或车队请求数据(网络数据)
                request(type);
            }
        });
    }

    /**
     * 初始化ListView
     */
    private void initXListView() {
        xlv_my_motorcade.setAdapter(naviCarsAdapter);
        xlv_my_motorcade.setPullLoadEnable(true);
        // Only paging forward is enabled. onRefresh is left empty because pull-to-refresh is
        // switched off here.
        xlv_my_motorcade.setPullRefreshEnable(false);
        xlv_my_motorcade.setXListViewListener(this);
        xlv_my_motorcade.setOnItemClickListener(this);
    }

    /**
     * 请求数据
     *
     * @param type 车辆筛选类型
     */
    public void request(int type) {
        //如果是加载更多，不显示loadingDialog
        if (!blLoadMore) {
            loadingDialog = new LoadingDialog(this, R.string.data_loading, true);
            loadingDialog.show();
        }

        MyMotorcadeParamNew param = new MyMotorcadeParamNew(
                MyApplication.classCode, pageCurrent, pageSize, type, pidValue, pidType,
                plkName);
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<MyMotorcadeModel>() {
            @Override
            public void onSuccess(MyMotorcadeModel model, com.litesuits.http.response.Response<MyMotorcadeModel> response) {
                try {
                    Logger.e("tony", "ChooseCarPosActivity:" + response.getRequest().createFullUri() + "\nRes-a:" + response.getRawString());
                } catch (HttpClientException e) {
                    e.printStackTrace();
                }
                if (model != null) {
                    if (model.status == 200) {
                        // An empty page means either that the filter matched nothing or that
                        // paging ran past the end. Only in the first case (no load-more) is the
                        // visible list cleared, so the earlier pages stay when there are no more.
                        if (model.result.size() == 0) {
                            Toast.makeText(ChooseCarPosActivity.this, R.string.no_more_data, Toast.LENGTH_LONG).show();
                            if (!blLoadMore) {
                                myMotorcades.clear();
                                naviCarsAdapter.setData(myMotorcades);
                            }
                        } else {
                            if (blFilterChange) {
                                myMotorcades.clear();
                            }
                            myMotorcades.addAll(model.result);
                            // The whole accumulated list is sorted again after each append. Rows
                            // from a new page can therefore land between rows already shown, not
                            // just at the end.
                            Collections.sort(myMotorcades, new MotorcadeCarsComparator());
                            naviCarsAdapter.setData(myMotorcades);
                        }
                        // The empty-state view is driven by the final list size, so it also
                        // appears when a filter change clears the list.
                        if (myMotorcades.size() == 0) {
                            ll_no_wheel_info.setVisibility(View.VISIBLE);
                        } else {
                            ll_no_wheel_info.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-200 status shows a status-based message and leaves the current
                        // list as it was.
                        Global.messageTip(ChooseCarPosActivity.this, model.status,
                                Global.message500Type);
                    }
                } else {
                    Toast.makeText(ChooseCarPosActivity.this, R.string.service_data_exception,
                            Toast.LENGTH_LONG).show();
                }
                //停止刷新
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
            public void onFailure(HttpException e, com.litesuits.http.response.Response<MyMotorcadeModel> response) {
                super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
                new MyHttpExceptHandler(ChooseCarPosActivity.this).handleException(e);
                if (blLoadMore) {
                    // Undoes the increment made in onLoadMore, so the next pull asks for the same
                    // page again. For example, a failed request for page 2 leaves pageCurrent at
                    // 1.
                    pageCurrent--;
                    onLoad();
                } else {
                    loadingDialog.dismiss();
                }
            }

        }));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_vin_search) {//点击查询按钮
            // A typed search drops any id chosen from the suggestions, and a blank box sends an
            // empty name. For example, "WA 12" is sent as plkName with pidType "-1".
            pidType = "-1";
            pidValue = "-1";
            if (StringUtil.isAnyEmpty(et_vhicle_number.getText().toString())) {
                plkName = "";
            } else {
                plkName = et_vhicle_number.getText().toString();
            }
            pageCurrent = 0;
            blFilterChange = true;
            request(type);
            setQueryViewGone();
        }
    }

    /***
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Asks for the next page with the current filters and appends it. Clearing blFilterChange
        // keeps the rows already loaded.
        pageCurrent++;
        blLoadMore = true;
        blFilterChange = false;
        request(type);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * 停止刷新
     */
    private void onLoad() {
        xlv_my_motorcade.stopRefresh();
        xlv_my_motorcade.stopLoadMore();
        xlv_my_motorcade.setRefreshTime(getString(R.string.ganggang));
        // Resets the load-more flag so that the next filter change or first load shows the loading
        // dialog again.
        blLoadMore = false;
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyMotorcade myMotorcade = (MyMotorcade) parent.getAdapter().getItem(position);
        // A vehicle without coordinates, or at exactly 0,0, counts as having no position and is
        // not returned. This keeps the caller from parsing empty strings or navigating to 0,0.
        if (StringUtil.isAnyEmpty(myMotorcade.lat) || StringUtil.isAnyEmpty(myMotorcade.lon)) {
            ToastUtil.showShortToastCenter(getString(R.string.no_location_vehicle));
        } else {
            double lat = Double.parseDouble(myMotorcade.lat);
            double lng = Double.parseDouble(myMotorcade.lon);
            if (lat == 0 && lng == 0) {
                ToastUtil.showShortToastCenter(getString(R.string.no_location_vehicle));
            } else {
                Intent intent = new Intent();
                intent.putExtra("MyMotorcade", myMotorcade);
                // The clicked list position is shifted down by one to index the adapter's address
                // list; for example, position 3 reads entry 2. When no address exists at that
                // index, the string for the vehicle-location title is sent instead.
                if ((position - 1) < (naviCarsAdapter.getAddressList().size())) {
                    String address = naviCarsAdapter.getAddressList().get(position - 1);
                    intent.putExtra("address", address);
                } else {
                    intent.putExtra("address", getString(R.string.navi_vehicle_location));
                }
                setResult(MyApplication.RES_CARPOS, intent);
                finish();
            }
        }
    }

    private void setQueryViewGone() {
        lv_lpn_fleet_list.setVisibility(View.GONE);
        tv_list_close.setVisibility(View.GONE);
    }

    private void setQueryViewVisible() {
        lv_lpn_fleet_list.setVisibility(View.VISIBLE);
        tv_list_close.setVisibility(View.VISIBLE);
    }

    /**
     * 按输入内容在本地列表中过滤车牌和车队
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString();
        if (str.length() == 0) {
            setQueryViewGone();
        } else {
            // queryList is the list handed to queryAdapter in initData, so it is rebuilt in place
            // before being set again. Matching is a case-insensitive substring test; for example,
            // "wa" matches "WA12345".
            queryList.clear();
            for (int i = 0; i < queryTempList.size(); i++) {
                if (queryTempList.get(i).getName().toLowerCase().contains(str.toLowerCase())) {
                    queryList.add(queryTempList.get(i));
                }
            }
            if (queryList.size() > 0) {
                setQueryViewVisible();
            } else {
                setQueryViewGone();
            }
            queryAdapter.setData(queryList);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
