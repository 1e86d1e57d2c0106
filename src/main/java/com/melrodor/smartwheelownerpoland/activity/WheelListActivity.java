/*
 * Shows wheels grouped by type, with a plate filter. initView attaches the adapter and listeners
 * and requests one page. The response's groups are flattened into wheelListSons, with each detail
 * row tagged with its group's type and totals, and that list goes to the adapter. Typing filters
 * wheelListSons into a new list without changing it, and tapping a row opens the vehicle screen by
 * vehicleId. A loading dialog covers the request and is dismissed on every outcome.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.WheelListAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.WheelList;
import com.melrodor.smartwheelownerpoland.model.WheelListModel;
import com.melrodor.smartwheelownerpoland.model.WheelListSon;
import com.melrodor.smartwheelownerpoland.model.param.WheelListParam;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

/**
 * 胎列表
 */
public class WheelListActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher {
    private EditText et_vhicle_number;
    private ListView lv_wheel_list;
    private View ll_no_wheel_info;
    private WheelListAdapter wheelListAdapter;
    /**
     * page and count are sent as strings; nothing here changes them, so each request asks for page
     * 0 with 10 entries.
     */
    private int page = 0;
    private int count = 10;
    /**
     * Master list of every row received; filtering reads from it and never modifies it.
     */
    private ArrayList<WheelListSon> wheelListSons = new ArrayList<>();
    private LoadingDialog loadingDialog;

    @Override
    public void refreshData() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_wheel_list);
        et_vhicle_number = (EditText) findViewById(R.id.et_vhicle_number);
        lv_wheel_list = (ListView) findViewById(R.id.lv_wheel_list);
        ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);
        wheelListAdapter = new WheelListAdapter(this);
        lv_wheel_list.setAdapter(wheelListAdapter);
        lv_wheel_list.setOnItemClickListener(this);
        et_vhicle_number.addTextChangedListener(this);
        request();
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.home_3);
        top_tv_right.setText(R.string.statistics2);
        // The right-hand top-bar text is made clickable here and handled in onClick.
        top_tv_right.setOnClickListener(this);
    }


    /**
     * 胎列表
     */
    public void request() {
        // A new dialog is created for each request and kept in the field so every callback below
        // can dismiss it.
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        MyApplication.liteHttp.executeAsync(new WheelListParam(MyApplication.classCode, page + "", count + "").setHttpListener(new HttpListener<WheelListModel>() {
            @Override
            public void onSuccess(WheelListModel wheelListModel, Response<WheelListModel> response) {
                try {
                    // Logging is wrapped in try/catch so a failure building the request URI or
                    // reading the raw body cannot stop the response from being handled.
                    Logger.e("tony", "WheelListActivity-REQ:" + response.getRequest().createFullUri()); //请求URL
                    Logger.e("tony", "WheelListActivity-RES:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null model or a non-200 status only closes the dialog.
                if (wheelListModel == null) {
                    loadingDialog.dismiss();
                    return;
                }
                if (wheelListModel.status == 200) {
                    if (wheelListModel.result != null) {
                        for (int i = 0; i < wheelListModel.result.size(); i++) {
                            WheelList wheelList = wheelListModel.result.get(i);
                            for (int j = 0; j < wheelList.details.size(); j++) {
                                WheelListSon wheelListSon = wheelList.details.get(j);
                                // Each detail row is given its group's type, type sum and wheel
                                // sum, so the adapter can show group data per row without the
                                // parent object.
                                wheelListSon.type = wheelList.type;
                                wheelListSon.totalTypeSum = wheelList.typeSum;
                                wheelListSon.totalWheelSum = wheelList.wheelSum;
                            }
                            // Rows are appended, so a second successful request adds to the rows
                            // already held instead of replacing them.
                            wheelListSons.addAll(wheelList.details);
                        }
                        wheelListAdapter.setData(wheelListSons);
                    } else {
                        // The empty state is shown only when result is null; a non-null empty
                        // result hands an empty list to the adapter and leaves this view as it
                        // was.
                        ll_no_wheel_info.setVisibility(View.VISIBLE);
                    }

                }
                // Reached for a 200 status and for any other status, so the dialog closes either
                // way.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<WheelListModel> response) {
                super.onFailure(e, response);
                Log.e("onFailure", e.getMessage());
                new MyHttpExceptHandler(WheelListActivity.this).handleException(e);
                loadingDialog.dismiss();
            }
        }));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.top_tv_right:
                intent = new Intent(this, ScrapStatisticsActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row is read from the adapter, so it comes from the filtered list currently
        // shown.
        WheelListSon item = (WheelListSon) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, TireInfo2Activity.class);
        intent.putExtra("vehicleId",item.vehicleId);
        startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ArrayList<WheelListSon> wheelListSons1 = new ArrayList<>();
        // Input is trimmed, so blank or whitespace-only text restores the full list.
        String str = s.toString().trim();
        if (StringUtil.isEmpty(str)) {
            wheelListAdapter.setData(wheelListSons);
        } else {
            for (int i = 0; i < wheelListSons.size(); i++) {
                WheelListSon wheelListSon = wheelListSons.get(i);
                // Case-insensitive substring match on the plate, e.g. "wa1" matches "WA12345".
                if (wheelListSon.lpn.toLowerCase().contains(str.toLowerCase())) {
                    wheelListSons1.add(wheelListSon);
                }
            }
            wheelListAdapter.setData(wheelListSons1);
        }


    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
