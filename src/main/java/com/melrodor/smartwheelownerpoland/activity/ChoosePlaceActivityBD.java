/*
 * Picks a place for navigation and returns it to the calling screen. Each text change sends a
 * keyword suggestion request to the Baidu map SDK, and the results fill the list. Tapping a result
 * returns its address and coordinates with RES_BD_ADDRESS. The "my position" views return
 * RES_MYPOS with isSelf. The vehicle option opens ChooseCarPosActivity, and its RES_CARPOS result
 * is forwarded as an RES_BD_ADDRESS result built from the vehicle's position. The SuggestionSearch
 * is created in initData, gets its listener in setListener, and is destroyed in onDestroy.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.BDSearchResAdapter;
import com.melrodor.smartwheelownerpoland.model.MyMotorcade;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

import java.util.ArrayList;

public class ChoosePlaceActivityBD extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener {

    private EditText et_search;
    private SuggestionSearch mSuggestionSearch;
    private ArrayList<SuggestionResult.SuggestionInfo> list = new ArrayList<>();

    private ListView lv_address_res;
    private TextView tv_my_res;
    private LinearLayout lin_mypos;
    private TextView tv_location_my;
    private TextView tv_location_car;
    private TextView tv_myaddr;

    private BDSearchResAdapter adapter;

    private String myAddr = "";

    /**
     * The listener only refreshes the adapter, without calling setData again. The refresh
     * therefore depends on the adapter showing the same list instance that was passed in initData.
     * A null result, or one without suggestions, empties the list.
     */
    private OnGetSuggestionResultListener resultListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            list.clear();
            if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                list.addAll(suggestionResult.getAllSuggestions());
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_place_bd);
        initV();
        initData();
        setListener();
    }

    private void initV() {
        lin_mypos = (LinearLayout) findViewById(R.id.lin_mypos);
        lv_address_res = (ListView) findViewById(R.id.lv_address_res);
        tv_my_res = (TextView) findViewById(R.id.tv_my_res);
        tv_location_my = (TextView) findViewById(R.id.tv_location_my);
        tv_location_car = (TextView) findViewById(R.id.tv_location_car);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_myaddr = (TextView) findViewById(R.id.tv_myaddr);
    }

    private void initData() {
        // The search object must exist before setListener registers resultListener on it, which is
        // why initData runs first in initView.
        mSuggestionSearch = SuggestionSearch.newInstance();
        adapter = new BDSearchResAdapter(this);
        adapter.setData(list);
        lv_address_res.setAdapter(adapter);
        Intent intent = getIntent();
        // Shows the caller's current address, if one was passed as "myaddr". Tapping it returns
        // RES_MYPOS like the other "my position" views.
        myAddr = intent.getStringExtra("myaddr");
        if (!StringUtil.isAnyEmpty(myAddr)) {
            tv_myaddr.setText(myAddr);
        } else {
            tv_myaddr.setText("");
        }
    }

    private void setListener() {
        et_search.addTextChangedListener(this);
        mSuggestionSearch.setOnGetSuggestionResultListener(resultListener);
        lv_address_res.setOnItemClickListener(this);
        tv_location_car.setOnClickListener(this);
        tv_location_my.setOnClickListener(this);
        lin_mypos.setOnClickListener(this);
        tv_myaddr.setOnClickListener(this);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(getString(R.string.bd_select_location));
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change sends a new request with the city fixed to "-" and the whole current text as
        // the keyword. The results arrive in resultListener.
        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                .city("-")
                .keyword(s.toString()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK search object created in initData.
        mSuggestionSearch.destroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Suggestions without a point have no coordinates to return, so the tap is ignored and the
        // screen stays open.
        if (adapter.getItem(position).pt == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("address", adapter.getItem(position).key);
        intent.putExtra("city", adapter.getItem(position).city);
        intent.putExtra("district", adapter.getItem(position).district);
        intent.putExtra("lat", adapter.getItem(position).pt.latitude);
        intent.putExtra("lng", adapter.getItem(position).pt.longitude);
        setResult(MyApplication.RES_BD_ADDRESS, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            // Three views return the same result: RES_MYPOS with isSelf true and no coordinates.
            case R.id.lin_mypos://返回我的位置
                intent.putExtra("isSelf", true);
                setResult(MyApplication.RES_MYPOS, intent);
                finish();
                break;
            case R.id.tv_location_my://返回我的位置
                intent.putExtra("isSelf", true);
                setResult(MyApplication.RES_MYPOS, intent);
                finish();
                break;
            case R.id.tv_myaddr://返回我的位置
                intent.putExtra("isSelf", true);
                setResult(MyApplication.RES_MYPOS, intent);
                finish();
                break;
            case R.id.tv_location_car:
                // Opens the vehicle list and waits for its RES_CARPOS result in onActivityResult.
                startActivityForResult(new Intent(this, ChooseCarPosActivity.class), MyApplication.REQ_CARPOS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RES_CARPOS result carrying a vehicle is forwarded. A back press or a missing
        // extra leaves this screen open.
        if (MyApplication.RES_CARPOS == resultCode && data != null) {
            MyMotorcade myMotorcade = (MyMotorcade) data.getSerializableExtra("MyMotorcade");
            String address = data.getStringExtra("address");
            if(myMotorcade!=null) {
                ToastUtil.showShortToastCenter(myMotorcade.lat + "," + myMotorcade.lon
                        + "|" + myMotorcade.lpn + "\n" + address);
                Intent intent = new Intent();
                intent.putExtra("address", address);
                // A vehicle result has no city or district, so empty strings are sent. Its
                // coordinates are parsed from strings that ChooseCarPosActivity has already
                // checked are non-empty and not both 0.
                intent.putExtra("city", "");
                intent.putExtra("district", "");
                intent.putExtra("lat", Double.parseDouble(myMotorcade.lat));
                intent.putExtra("lng", Double.parseDouble(myMotorcade.lon));
                intent.putExtra("MyMotorcade", myMotorcade);
                setResult(MyApplication.RES_BD_ADDRESS, intent);
                finish();
            }
        }
    }

}
