/*
 * Lets the user pick a vehicle plate and view its wheels. initView builds both lists, attaches
 * this activity as text watcher and item-click listener, then fetches the plate list once into
 * vehicleNumbers. Each edit of the plate field filters that cached list into the suggestion list.
 * Tapping a suggestion fills the field, hides the suggestions and calls request, whose response
 * fills the wheel list or shows the empty-state view. Tapping a wheel opens its detail screen by
 * wheelId.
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
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.VehicleNumberAdapter;
import com.melrodor.smartwheelownerpoland.adapter.WheelInfoSearchAdapter;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberModel;
import com.melrodor.smartwheelownerpoland.model.WheelInfo2;
import com.melrodor.smartwheelownerpoland.model.WheelInfo2Son;
import com.melrodor.smartwheelownerpoland.model.WheelInfoSearch;
import com.melrodor.smartwheelownerpoland.model.WheelInfoSearchModel;
import com.melrodor.smartwheelownerpoland.model.param.VehicleNumberParam;
import com.melrodor.smartwheelownerpoland.model.param.WheelInfoSearchParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

/**
 * 车的信息
 */
public class WheelInfoSearchActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener {
    private EditText et_vehicle_number;
    private ListView lv_wheel;
    /**
     * Empty-state view, shown only when a search returns neither a plate nor any wheel.
     */
    private View ll_no_wheel_info;
    private ListView lv_vehicle_number;
    private VehicleNumberAdapter vehicleNumberAdapter;
    private WheelInfoSearchAdapter wheelInfoSearchAdapter;

    @Override
    public void refreshData() {

    }

    /**
     * Replaced wholesale by the plate-list response; until that arrives, the filter in
     * onTextChanged runs over an empty list and suggests nothing.
     */
    public ArrayList<VehicleNumber> vehicleNumbers = new ArrayList<>();//车牌号集合
  public   ArrayList<WheelInfo2> WheelInfo2s = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_wheel_info);
        et_vehicle_number = (EditText) findViewById(R.id.et_vehicle_number);
        lv_wheel = (ListView) findViewById(R.id.lv_wheel);
        lv_vehicle_number = (ListView) findViewById(R.id.lv_vehicle_number);
        ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);
        vehicleNumberAdapter = new VehicleNumberAdapter(this);
        wheelInfoSearchAdapter = new WheelInfoSearchAdapter(this);
        lv_vehicle_number.setAdapter(vehicleNumberAdapter);
        lv_wheel.setAdapter(wheelInfoSearchAdapter);
        // Listeners are attached before the plate request starts, so typing is handled even while
        // the list is still loading.
        setLitener();
        requestVehicleNumber();
    }

    private void setLitener() {
        et_vehicle_number.addTextChangedListener(this);
        lv_vehicle_number.setOnItemClickListener(this);
        // Both lists share this activity's onItemClick, which tells them apart by the parent
        // view's id.
        lv_wheel.setOnItemClickListener(this);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.search_vehicle_info);
    }


    /**
     * Only delegates to the base class; the switch has no cases of its own.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {

            default:
                break;
        }
    }

    /**
     * 搜索车的信息
     */
    private void request(String vehicle_number) {
        // The query is sent asynchronously with the class code and the chosen plate; the listener
        // below runs when the response comes back.
        MyApplication.liteHttp.executeAsync(new WheelInfoSearchParam(MyApplication.classCode, vehicle_number).setHttpListener(new HttpListener<WheelInfoSearchModel>() {
            @Override
            public void onSuccess(WheelInfoSearchModel wheelInfoSearchModel, Response<WheelInfoSearchModel> response) {
                if (wheelInfoSearchModel != null) {
                    int status = wheelInfoSearchModel.status;
                    if (status == 200) {
                        WheelInfoSearch result = wheelInfoSearchModel.result;
                        // The empty-state view is shown only when the plate is empty and the wheel
                        // list has zero entries, e.g. lpn "" with no wheels; a result with a plate
                        // but no wheels still hides it.
                        if (StringUtil.isEmpty(result.lpn) && result.wheels.size() == 0) {
                            // The adapter is updated in both branches, so rows from a previous
                            // search are replaced even when the new result is empty.
                            wheelInfoSearchAdapter.setData(result.wheels, result.lpn, result.icon);
                            ll_no_wheel_info.setVisibility(View.VISIBLE);
                        } else {
                            wheelInfoSearchAdapter.setData(result.wheels, result.lpn, result.icon);
                            ll_no_wheel_info.setVisibility(View.GONE);
                        }
                    } else {
                        // Any status other than 200 leaves the wheel list and empty-state view as
                        // they were and only shows a message for that status.
                        Global.messageTip(WheelInfoSearchActivity.this, status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(WheelInfoSearchActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<WheelInfoSearchModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(WheelInfoSearchActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }


    /**
     * 搜索车辆牌照
     */
    private void requestVehicleNumber() {
        // Runs once from initView; the response is kept for local filtering rather than shown
        // directly.
        MyApplication.liteHttp.executeAsync(new VehicleNumberParam(MyApplication.classCode).setHttpListener(new HttpListener<VehicleNumberModel>() {
            @Override
            public void onSuccess(VehicleNumberModel vehicleNumberModel, Response<VehicleNumberModel> response) {
                if (vehicleNumberModel != null) {
                    int status = vehicleNumberModel.status;
                    if (status == 200) {
                        // The list is not displayed here; suggestions appear only after the user
                        // types.
                        vehicleNumbers = vehicleNumberModel.result;
                    } else {
                        Global.messageTip(WheelInfoSearchActivity.this, status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(WheelInfoSearchActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<VehicleNumberModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(WheelInfoSearchActivity.this).handleException(e);
                Log.e("HttpException:", e.getMessage());
            }
        }));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit, including deleting all text, reopens the suggestion list.
        lv_vehicle_number.setVisibility(View.VISIBLE);
        ArrayList<VehicleNumber> vehicleNumbers1 = new ArrayList<>();
        for (int i = 0; i < vehicleNumbers.size(); i++) {
            VehicleNumber vehicleNumber = vehicleNumbers.get(i);
            String lpn = vehicleNumber.lpn;
            // The match is a case-sensitive substring test; an empty field matches every plate, so
            // clearing the text lists them all.
            if (lpn.contains(s)) {
                vehicleNumbers1.add(vehicleNumber);
            }
        }
        // A fresh list is handed to the adapter each time, leaving the cached vehicleNumbers
        // untouched.
        vehicleNumberAdapter.setVehicleNumbers(vehicleNumbers1);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int parentId = parent.getId();
        switch (parentId) {
            case R.id.lv_vehicle_number:
                VehicleNumber item = (VehicleNumber) parent.getAdapter().getItem(position);
                // setText fires onTextChanged, which makes the suggestion list visible again, so
                // the hide on the next line must come after it.
                et_vehicle_number.setText(item.lpn);
                lv_vehicle_number.setVisibility(View.GONE);
                // The search uses the tapped item's plate, not whatever partial text was typed.
                request(item.lpn);
                break;

            case R.id.lv_wheel:
                WheelInfo2Son item2 = (WheelInfo2Son) parent.getAdapter().getItem(position);
                Intent intent = new Intent(this, WheelDetailActivity.class);
                // The detail screen receives the wheel through this "wheelId" extra.
                intent.putExtra("wheelId", item2.wheelId);
                startActivity(intent);
                break;
        }
    }
}
